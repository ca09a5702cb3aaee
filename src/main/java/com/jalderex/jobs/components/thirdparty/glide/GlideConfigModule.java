/*
 * Contract for configuring Glide: applyOptions adjusts the GlideBuilder, and registerComponents
 * adds components to Glide's Registry.
 */
package com.jalderex.jobs.components.thirdparty.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface GlideConfigModule {
    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide, Registry registry);
}
