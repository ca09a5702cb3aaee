package com.jalderex.jobs.feature.auth.jwt

import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials

class JwtClaimsExtractorImpl : CredentialsMapper {
    override fun convertCredentials(credentials: Credentials): ReedJWT {
        // The id token is expected to be present; a missing one throws
        val jwt = JWT(credentials.idToken!!)

        // Parse User ID, can be nullable
        val reedUserId = jwt.parseReedUserId()

        // Parse First Name, can be nullable
        val firstName = jwt.parseFirstName()

        // Parse Second Name, can be nullable
        val secondName = jwt.parseSecondName()

        // Parse Auth Method, default authMethod is UNKNOWN
        val authMethod = jwt.parseAuthMethod()

        // Only the id token is read; absent claims leave the user id and names null, and an
        // unrecognised method becomes UNKNOWN.
        return ReedJWT(reedUserId, firstName, secondName, authMethod)
    }
}
