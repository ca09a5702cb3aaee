/*
 * Binds one JobByStateListViewObject into a recycled job row: with an item it loads the logo
 * through the Koin-injected ImageLoader, fills text, chips and button visibility, and installs
 * click listeners that capture that item; with null it blanks and hides the same views. Each
 * listener forwards only the item or its id to the callbacks the adapter passed to bind. The view
 * binding is created lazily from itemView on first use.
 */
package com.jalderex.jobs.feature.saved.list

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import com.bumptech.glide.RequestBuilder
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.JobItemBinding2
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.getJobTypeLabel
import com.jalderex.jobs.feature.jobs.loadImageWithVisibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JobStateViewHolder(parentView: View) : RecyclerViewHolder(parentView), KoinComponent {
    private val binding: JobItemBinding2 by LazyViewBindingProperty { viewHolder: RecyclerViewHolder ->
        JobItemBinding2.bind(viewHolder.itemView)
    }
    private val glide: ImageLoader by inject()

    fun bind(
        item: JobByStateListViewObject?,
        itemClickListener: (item: JobByStateListViewObject) -> Unit,
        onHeartIconClicked: (id: Long) -> Unit,
        onEasyApplyClicked: (id: Long) -> Unit
    ) {
        // Because holders are reused, both branches rewrite the text fields and the listeners of
        // the root and heart icon, so a row never keeps a previous job's text or click target.
        if (item != null && itemView.context != null) {
            // The logo request is built by loadImageWithVisibility, which also receives the card
            // view; the cast only narrows the returned builder to RequestBuilder<Drawable> for
            // loadInto.
            glide.loadInto(binding.jobItemLogoImageView) {
                @Suppress("UNCHECKED_CAST")
                (it.loadImageWithVisibility(item.imageUrl, binding.jobItemLogoCardImageView) as RequestBuilder<Drawable>)
            }

            binding.jobItemTitleTextView.text = item.title
            binding.jobItemLocationTextView.text = item.location
            binding.jobItemCompanyTextView.text = item.company
            binding.jobItemSalaryTextView.text = item.salary

            binding.jobItemTypeTextView.text = itemView.context.getJobTypeLabel(
                item.jobType,
                item.employmentForm
            )

            binding.jobItemStatusesChipGroup.updateChips(
                statuses = item.statuses,
                skills = item.skills,
                postedDate = item.jobPostedDaysCount
            )

            // The heart icon shows only when state is SAVED; a job in any other JobStatus hides
            // it.
            binding.saveJobIcon.isVisible = item.state == JobStatus.SAVED
            binding.saveJobIcon.setOnClickListener { onHeartIconClick(onHeartIconClicked, item, it) }

            binding.jobItemRoot.setOnClickListener { onItemClick(itemClickListener, item, it) }
            binding.easyApplyButton.isVisible = item.showEasyApplyButton
            binding.easyApplyButton.setOnClickListener { onEasyApplyClick(onEasyApplyClicked, item, it) }
        } else {
            binding.jobItemLogoCardImageView.visibility = View.GONE

            binding.jobItemTitleTextView.text = ""
            binding.jobItemLocationTextView.text = ""
            binding.jobItemCompanyTextView.text = ""
            binding.jobItemSalaryTextView.text = ""
            binding.jobItemTypeTextView.text = ""

            binding.jobItemStatusesChipGroup.visibility = View.GONE
            // ignoreClick replaces the earlier listener, so a blank row no longer reports the job
            // it showed before.
            binding.jobItemRoot.setOnClickListener { ignoreClick(it) }
            binding.saveJobIcon.isVisible = false
            binding.saveJobIcon.setOnClickListener { ignoreClick(it) }
            binding.easyApplyButton.isVisible = false
        }
    }

    /**
     * The clicked view is unused; only the bound item's id reaches the callback.
     */
    private fun onHeartIconClick(
        onHeartIconClicked: (id: Long) -> Unit,
        item: JobByStateListViewObject,
        iconView: View
    ) {
        onHeartIconClicked(item.id)
    }

    private fun onEasyApplyClick(
        onEasyApplyClicked: (id: Long) -> Unit,
        item: JobByStateListViewObject,
        view: View
    ) {
        onEasyApplyClicked(item.id)
    }

    /**
     * Does nothing with the view and returns Unit.
     */
    private fun ignoreClick(view: View) =
        view.let { }

    private fun onItemClick(
        itemClickListener: (item: JobByStateListViewObject) -> Unit,
        item: JobByStateListViewObject,
        view: View
    ) {
        itemClickListener(item)
    }

    companion object Factory {
        /**
         * Inflates item_jobs_state_list without attaching it, as RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup): JobStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_jobs_state_list, parent, false)
            return JobStateViewHolder(view)
        }
    }
}
