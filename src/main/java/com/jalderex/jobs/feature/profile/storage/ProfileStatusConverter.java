/*
 * Stores GradeType as its constant name and reads it back with valueOf; null passes through both
 * ways, and an unknown name throws IllegalArgumentException.
 */
package com.jalderex.jobs.feature.profile.storage;

import com.jalderex.jobs.feature.profile.GradeType;

public final class ProfileStatusConverter {
    public final String toDatabaseValue(GradeType gradeType) {
        return gradeType != null ? gradeType.name() : null;
    }

    public final GradeType fromDatabaseValue(String value) {
        return value != null ? GradeType.valueOf(value) : null;
    }
}
