/*
 * A cover letter is either optional or required.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class CoverLetterPreference2 {
    OPTIONAL,
    REQUIRED
}
