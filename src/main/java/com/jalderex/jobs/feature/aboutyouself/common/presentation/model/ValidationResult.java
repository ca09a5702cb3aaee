package com.jalderex.jobs.feature.aboutyouself.common.presentation.model;

public interface ValidationResult {

    /**
     * Stateless singleton. equals accepts any Success and hashCode is a fixed constant, so all
     * instances compare equal.
     */
    public static final class Success implements ValidationResult {

        public static final Success instance = new Success();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Success);
        }

        public int hashCode() {
            return -1049547968;
        }

        public String toString() {
            return "Success";
        }
    }
}
