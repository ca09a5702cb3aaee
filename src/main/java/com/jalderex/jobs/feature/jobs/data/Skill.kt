/*
 * Skill data class made Parcelable by @Parcelize, so it can be placed in Bundles.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Skill(
    val id: Int,
    val remoteId: Int,
    val name: String,
    val isInCandidateSkills: Boolean,
) : Parcelable
