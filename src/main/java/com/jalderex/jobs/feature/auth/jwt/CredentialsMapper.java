package com.jalderex.jobs.feature.auth.jwt;

import com.auth0.android.result.Credentials;

/**
 * Maps Auth0 credentials to the app's ReedJWT token type.
 */
public interface CredentialsMapper {
    ReedJWT convertCredentials(Credentials credentials);
}
