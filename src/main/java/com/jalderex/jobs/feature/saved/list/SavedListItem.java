/*
 * A common type for saved list entries. It declares no members.
 */
package com.jalderex.jobs.feature.saved.list;

public interface SavedListItem {}
