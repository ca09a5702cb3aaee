/*
 * Declares one callback that is handed the JobSeekerApp instance.
 */
package com.jalderex.jobs;

public interface AppInitializer {
    void injectApp(JobSeekerApp app);
}
