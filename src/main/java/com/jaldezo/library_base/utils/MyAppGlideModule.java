/*
 * Empty subclass of Glide's AppGlideModule that overrides nothing, so Glide's defaults apply.
 */
package com.jaldezo.library_base.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
