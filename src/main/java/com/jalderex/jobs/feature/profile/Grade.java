/*
 * Wraps a single GradeType as an immutable value that Moshi can serialize; equality, hashing and
 * text all depend on that one type only.
 */
package com.jalderex.jobs.feature.profile;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Grade {
    public final GradeType type;

    public Grade(GradeType type) {
        this.type = type;
    }

    public final GradeType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Grade)) {
            return false;
        }
        Grade grade = (Grade) obj;
        // Two nulls compare equal here, matching hashCode below.
        return this.type == grade.type;
    }

    @Override
    public int hashCode() {
        GradeType gradeType = this.type;
        // A null type hashes to 0, so Grades with null types stay equal and hash alike.
        if (gradeType == null) {
            return 0;
        }
        return gradeType.hashCode();
    }

    @Override
    public String toString() {
        return "Grade(type=" + this.type + ')';
    }
}
