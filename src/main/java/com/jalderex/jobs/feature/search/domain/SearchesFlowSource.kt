/*
 * Non-suspending source of the current suggested actions, given as a flow of lists.
 */
package com.jalderex.jobs.feature.search.domain

import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction
import kotlinx.coroutines.flow.Flow

interface SearchesFlowSource {
    fun observeSuggestedActions(): Flow<List<SuggestedAction>>
}
