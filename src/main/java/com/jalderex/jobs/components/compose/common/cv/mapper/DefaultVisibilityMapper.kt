/*
 * Maps a profile visibility result to the CvVisibility used by the switch. Loading and Failure
 * both become NotAvailableVisibility, which makes CvVisibilitySwitch render nothing. Success maps
 * Hidden and Visible one to one.
 */
package com.jalderex.jobs.components.compose.common.cv.mapper

import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult

class DefaultVisibilityMapper : CvVisibilityMapper{
    override fun toCvVisibility(result: ProfileVisibilityResult): CvVisibility {
        return when(result){
            ProfileVisibilityResult.Loading -> CvVisibility.NotAvailableVisibility
            ProfileVisibilityResult.Failure -> CvVisibility.NotAvailableVisibility
            is ProfileVisibilityResult.Success -> when(result.profileVisibility){
                ProfileVisibility.Hidden -> CvVisibility.InvisibleVisibility
                ProfileVisibility.Visible -> CvVisibility.VisibleVisibility
            }
        }
    }

    /**
     * Only VisibleVisibility counts as visible, and NotAvailableVisibility returns false like
     * InvisibleVisibility, which matches the switch's checked rule.
     */
    override fun isVisible(cvVisibilityUI: CvVisibility): Boolean  = cvVisibilityUI is CvVisibility.VisibleVisibility
}
