/*
 * Two-value readiness state for submitting an application, each variant a stateless singleton
 * exposed as INSTANCE.
 */
package com.jalderex.jobs.feature.application.submit;

public interface ReadinessState {

    public static final class NotReadyToSubmit implements ReadinessState {
        public static final NotReadyToSubmit INSTANCE = new NotReadyToSubmit();

        @Override
        public boolean equals(Object other) {
            // Equality is by type, so any instance made through the public constructor still
            // equals INSTANCE; hashCode returns a fixed constant to stay consistent with this.
            return this == other || (other instanceof NotReadyToSubmit);
        }

        @Override
        public int hashCode() {
            return -617485789;
        }

        @Override
        public String toString() {
            return "NotReadyToSubmit";
        }

        public NotReadyToSubmit() {
        }
    }

    public static final class ReadyToSubmit implements ReadinessState {
        public static final ReadyToSubmit INSTANCE = new ReadyToSubmit();

        @Override
        public boolean equals(Object other) {
            // Same type-based equality as NotReadyToSubmit, keeping every ReadyToSubmit instance
            // interchangeable.
            return this == other || (other instanceof ReadyToSubmit);
        }

        @Override
        public int hashCode() {
            return 539092022;
        }

        @Override
        public String toString() {
            return "ReadyToSubmit";
        }

        public ReadyToSubmit() {
        }
    }
}
