/*
 * Wraps a single search-visibility flag as an immutable request value that Moshi can serialize.
 * Two requests are equal exactly when their flags match.
 */
package com.jalderex.jobs.screens.manage.cv.visibility;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UpdateCVVisibilityRequest {
    public final boolean isVisibleForSearch;

    public UpdateCVVisibilityRequest(boolean isVisibleForSearch) {
        this.isVisibleForSearch = isVisibleForSearch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateCVVisibilityRequest)) {
            return false;
        }
        UpdateCVVisibilityRequest updateCVVisibilityRequest = (UpdateCVVisibilityRequest) other;
        return this.isVisibleForSearch == updateCVVisibilityRequest.isVisibleForSearch;
    }

    public final boolean isVisibleForSearch() {
        return this.isVisibleForSearch;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, so equal requests hash alike and only two hash
        // values can ever occur.
        boolean visible = this.isVisibleForSearch;
        int visibleHash = 0;
        if (visible) {
            visibleHash = 1;
        }
        return visibleHash;
    }

    @Override
    public String toString() {
        return "UpdateCVVisibilityRequest(isVisibleForSearch=" + this.isVisibleForSearch + ')';
    }
}
