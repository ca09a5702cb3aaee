/*
 * Shows a list of AverageSalaryChartData as chart views, one view per item. submitItems assigns
 * the items property. Its observable delegate runs after each assignment and passes the old list,
 * the new list and two comparators to diffAndDispatch from DiffUtilExtensions. getItemCount and
 * onBindViewHolder read that same list, and each holder draws one element on its own
 * AverageSalaryChartView.
 */
package com.jalderex.jobs.components.ui.chart.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.ui.chart.AverageSalaryChartData
import com.jalderex.jobs.components.ui.chart.AverageSalaryChartView
import com.jalderex.jobs.utils.extensions.DiffUtilExtensions
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChartCarouselAdapter : RecyclerView.Adapter<ChartViewHolder>(), DiffUtilExtensions {

    /**
     * Starts with an empty list, so getItemCount returns 0 until submitItems is first called.
     */
    private val itemsDelegate = ObservableItemsDelegate(listOf(), this)
    private var items by itemsDelegate

    fun submitItems(newItems: List<AverageSalaryChartData>) {
        items = newItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder =
        ChartViewHolder(
            AverageSalaryChartView(parent.context).apply {
                // Every chart fills the parent in both directions.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.bind(items[position])
    }

    private class ObservableItemsDelegate(
        initialValue: List<AverageSalaryChartData>,
        private val adapter: ChartCarouselAdapter
    ) :
        ObservableProperty<List<AverageSalaryChartData>>(initialValue) {
        /**
         * Runs after every assignment, even when the same list is assigned again. with(adapter)
         * supplies the adapter as a receiver because this nested class has no outer instance.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<AverageSalaryChartData>,
            newValue: List<AverageSalaryChartData>
        ) {
            // Hands the old and new lists to diffAndDispatch, which uses the two comparators
            // below.
            @Suppress("UNCHECKED_CAST")
            with(adapter) {
                adapter.diffAndDispatch(
                    old = oldValue,
                    new = newValue,
                    compare = ItemIdentityComparator as (Any, Any) -> Boolean,
                    compareContent = ItemEqualityComparator as (Any, Any) -> Boolean
                )
            }
        }
    }

    /**
     * A reference check, so an item that is equal but newly built counts as a different item.
     */
    private object ItemIdentityComparator : (
        AverageSalaryChartData, AverageSalaryChartData
    ) -> Boolean by { o, n -> o === n }

    /**
     * Uses equals to decide whether a matched item's content has changed.
     */
    private object ItemEqualityComparator : (
        AverageSalaryChartData, AverageSalaryChartData
    ) -> Boolean by { o, n -> o == n }
}
