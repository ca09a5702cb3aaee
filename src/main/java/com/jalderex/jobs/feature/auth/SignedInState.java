package com.jalderex.jobs.feature.auth;

public final class SignedInState extends TokenResult2 {
    /**
     * Stateless. No equals override is declared here, so reuse INSTANCE instead of constructing
     * new objects.
     */
    public static final SignedInState INSTANCE = new SignedInState();

    public SignedInState() {
        super(null);
    }
}
