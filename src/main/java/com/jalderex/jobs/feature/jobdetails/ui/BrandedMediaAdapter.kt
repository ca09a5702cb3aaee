/*
 * Shows branded media items in a RecyclerView. Each row is inflated from item_branded_media and
 * bound by BrandedMediaViewHolder, which gets the adapter's image loader and click callback.
 * Replacing items triggers a diff through diffAndDispatch, with reference identity as the
 * same-item test and equality as the same-content test.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.feature.jobs.data.BrandedJobMediaItem
import com.jalderex.jobs.utils.extensions.DiffUtilExtensions
import kotlin.properties.Delegates

internal class BrandedMediaAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClick: (BrandedJobMediaItem) -> Unit
) : RecyclerView.Adapter<BrandedMediaViewHolder>(), DiffUtilExtensions {

    /**
     * Every assignment hands the old and new lists to diffAndDispatch with the two comparators
     * below.
     */
    var items: List<BrandedJobMediaItem> by Delegates.observable(emptyList()) { _, old, new ->
        diffAndDispatch(
            old,
            new,
            BrandedMediaItemSameComparator,
            BrandedMediaItemContentComparator
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandedMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_branded_media, parent, false)
        return BrandedMediaViewHolder(view, imageLoader, onItemClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BrandedMediaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Compares references, so a rebuilt item with equal fields counts as a different item, not as
     * an unchanged one.
     */
    private object BrandedMediaItemSameComparator : (Any, Any) -> Boolean {
        override fun invoke(oldItem: Any, newItem: Any): Boolean =
            oldItem === newItem
    }

    /**
     * Uses equals, so any pair that passes the reference check passes this one too.
     */
    private object BrandedMediaItemContentComparator : (Any, Any) -> Boolean {
        override fun invoke(oldItem: Any, newItem: Any): Boolean =
            oldItem == newItem
    }
}
