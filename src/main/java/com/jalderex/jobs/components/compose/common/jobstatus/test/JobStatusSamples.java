/*
 * Holds one fixed list of four JobStatus tags, each with a different JobStatusColor, for tests and
 * previews. JobCardSamples reuses this exact list for its second card.
 */
package com.jalderex.jobs.components.compose.common.jobstatus.test;

import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus;
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatusColor;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Test job statuses samples. */
public final class JobStatusSamples {
    /**
     * Single shared instance; getJobStatuses only reads the static list, so every caller gets the
     * same object.
     */
    public static final JobStatusSamples INSTANCE = new JobStatusSamples();

    /** Job statuses sample with several tags of different colors. */
    public static final List jobStatuses = CollectionsKt.listOf(new JobStatus[]{new JobStatus("Featured", JobStatusColor.RED),
            new JobStatus("New", JobStatusColor.GREEN),
            new JobStatus("9 matching skills", JobStatusColor.BLUE),
            new JobStatus("Posted today", JobStatusColor.GRAY)});

    // Compose stability marker
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * Returns a raw List without an element type; its elements are JobStatus, in the order
     * Featured, New, 9 matching skills, Posted today.
     */
    public final List getJobStatuses() {
        return jobStatuses;
    }
}
