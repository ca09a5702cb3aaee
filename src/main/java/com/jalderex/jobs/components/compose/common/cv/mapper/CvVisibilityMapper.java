/*
 * Declares two mappings: from ProfileVisibilityResult to CvVisibility, and from CvVisibility to a
 * boolean.
 */
package com.jalderex.jobs.components.compose.common.cv.mapper;

import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility;
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult;

public interface CvVisibilityMapper {
    boolean isVisible(CvVisibility visibility);

    CvVisibility toCvVisibility(ProfileVisibilityResult result);
}
