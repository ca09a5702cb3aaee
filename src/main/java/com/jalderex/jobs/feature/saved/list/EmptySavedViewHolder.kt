/*
 * Creates the static row for SavedListLoading items, which JobListAdapter maps to
 * EMPTY_SAVED_VIEW_TYPE; the adapter binds no data into it, so only the inflated layout shows.
 */
package com.jalderex.jobs.feature.saved.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import com.jalderex.jobs.R

class EmptySavedViewHolder(view: View) : RecyclerViewHolder(view) {
    companion object Factory {
        fun create(parent: ViewGroup): EmptySavedViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_empty_saved, parent, false)
            return EmptySavedViewHolder(view)
        }
    }
}
