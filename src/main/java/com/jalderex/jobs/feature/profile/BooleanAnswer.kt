/*
 * Yes, No or Unspecified answer; Unspecified maps to and from a null Boolean.
 */
package com.jalderex.jobs.feature.profile

sealed class BooleanAnswer {
    object Yes : BooleanAnswer()
    object No : BooleanAnswer()
    object Unspecified : BooleanAnswer()
}
