/*
 * Three visibility values, Visible, Invisible and NotAvailable, modeled as stateless singletons
 * behind this marker interface; since none carries data, each class's equals, hashCode and
 * toString depend only on its type.
 */
package com.jalderex.jobs.feature.application.submit;

public interface VisibilityState {

    public static final class Invisible implements VisibilityState {
        public static final Invisible INSTANCE = new Invisible();

        @Override
        public boolean equals(Object other) {
            // Any Invisible equals any other, since the public constructor can make copies beside
            // INSTANCE.
            return this == other || (other instanceof Invisible);
        }

        @Override
        public int hashCode() {
            return 2057147594;
        }

        @Override
        public String toString() {
            return "Invisible";
        }

        public Invisible() {
        }
    }

    public static final class NotAvailable implements VisibilityState {
        public static final NotAvailable INSTANCE = new NotAvailable();

        @Override
        public boolean equals(Object other) {
            // The constant hashCode below agrees with this type-only equality, so every
            // NotAvailable hashes the same.
            return this == other || (other instanceof NotAvailable);
        }

        @Override
        public int hashCode() {
            return 744601337;
        }

        @Override
        public String toString() {
            return "NotAvailable";
        }

        public NotAvailable() {
        }
    }

    public static final class Visible implements VisibilityState {
        public static final Visible INSTANCE = new Visible();

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof Visible);
        }

        @Override
        public int hashCode() {
            return 256338127;
        }

        @Override
        public String toString() {
            // Bare name without fields, as for the other two states.
            return "Visible";
        }

        public Visible() {
        }
    }
}
