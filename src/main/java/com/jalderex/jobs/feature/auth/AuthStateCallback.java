/*
 * No-argument callback through onSessionChanged; implementers learn nothing beyond the call.
 */
package com.jalderex.jobs.feature.auth;

public interface AuthStateCallback {
    void onSessionChanged();
}
