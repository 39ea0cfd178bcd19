/*
 * Extends the JPush JCommonService unchanged, so all its behavior is inherited.
 */
package com.jaldezo.model_home.service;

import cn.jpush.android.service.JCommonService;

public class JPService extends JCommonService {
}
