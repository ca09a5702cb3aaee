package com.jalderex.jobs.components.compose.button;

import androidx.compose.ui.unit.h;

/**
 * The default height is 48 and the compact height is 40, both fixed once at class load.
 */
public abstract class ButtonSizes {

    public static final float defaultButtonHeight = h.k(48);
    public static final float compactButtonHeight = h.k(40);

    public static final float getDefaultButtonHeight() {
        return defaultButtonHeight;
    }

    public static final float getCompactButtonHeight() {
        return compactButtonHeight;
    }
}
