/*
 * Inflates the skeleton placeholder row. The holder has no bind step, so the inflated layout is
 * shown as it is.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R

class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): SkeletonViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_job_list_skeleton,
                    parent,
                    false
                )
            return SkeletonViewHolder(view)
        }
    }
}
