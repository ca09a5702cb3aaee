package com.jalderex.jobs.feature.registration.journey.presentation

/**
 * The steps of the registration journey in the order they are shown; number is the 1-based step.
 */
enum class JourneyScreen(val number: Int) {
    CV_UPLOAD_SCREEN(1),
    TELL_US_SCREEN(2),
    LOOKING_FOR_SCREEN(3);

    companion object {
        val screensCount: Int = entries.size

        /**
         * The step after screen; the last step stays where it is.
         */
        fun next(screen: JourneyScreen): JourneyScreen =
            entries.getOrElse(screen.ordinal + 1) { screen }

        /**
         * The step before screen; the first step stays where it is.
         */
        fun previous(screen: JourneyScreen): JourneyScreen =
            entries.getOrElse(screen.ordinal - 1) { screen }

        /**
         * Progress shown for screen, as a fraction of the steps: step 2 of 3 gives 0.67.
         */
        fun progress(screen: JourneyScreen): Float =
            screen.number.toFloat() / screensCount
    }
}
