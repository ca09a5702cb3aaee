package com.jalderex.jobs.feature.inlinesearch.search;

public interface InlineSearchState {

    /**
     * These states carry no fields, so the shared INSTANCE is used and compared by identity.
     */
    public static final class IdleState implements InlineSearchState {
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState implements InlineSearchState {
        public static final LoadingState INSTANCE = new LoadingState();
    }
}
