package com.jalderex.jobs.components.thirdparty.onetrust;

import com.jalderex.jobs.components.environment.Environment;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentManager {
    /**
     * Returns a raw Map, so key and value types are not checked at compile time.
     */
    Map getCategories();

    Object initialize(Continuation<? super Unit> continuation);

    void setListener(ConsentEventListener consentEventListener);

    Object updateForEnvironment(Environment environment, Continuation<? super Unit> continuation);
}
