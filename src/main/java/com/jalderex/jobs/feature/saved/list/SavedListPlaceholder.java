/*
 * A SavedListItem with no fields or state, so its type is its only content.
 */
package com.jalderex.jobs.feature.saved.list;

public final class SavedListPlaceholder implements SavedListItem {}
