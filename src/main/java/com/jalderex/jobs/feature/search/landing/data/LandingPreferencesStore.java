package com.jalderex.jobs.feature.search.landing.data;

public final class LandingPreferencesStore implements LandingPreferences {
    /**
     * Kept in memory only; each new instance starts at true until markShown.
     */
    public boolean shown = true;

    @Override
    public boolean isShown() {
        return this.shown;
    }

    @Override
    public void markShown() {
        this.shown = false;
    }
}
