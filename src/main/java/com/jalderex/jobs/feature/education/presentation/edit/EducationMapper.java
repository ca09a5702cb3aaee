/*
 * Declares a single conversion from a profile QualificationType into a SubjectDomainModel for the
 * education edit screen.
 */
package com.jalderex.jobs.feature.education.presentation.edit;

import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel;
import com.jalderex.jobs.feature.profile.QualificationType;

public interface EducationMapper {
    SubjectDomainModel map(QualificationType qualificationType);
}
