package com.jalderex.jobs.feature.search.logo.loader;

import android.widget.ImageView;

public interface LogoLoader {
    /**
     * Takes an Android ImageView, which has to be touched on the main thread.
     */
    void load(ImageView imageView);
}
