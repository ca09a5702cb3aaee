package com.jalderex.jobs.components.store;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface StreamSource<T> {
    Object stream(StoreRequest<? extends T> storeRequest, Continuation<? super Flow<T>> continuation);

    abstract class StreamDefaults {
        // Falls back to a fresh request when the caller omits the request argument.
        public static Object stream$default(StreamSource streamSource, StoreRequest storeRequest, Continuation continuation, int i, Object obj) {
            // A non-null obj marks a super call, which this default-argument bridge cannot serve.
            if (obj == null) {
                // Bit 0 of the mask means the caller left out the request argument.
                if ((i & 1) != 0) {
                    storeRequest = StoreRequest.FreshRequest.INSTANCE;
                }
                return streamSource.stream(storeRequest, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stream");
        }
    }
}
