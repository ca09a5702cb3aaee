/*
 * Maps QualificationType to and from its constant name string, passing null through unchanged in
 * both directions.
 */
package com.jalderex.jobs.feature.profile.storage;

import com.jalderex.jobs.feature.profile.QualificationType;

public final class ProfileTypeConverter {
    public final String toDatabaseValue(QualificationType qualificationType) {
        return qualificationType != null ? qualificationType.name() : null;
    }

    public final QualificationType fromDatabaseValue(String value) {
        // A stored name must match a constant exactly, case included, or valueOf throws.
        return value != null ? QualificationType.valueOf(value) : null;
    }
}
