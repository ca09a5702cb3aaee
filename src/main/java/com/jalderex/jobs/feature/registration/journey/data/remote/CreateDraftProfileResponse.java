/*
 * Immutable holder for one long read from JSON through a Moshi-generated adapter; equality, hash
 * and text form all depend only on that value.
 */
package com.jalderex.jobs.feature.registration.journey.data.remote;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CreateDraftProfileResponse {

    public final long result;

    public CreateDraftProfileResponse(long result) {
        this.result = result;
    }

    public final long getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null.
        if (!(o instanceof CreateDraftProfileResponse)) return false;
        CreateDraftProfileResponse that = (CreateDraftProfileResponse) o;
        return result == that.result;
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits, so 5L hashes to 5.
        return Long.hashCode(result);
    }

    @Override
    public String toString() {
        return "CreateDraftProfileResponse(result=" + result + ")";
    }
}
