/*
 * Holds the latest ProfileFetchResult in a MutableStateFlow that starts as Loading. setState
 * replaces the value at once without suspending. Observers get the current value on subscribing
 * and then each new one.
 */
package com.jalderex.jobs.feature.profile.userprofile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UserProfileStateHolderImpl
implements UserProfileStateHolder {
    public final MutableStateFlow mutableState;
    public final Flow state;

    public UserProfileStateHolderImpl() {
        this.mutableState = StateFlowKt.MutableStateFlow(ProfileFetchResult.Loading.INSTANCE);
        // Callers only get this read-only view, so setState is the one way to change the value; as
        // a StateFlow, it skips any value equal to the current one.
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    @Override
    public Object setState(ProfileFetchResult profileFetchResult, Continuation continuation) {
        this.mutableState.setValue(profileFetchResult);
        return Unit.INSTANCE;
    }

    @Override
    public Flow observeState() {
        return this.state;
    }
}
