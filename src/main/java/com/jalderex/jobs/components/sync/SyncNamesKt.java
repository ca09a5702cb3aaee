package com.jalderex.jobs.components.sync;

public final class SyncNamesKt {
    public static final String nameOf(SyncSource $this$nameOf) {
        return simpleNameOf($this$nameOf);
    }

    public static final String simpleNameOf(SyncSource $this$simpleNameOf) {
        // This is the runtime class's simple name without its package. Anonymous classes yield an
        // empty string.
        String simpleName = $this$simpleNameOf.getClass().getSimpleName();
        return simpleName;
    }
}
