/*
 * Stateless header entry of the applications list, shared through the INSTANCE singleton.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list;

public final class AppliedJobsHeader implements ApplicationsListItem {
    public static final AppliedJobsHeader INSTANCE = new AppliedJobsHeader();

    public AppliedJobsHeader() {
    }
}
