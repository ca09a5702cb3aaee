package com.jalderex.jobs.feature.auth;

public final class SignedOutState extends TokenResult2 {
    /**
     * Stateless. No equals override is declared here, so reuse INSTANCE instead of constructing
     * new objects.
     */
    public static final SignedOutState INSTANCE = new SignedOutState();

    public SignedOutState() {
        super(null);
    }
}
