/*
 * Three OuType constants; RecruiterType has the same ones plus CREATOR.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class OuType {
    DIRECT_EMPLOYER,
    RECRUITMENT_AGENCY,
    CHARITY
}
