/*
 * Maps ApplicationStatus values to and from their string text, passing null through unchanged;
 * valueOf throws IllegalArgumentException for an unknown name.
 */
package com.jalderex.jobs.feature.jobs.data.entity;

import com.jalderex.jobs.feature.jobs.data.ApplicationStatus;

public final class JobTypeConverter {
   public final ApplicationStatus toJobType(String value) {
      return value == null ? null : ApplicationStatus.valueOf(value);
   }

   public final String fromJobType(ApplicationStatus value) {
      return value != null ? value.toString() : null;
   }
}
