/*
 * Binds one applied-job row. The adapter creates it through Factory.create and calls bind on each
 * reuse, which either clears every field for a missing item or fills in the text, logo, status and
 * click handler from the view object. bindStatus builds the coloured status line and decides its
 * visibility, and the image loader comes from Koin injection.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.AppliedJobItemBinding
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.getJobTypeLabel
import com.jalderex.jobs.feature.jobs.loadImageWithVisibility
import com.jalderex.jobs.utils.extensions.formatDayMonthYear
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

class AppliedJobViewHolder(parentView: View) : RecyclerView.ViewHolder(parentView), KoinComponent {

    private val binding by viewBinding(AppliedJobItemBinding::bind)
    private val glideLoader: ImageLoader by inject()

    fun bind(
        item: AppliedJobListViewObject?,
        itemClickListener: (AppliedJobListViewObject) -> Unit
    ) {
        val context = itemView.context
        // Holders are recycled, so with no item every text is blanked and the click listener is
        // replaced by an empty one; otherwise the previous row's data and click would remain.
        if (item == null || context == null) {
            binding.appliedJobItemLogoCardImageView.visibility = View.GONE
            binding.appliedJobItemTitleTextView.text = ""
            binding.appliedJobItemLocationTextView.text = ""
            binding.appliedJobItemCompanyTextView.text = ""
            binding.appliedJobItemSalaryTextView.text = ""
            binding.appliedJobItemTypeTextView.text = ""
            binding.appliedJobStatus.text = ""
            binding.appliedJobItemRoot.setOnClickListener { }
        } else {
            // The request from loadImageWithVisibility, which is also handed the logo card view,
            // is cast to RequestBuilder<Drawable> so loadInto can run it.
            glideLoader.loadInto(binding.appliedJobItemLogoImageView) {
                @Suppress("UNCHECKED_CAST")
                (it.loadImageWithVisibility(
                    item.imageUrl,
                    binding.appliedJobItemLogoCardImageView
                ) as RequestBuilder<Drawable>)
            }

            binding.appliedJobItemTitleTextView.text = item.title
            binding.appliedJobItemLocationTextView.text = item.location
            binding.appliedJobItemCompanyTextView.text = item.company
            binding.appliedJobItemSalaryTextView.text = item.salary
            binding.appliedJobItemTypeTextView.text = context.getJobTypeLabel(item.jobType, item.employmentForm)
            bindStatus(item.applicationStatus, item.applicationStatusUpdatedOn)

            // The lambda captures this item, so only a rebind changes which job a click reports.
            binding.appliedJobItemRoot.setOnClickListener {
                itemClickListener(item)
            }
        }
    }

    private fun bindStatus(status: ApplicationStatus?, updatedOn: Date?) {
        // Cleared first so a recycled holder shows no old status when this status is null.
        binding.appliedJobStatus.text = ""
        if (status != null) {
            val ctx = itemView.context
            val statusTextView = binding.appliedJobStatus
            val statusText = SpannableStringBuilder()
            val color = ContextCompat.getColor(itemView.context, status.colorRes())
            val colorSpan = ForegroundColorSpan(color)
            // start is 0 here, so the colour span covers only the label, and with
            // SPAN_INCLUSIVE_EXCLUSIVE the " • " and date appended after it stay in the default
            // colour; a 7-character label gives a span of 0 to 7, and everything after it is
            // uncoloured.
            val start = statusText.length
            statusText.append(ctx.getString(status.labelRes()))
            statusText.setSpan(colorSpan, start, statusText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            updatedOn?.let {
                statusText.append(" • ")
                statusText.append(updatedOn.formatDayMonthYear())
            }
            // SpannedString hands the view a fixed copy of the builder's text and spans.
            statusTextView.text = SpannedString(statusText)
        }
        // The status line is only shown when it has visible text
        binding.appliedJobStatus.visibility =
            if (!binding.appliedJobStatus.text.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    companion object Factory {

        fun create(parent: ViewGroup): AppliedJobViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val viewBinding = layoutInflater.inflate(
                R.layout.item_applied_jobs_list,
                parent, false
            )

            return AppliedJobViewHolder(viewBinding)
        }
    }
}
