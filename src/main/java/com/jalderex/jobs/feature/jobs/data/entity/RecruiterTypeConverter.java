/*
 * Maps RecruiterType values to and from their string text, passing null through unchanged; valueOf
 * throws IllegalArgumentException for an unknown name.
 */
package com.jalderex.jobs.feature.jobs.data.entity;

import com.jalderex.jobs.feature.jobs.data.RecruiterType;

public final class RecruiterTypeConverter {
   public final RecruiterType toRecruiterType(String value) {
      return value != null ? RecruiterType.valueOf(value) : null;
   }

   public final String fromRecruiterType(RecruiterType type) {
      return type != null ? type.toString() : null;
   }
}
