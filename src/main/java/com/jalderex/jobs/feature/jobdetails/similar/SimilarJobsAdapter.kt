/*
 * Feeds a list of jobs into job card holders and gives each new holder the click callback.
 */
package com.jalderex.jobs.feature.jobdetails.similar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.utils.extensions.DiffUtilExtensions
import kotlin.properties.Delegates

class SimilarJobsAdapter(
    private val onJobClicked: (Job) -> Unit
) : RecyclerView.Adapter<JobViewHolder>(), DiffUtilExtensions {

    /**
     * Assigning a new list passes the old and new lists to diffAndDispatch. Items are matched by
     * reference identity, and matched items are compared with equals to check for changed content.
     */
    var content: List<Job> by Delegates.observable(emptyList()) { property, oldList, newList ->
        diffAndDispatch(
            old = oldList,
            new = newList,
            compare = { oldItem, newItem ->
                oldItem === newItem
            },
            compareContent = { oldItem, newItem ->
                oldItem == newItem
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        return JobViewHolder.create(parent, onJobClicked)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bind(content[position])
    }

    override fun getItemCount(): Int = content.size
}
