/*
 * Shows the row used when a search action returned no jobs. create inflates its layout without
 * attaching it, and bind only toggles the similar-jobs message: visible when the view object says
 * similar jobs are available, gone otherwise.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.NoSearchResultBinding
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundAfterUserActionViewObject

class JobsNotFoundViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            parent: ViewGroup
        ): JobsNotFoundViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val item = layoutInflater.inflate(
                R.layout.item_jobs_not_found_after_user_action,
                parent,
                false
            )

            return JobsNotFoundViewHolder(item)
        }
    }

    /**
     * The binding is created lazily from itemView on first access, after the holder has been
     * constructed.
     */
    private val binding by viewBinding {
        NoSearchResultBinding.bind(it.itemView)
    }

    fun bind(item: NoJobsFoundAfterUserActionViewObject) {
        binding.similarJobsMessage.visibility =
            if (item.similarJobsAvailable) View.VISIBLE else View.GONE
    }
}
