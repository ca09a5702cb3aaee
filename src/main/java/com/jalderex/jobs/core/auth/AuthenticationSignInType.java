/*
 * Names the two authentication flows, each holding the string the API uses for it; allTypes
 * returns a new array of both.
 */
package com.jalderex.jobs.core.auth;

public enum AuthenticationSignInType {
    REGISTER("signup"),
    SIGN_IN("login");

    public final String apiName;

    AuthenticationSignInType(String apiName) {
        this.apiName = apiName;
    }

    public final String getApiName() {
        return apiName;
    }

    public static final AuthenticationSignInType[] allTypes() {
        return new AuthenticationSignInType[]{REGISTER, SIGN_IN};
    }

}
