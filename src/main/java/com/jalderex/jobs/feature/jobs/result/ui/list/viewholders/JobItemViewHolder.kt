/*
 * Shows one job row in a RecyclerView list, or an empty row when no item is given. create inflates
 * the row layout and builds the holder, and bind copies a JobListViewObject into the views through
 * a view binding. The logo loads through the given ImageLoader, the text fields are filled, and
 * the heart icon's drawable, tint and spoken description follow whether the job is saved; the chip
 * group and the easy-apply button are updated too. The callbacks passed to bind are wired to the
 * row, heart and button clicks, and the shown-listener gets the item id once per bind.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.JobItemBinding
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.getJobTypeLabel
import com.jalderex.jobs.feature.jobs.loadImageWithVisibility
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

internal class JobItemViewHolder(
    private val imageLoader: ImageLoader,
    parentView: View,
) : RecyclerView.ViewHolder(parentView) {

    companion object {
        fun create(
            imageLoader: ImageLoader,
            parent: ViewGroup,
        ): JobItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row to the parent itself.
            val item = layoutInflater.inflate(
                R.layout.item_job_list,
                parent,
                false
            )

            return JobItemViewHolder(imageLoader, item)
        }
    }

    private val binding by viewBinding { JobItemBinding.bind(it.itemView) }

    /**
     * Both heart tints are resolved once per holder from the parent's context, so each bind only
     * wraps a ready colour int.
     */
    private val unsavedHeartTint = ContextCompat.getColor(parentView.context, R.color.neutrals_70_neutrals_90)
    private val savedHeartTint = ContextCompat.getColor(parentView.context, R.color.brand_02_100)

    /**
     * Holds the item from the latest bind, which is null after binding a null item; only bind can
     * change it.
     */
    var currentItem : JobListViewObject? = null
        private set

    fun bind(
        item: JobListViewObject?,
        itemClickListener: (JobListViewObject) -> Unit,
        itemHeartClickListener: (JobListViewObject) -> Unit,
        easyApplyClickListener: (JobListViewObject) -> Unit = { },
        onListItemShownListener: (Long) -> Unit = { }
    ) {
        val context = itemView.context
        currentItem = item

        if (item != null && context != null) {
            imageLoader.loadInto(binding.logoImageView) {
                @Suppress("UNCHECKED_CAST")
                (it.loadImageWithVisibility(item.imageUrl, binding.logoCardView) as RequestBuilder<Drawable>)
            }
            binding.titleTextView.text = item.title
            binding.locationTextView.text = item.location
            binding.companyTextView.text = item.company
            binding.salaryTextView.text = item.salary
            binding.typeTextView.text = context.getJobTypeLabel(item.jobType, item.employmentForm)

            // Saved jobs get the filled heart with the unsave description, and any other status
            // gets the outline heart with the save description. The spoken text therefore names
            // the opposite of the current state.
            if (item.jobState == JobStatus.SAVED) {
                binding.savedJobIconView.setImageResource(R.drawable.ic_heart_filled)
                binding.savedJobIconView.imageTintList = ColorStateList.valueOf(savedHeartTint)
                binding.savedJobIconView.contentDescription =
                    context.getString(R.string.contentDescriptionUnsaveJob)
            } else {
                binding.savedJobIconView.setImageResource(R.drawable.ic_heart)
                binding.savedJobIconView.imageTintList = ColorStateList.valueOf(unsavedHeartTint)
                binding.savedJobIconView.contentDescription =
                    context.getString(R.string.contentDescriptionSaveJob)
            }

            binding.statusesChipGroup.updateChips(
                item.statuses,
                item.skills,
                item.jobPostedDaysCount
            )
            binding.easyApplyButton.visibility =
                if (item.showEasyApplyButton) View.VISIBLE else View.GONE

            // Each listener captures this item. Setting them again on every bind replaces the
            // listeners left by whatever item this recycled holder showed before.
            binding.itemLayout.setOnClickListener {
                itemClickListener(item)
            }
            binding.savedJobIconView.setOnClickListener {
                itemHeartClickListener(item)
            }
            binding.easyApplyButton.setOnClickListener {
                easyApplyClickListener(item)
            }

            // Runs on every non-null bind, so the same id is reported again whenever the row is
            // rebound.
            onListItemShownListener(item.id)

        } else{
            // A null item clears the texts and hides the logo, chips and button. It also resets
            // the heart to its unsaved look and gives the row a click listener that does nothing.
            binding.logoCardView.visibility = View.GONE
            binding.titleTextView.text = ""
            binding.savedJobIconView.setImageResource(R.drawable.ic_heart)
            binding.savedJobIconView.imageTintList = ColorStateList.valueOf(unsavedHeartTint)
            binding.locationTextView.text = ""
            binding.companyTextView.text = ""
            binding.salaryTextView.text = ""
            binding.typeTextView.text = ""
            binding.statusesChipGroup.visibility = View.GONE
            binding.easyApplyButton.visibility = View.GONE
            binding.itemLayout.setOnClickListener { }
        }
    }
}
