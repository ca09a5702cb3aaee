/*
 * Runs DiffUtil over two untyped lists, using caller-supplied identity and content comparators,
 * and applies the resulting changes to a RecyclerView adapter.
 */
package com.jalderex.jobs.utils.extensions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface DiffUtilExtensions {
    // Calculates the difference between both lists and dispatches the updates to this adapter
    fun RecyclerView.Adapter<*>.diffAndDispatch(
        old: List<Any>,
        new: List<Any>,
        compare: (oldItem: Any, newItem: Any) -> Boolean,
        compareContent: (oldItem: Any, newItem: Any) -> Boolean
    ) {
        // calculateDiff runs synchronously on the calling thread, and its callbacks index both
        // lists, so neither list may change during the call.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ) = compare(old[oldItemPosition], new[newItemPosition])

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ) = compareContent(old[oldItemPosition], new[newItemPosition])
        })
        // This issues notifyItem calls, so the adapter's backing data must already hold the new
        // list before dispatch.
        diffResult.dispatchUpdatesTo(this)
    }
}
