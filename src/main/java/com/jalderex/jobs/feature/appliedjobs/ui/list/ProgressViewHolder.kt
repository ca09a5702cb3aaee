/*
 * Holder for the header row that only wraps the inflated CV review item layout; it binds no data,
 * and the adapter shows the CV review fragment when it attaches.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.CvReviewItemBinding

class ProgressViewHolder(binding: CvReviewItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): ProgressViewHolder {
            val binding = CvReviewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProgressViewHolder(binding)
        }
    }
}
