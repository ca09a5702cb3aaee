/*
 * Creates the static row for SavedListPlaceholder items, which JobListAdapter maps to
 * EMPTY_HIDDEN_VIEW_TYPE; the layout is inflated without attaching, since RecyclerView attaches
 * rows itself, and no data is bound later.
 */
package com.jalderex.jobs.feature.saved.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import com.jalderex.jobs.R

class EmptyHiddenViewHolder(view: View) : RecyclerViewHolder(view) {
    companion object Factory {
        fun create(parent: ViewGroup): EmptyHiddenViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_empty_hidden, parent, false)
            return EmptyHiddenViewHolder(view)
        }
    }
}
