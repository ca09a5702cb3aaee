/*
 * Turns domain skills into view objects for the job details screen, putting matched skills first
 * and picking each skill's style from whether candidate skills are in use.
 */
package com.jalderex.jobs.feature.jobdetails.viewobject

import com.jalderex.jobs.feature.jobs.data.Skill

// Skills the candidate already has are listed first
fun List<Skill>.toSkillViewObjects(useCandidateSkills: Boolean): List<SkillViewObject> =
    this
        .sortedBy { !it.isInCandidateSkills }
        .map {
            // The id and name are copied unchanged, and only the state depends on the flag.
            SkillViewObject(
                id = it.id,
                name = it.name,
                state = when {
                    // With the flag on, a skill the candidate already has is shown as essential.
                    useCandidateSkills && it.isInCandidateSkills -> SkillViewState.EssentialState
                    // With the flag on, a skill the candidate lacks is shown as preferred. With
                    // the flag off, every skill is neutral, though the sort above still applies.
                    useCandidateSkills && !it.isInCandidateSkills -> SkillViewState.PreferredState
                    else -> SkillViewState.NeutralState
                }
            )
        }
