package com.zenvador.yang.myrecipes;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp and GlideRequest for this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
