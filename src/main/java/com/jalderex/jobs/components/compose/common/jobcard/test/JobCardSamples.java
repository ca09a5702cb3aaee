/*
 * Provides two fixed JobCardUI values as static constants for tests and previews. The first is an
 * ORDINARY job with three coloured status tags and a Save swipe action. The second is a SAVED job
 * with very long texts and an Unsave swipe action. The second card takes its tags from
 * JobStatusSamples, so editing that list changes this card too. Both cards share the same Hide
 * swipe action.
 */
package com.jalderex.jobs.components.compose.common.jobcard.test;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI;
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus;
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatusColor;
import com.jalderex.jobs.components.compose.common.jobstatus.test.JobStatusSamples;

import kotlin.collections.CollectionsKt;

/** Test job card samples. */
public final class JobCardSamples {
    /**
     * Created first in static initialisation order, but its getters only read static fields, so
     * callers see both samples once class initialisation completes.
     */
    public static final JobCardSamples INSTANCE = new JobCardSamples();

    /** Job card sample with several tags of different colors. */
    public static final JobCardUI androidDeveloperJob = new JobCardUI(0L,
            com.jalderex.jobs.feature.jobs.data.JobStatus.ORDINARY, null, "Android developer", "London", "Company", "\u00a318,000 to \u00a345,000", "Permanent",
            CollectionsKt.listOf(new JobStatus[]{new JobStatus("Featured", JobStatusColor.RED),
                    new JobStatus("New", JobStatusColor.GREEN),
                    new JobStatus("1 matching skill", JobStatusColor.GRAY)}),
            new JobCardUI.SwipeUI(R.drawable.ic_heart_filled, "Save"),
            new JobCardUI.SwipeUI(R.drawable.ic_eye_off, "Hide"));

    /** Job card sample with long texts and the preset job statuses. */
    public static final JobCardUI seniorEngineerJob = new JobCardUI(1L,
            com.jalderex.jobs.feature.jobs.data.JobStatus.SAVED, null, "Senior Software Automation(Javascript/Typescript) Quality Engineer",
            "Etihad Stadium, Ashton New Rd, Manchester M11 3FF, United Kingdom",
            "Pinnacle Paradigm Innovations in Digital Technologies and Software Engineering Solutions Corporation",
            "\u00a318,000 to \u00a345,000; \u00a318,000 to \u00a345,000; \u00a318,000 to \u00a345,000",
            "Contract, Full-time, Part-time, Part-time, Work from home",
            JobStatusSamples.INSTANCE.getJobStatuses(),
            new JobCardUI.SwipeUI(R.drawable.ic_heart, "Unsave"),
            new JobCardUI.SwipeUI(R.drawable.ic_eye_off, "Hide"));

    // Compose stability marker
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * Returns the static field itself, so every caller receives the same JobCardUI object rather
     * than a fresh one.
     */
    public final JobCardUI getAndroidDeveloperJob() {
        return androidDeveloperJob;
    }

    /**
     * Also returns the shared static object; its status list is the same List instance that
     * JobStatusSamples.getJobStatuses returns.
     */
    public final JobCardUI getSeniorEngineerJob() {
        return seniorEngineerJob;
    }
}
