package com.jalderex.jobs.components.compose.common.cv.model;

/**
 * Three states, each a singleton. Use INSTANCE, although equals also treats any other instance of
 * the same class as equal.
 */
public interface CvVisibility {
    final class Invisible implements CvVisibility {
        public static final CvVisibility.Invisible INSTANCE = new CvVisibility.Invisible();

        /**
         * The class has no fields, so equality depends on type alone; a new Invisible() equals
         * INSTANCE.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CvVisibility.Invisible)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed value keeps hashCode consistent with equality by type alone.
         */
        @Override
        public int hashCode() {
            return -2022571394;
        }

        @Override
        public String toString() {
            return "Invisible";
        }
    }

    final class NotAvailable implements CvVisibility {
        public static final CvVisibility.NotAvailable INSTANCE = new CvVisibility.NotAvailable();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CvVisibility.NotAvailable)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed value keeps hashCode consistent with equality by type alone.
         */
        @Override
        public int hashCode() {
            return 820772037;
        }

        @Override
        public String toString() {
            return "NotAvailable";
        }
    }

    final class Visible implements CvVisibility {
        public static final CvVisibility.Visible INSTANCE = new CvVisibility.Visible();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CvVisibility.Visible)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed value keeps hashCode consistent with equality by type alone.
         */
        @Override
        public int hashCode() {
            return -637291645;
        }

        @Override
        public String toString() {
            return "Visible";
        }
    }
}
