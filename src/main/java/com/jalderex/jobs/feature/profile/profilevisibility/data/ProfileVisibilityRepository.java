package com.jalderex.jobs.feature.profile.profilevisibility.data;

import kotlin.coroutines.Continuation;

public interface ProfileVisibilityRepository {

    // Bridge for Kotlin default arguments: bit 2 of the mask means the flag was omitted.
    abstract class DefaultImpls {
        public static Object saveVisibility$default(ProfileVisibilityRepository repository, ProfileVisibility profileVisibility, boolean flag, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call, which this bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveProfileVisibility");
            } else if ((mask & 2) != 0) {
                flag = false;
            }
            // Delegates to the instance method once defaults are resolved.
            return repository.saveVisibility(profileVisibility, flag, continuation);
        }
    }

    Object saveVisibility(ProfileVisibility profileVisibility, boolean flag, Continuation continuation);
}
