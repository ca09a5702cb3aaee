/*
 * Holds one skill as shown on the job details screen: its id, its name and how it should be
 * styled.
 */
package com.jalderex.jobs.feature.jobdetails.viewobject

data class SkillViewObject (
    val id: Int,
    val name: String,
    val state: SkillViewState
)
