/*
 * Inflates the no-jobs-found row and shows or hides its similar-jobs message from the item's flag.
 * `create` inflates the layout against the parent without attaching it. `bind` sets the message
 * visibility. The binding is built lazily from the item view the first time `bind` reads it, so
 * `create` must have produced the view first.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.NoSearchResultBinding2
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject

class JobNotFoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        private const val hiddenVisibility = View.GONE

        fun create(parent: ViewGroup): JobNotFoundViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_job_not_found,
                    parent,
                    false
                )
            return JobNotFoundViewHolder(view)
        }
    }

    private val binding by viewBinding(NoSearchResultBinding2::bind)

    fun bind(item: NoJobsFoundViewObject) {
        binding.similarJobsAvailableMessage.visibility =
            when (item.similarJobsAvailable) {
                true -> View.VISIBLE
                // GONE rather than INVISIBLE, so the hidden message takes no space in the row.
                false -> hiddenVisibility
            }
    }
}
