/*
 * Immutable ListStateViewObject carrying a single similarJobsAvailable flag, with equals, hashCode
 * and toString all derived from that flag alone, so the flag fully decides identity.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects;

public final class NoMoreExactMatchedJobsViewObject implements ListStateViewObject {
    public final boolean similarJobsAvailable;

    public NoMoreExactMatchedJobsViewObject(boolean similarJobsAvailable) {
        this.similarJobsAvailable = similarJobsAvailable;
    }

    public final boolean getSimilarJobsAvailable() {
        return similarJobsAvailable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof fails for null and for any other list-state class, so those compare unequal
        // without a cast.
        if (!(other instanceof NoMoreExactMatchedJobsViewObject)) {
            return false;
        }
        NoMoreExactMatchedJobsViewObject that = (NoMoreExactMatchedJobsViewObject) other;
        return similarJobsAvailable == that.similarJobsAvailable;
    }

    @Override
    public int hashCode() {
        // Matches equals: both results come from the one flag, 1231 for true and 1237 for false.
        return Boolean.hashCode(similarJobsAvailable);
    }

    @Override
    public String toString() {
        return "NoMoreExactMatchedJobsViewObject(similarJobsAvailable=" + similarJobsAvailable + ")";
    }
}
