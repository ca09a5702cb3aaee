/*
 * Three stateless submission phases, Downloading, Empty and Submitting, each a singleton reached
 * through INSTANCE; callers can tell them apart with instanceof or equals, and toString gives the
 * bare phase name.
 */
package com.jalderex.jobs.feature.application.submit;

public interface SubmissionState {

    public static final class Downloading implements SubmissionState {
        public static final Downloading INSTANCE = new Downloading();

        @Override
        public boolean equals(Object other) {
            // Matches any Downloading, not only INSTANCE, because the public constructor allows
            // further instances.
            return this == other || (other instanceof Downloading);
        }

        @Override
        public int hashCode() {
            // A fixed constant: every Downloading is equal to every other, so all must share one
            // hash.
            return -1661456138;
        }

        @Override
        public String toString() {
            return "Downloading";
        }

        public Downloading() {
        }
    }

    public static final class Empty implements SubmissionState {
        public static final Empty INSTANCE = new Empty();

        @Override
        public boolean equals(Object other) {
            // Type-based equality, paired with the constant hashCode below, lets Empty serve as a
            // map key or set member.
            return this == other || (other instanceof Empty);
        }

        @Override
        public int hashCode() {
            return -575588119;
        }

        @Override
        public String toString() {
            return "Empty";
        }

        public Empty() {
        }
    }

    public static final class Submitting implements SubmissionState {
        public static final Submitting INSTANCE = new Submitting();

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof Submitting);
        }

        @Override
        public int hashCode() {
            return -289278742;
        }

        @Override
        public String toString() {
            return "Submitting";
        }

        public Submitting() {
        }
    }
}
