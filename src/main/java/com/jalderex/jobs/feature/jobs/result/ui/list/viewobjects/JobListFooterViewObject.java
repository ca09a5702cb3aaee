package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects;

/**
 * Declares no members, so it serves only as a type tag.
 */
public interface JobListFooterViewObject {
}
