/*
 * Inflates the row shown when exact matches run out and toggles its similar-jobs message from the
 * item. The flow matches the no-jobs-found holder: `create` inflates without attaching, then
 * `bind` reads a lazily created binding.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.NoMoreExactMatchedJobsBinding
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoMoreExactMatchedJobsViewObject

class NoMoreExactMatchedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        private const val hiddenVisibility = View.GONE

        fun create(parent: ViewGroup): NoMoreExactMatchedViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_job_no_more_exact_matched,
                    parent,
                    false
                )
            return NoMoreExactMatchedViewHolder(view)
        }
    }

    /**
     * Created on first access from the holder's view.
     */
    private val binding by viewBinding(NoMoreExactMatchedJobsBinding::bind)

    fun bind(item: NoMoreExactMatchedJobsViewObject) {
        binding.similarJobsAvailableMessage.visibility =
            when (item.similarJobsAvailable) {
                true -> View.VISIBLE
                // GONE removes the message from layout entirely when no similar jobs exist.
                false -> hiddenVisibility
            }
    }

}
