/*
 * Memberless marker interface for entries of the applications list.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list;

public interface ApplicationsListItem {
}
