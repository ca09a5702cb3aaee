/*
 * Supplies a do-nothing click callback that ignores the tapped education item.
 */
package com.jalderex.jobs.feature.education.presentation.card

import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel

internal val DefaultItemClickHandler: (EducationDomainModel) -> Unit = {
}
