package com.jalderex.jobs.components.storage.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions seen from Java. Each Continuation-taking method returns
 * Object, which is either its result or a suspension marker.
 */
public interface DeviceStorage {
    Object commitBoolean(String key, boolean value, Continuation<? super Unit> continuation);

    Boolean getBooleanOrNull(String key);

    Object getBoolean2(String key, Continuation<? super Boolean> continuation);

    Integer getIntOrNull(String key);

    Object getString2(String key, Continuation<? super String> continuation);

    Object getStringOrNull(String key, Continuation<? super String> continuation);

    /**
     * getBooleanOrNull, getIntOrNull and observeBoolean are the only methods that do not suspend.
     */
    BooleanPreference observeBoolean(String key, boolean defaultValue);

    Object putBoolean2(String key, boolean value, Continuation<? super Unit> continuation);

    Object putInt2(String key, int value, Continuation<? super Unit> continuation);

    Object putLong2(String key, long value, Continuation<? super Unit> continuation);

    Object putString2(String key, String value, Continuation<? super Unit> continuation);

    Object removeKey(String key, Continuation<? super Unit> continuation);
}
