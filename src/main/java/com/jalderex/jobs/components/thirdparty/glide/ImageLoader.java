/*
 * Loads an image into an ImageView, applying a caller-supplied configure function.
 */
package com.jalderex.jobs.components.thirdparty.glide;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

public interface ImageLoader {
    void loadInto(ImageView imageView, Function1 configure);
}
