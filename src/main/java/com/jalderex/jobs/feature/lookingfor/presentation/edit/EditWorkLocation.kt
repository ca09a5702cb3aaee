package com.jalderex.jobs.feature.lookingfor.presentation.edit

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.lookingfor.domain.model.PreferredWorkLocationDomainModel
import java.util.UUID

/**
 * A work location field on the edit screen. domainId tells the fields apart (and keys their
 * location searches); id is the stored location's id, 0 for a new one.
 */
data class EditWorkLocation(
    val id: Long = 0L,
    val domainId: String,
    val location: SimpleTextFieldValue,
) {
    companion object {
        fun empty() = EditWorkLocation(domainId = UUID.randomUUID().toString(), location = SimpleTextFieldValue())
    }
}

/** Blank fields are left out of what is saved. */
fun List<EditWorkLocation>.toDomainLocations(): List<PreferredWorkLocationDomainModel> =
    filter { it.location.text.isNotBlank() }
        .map { PreferredWorkLocationDomainModel(id = it.id, location = it.location.text) }

fun List<PreferredWorkLocationDomainModel>.toEditWorkLocations(): List<EditWorkLocation> =
    map { EditWorkLocation(id = it.id, domainId = UUID.randomUUID().toString(), location = SimpleTextFieldValue(text = it.location)) }
