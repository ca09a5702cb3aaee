package com.jalderex.jobs.feature.search.landing;

/**
 * Value type: equality and hash depend only on searchId.
 */
public final class RecentSearch extends LandingResult {
    public final long searchId;

    public RecentSearch(long searchId) {
        super(null);
        this.searchId = searchId;
    }

    public final long getSearchId() {
        return this.searchId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof RecentSearch)) {
            return false;
        }
        return this.searchId == ((RecentSearch) other).searchId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because both use only searchId.
        return Long.hashCode(this.searchId);
    }

    @Override
    public String toString() {
        return "RecentSearch(searchId=" + this.searchId + ")";
    }
}
