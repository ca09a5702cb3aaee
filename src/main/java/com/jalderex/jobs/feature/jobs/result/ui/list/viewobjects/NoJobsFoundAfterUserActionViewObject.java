/*
 * Value object implementing ListStateViewObject that holds one immutable similarJobsAvailable
 * flag; two instances are equal, hash alike and print alike exactly when their flags match.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects;

public final class NoJobsFoundAfterUserActionViewObject implements ListStateViewObject {
    public final boolean similarJobsAvailable;

    public NoJobsFoundAfterUserActionViewObject(boolean similarJobsAvailable) {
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
        // The instanceof test also rejects null, so equals(null) returns false before any cast is
        // tried.
        if (!(other instanceof NoJobsFoundAfterUserActionViewObject)) {
            return false;
        }
        NoJobsFoundAfterUserActionViewObject that = (NoJobsFoundAfterUserActionViewObject) other;
        return similarJobsAvailable == that.similarJobsAvailable;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags always hash
        // alike.
        return Boolean.hashCode(similarJobsAvailable);
    }

    @Override
    public String toString() {
        return "NoJobsFoundAfterUserActionViewObject(similarJobsAvailable=" + similarJobsAvailable + ")";
    }
}
