package com.jalderex.jobs.feature.main.bottomnav.presentation;

public interface BottomNavVisibility {

    // Default implementation generated for the Kotlin interface method.
    abstract class DefaultImpls {
        /**
         * Defaults to visible; implementers override only to hide the bar.
         */
        public static boolean isBottomNavVisible(BottomNavVisibility visibility) {
            return true;
        }
    }

    boolean isBottomNavVisible();
}
