/*
 * A SavedListItem with no fields, so its type is the only thing that identifies it.
 */
package com.jalderex.jobs.feature.saved.list;

public final class SavedListLoading implements SavedListItem {}
