// Stand-in for ARouter's SerializationService; no app class provides one, so lookups give null.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
