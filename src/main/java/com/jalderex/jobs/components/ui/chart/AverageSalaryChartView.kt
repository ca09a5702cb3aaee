/*
 * Composite salary chart: inflates its layout into itself, fills the labels from an
 * AverageSalaryChartData and passes the buckets to the inner BucketChart. While drawing, the chart
 * reports the selected bucket's left edge and width through a callback, and the view moves the
 * average labels with a ConstraintSet so they sit over that bucket. The init block inflates the
 * layout before any binding read.
 */
package com.jalderex.jobs.components.ui.chart

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.AverageSalaryChartBinding
import com.jalderex.jobs.utils.extensions.formatInteger

import kotlin.properties.ReadOnlyProperty

class AverageSalaryChartView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * In the layout editor the binding is lazily bound to this view directly; at runtime the
     * view-binding delegate is used instead.
     */
    private val binding by if (isInEditMode) {
        val binding by lazy { AverageSalaryChartBinding.bind(this) }
        ReadOnlyProperty<ConstraintLayout, AverageSalaryChartBinding> { _, _ ->
            binding
        }
    } else {
        viewBinding(AverageSalaryChartBinding::bind)
    }

    init {
        inflate(context, R.layout.layout_average_salary_chart, this)

        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)

        binding.averageSalaryChart.selectedBucketPositionCallback = { selectedBucketPosition, bucketWidth ->
            val constrainSet = ConstraintSet()
            constrainSet.clone(this)

            // If the average label would overflow the view, align it to the end of the selected bucket instead
            if (binding.averageAmount.width + binding.averageYear.width + selectedBucketPosition > this.width) {
                // Shifts the amount so that it and the year label together end at the bucket's
                // right edge; for example, a bucket at 300 with width 40 and labels totalling 120
                // gives a start margin of 220.
                constrainSet.setMargin(
                    binding.averageAmount.id,
                    ConstraintSet.START,
                    selectedBucketPosition + bucketWidth - (binding.averageAmount.width + binding.averageYear.width)
                )
                // Anchors the description's end to the year label and drops its start link, so it
                // aligns to that end instead.
                constrainSet.connect(binding.averageDescription.id, ConstraintSet.END, binding.averageYear.id, ConstraintSet.END)
                constrainSet.clear(binding.averageDescription.id, ConstraintSet.START)
            } else {
                // Otherwise the amount starts at the bucket's left edge and the description aligns
                // to the amount's start.
                constrainSet.setMargin(binding.averageAmount.id, ConstraintSet.START, selectedBucketPosition)
                constrainSet.connect(binding.averageDescription.id, ConstraintSet.START, binding.averageAmount.id, ConstraintSet.START)
                constrainSet.clear(binding.averageDescription.id, ConstraintSet.END)
            }

            constrainSet.applyTo(this)
        }
    }

    fun bindData(averageSalaryChartData: AverageSalaryChartData) {
        binding.jobTitle.text = averageSalaryChartData.jobTitle
        binding.location.text = averageSalaryChartData.location
        binding.averageAmount.text = formatSalary(averageSalaryChartData.averageSalary, binding.averageAmount.context)
        binding.lowAmount.text = formatShortSalary(averageSalaryChartData.lowSalary, binding.lowAmount.context)
        binding.highAmount.text = formatShortSalary(averageSalaryChartData.highSalary, binding.highAmount.context)
        binding.averageSalaryChart.bucketChartData = averageSalaryChartData.bucketChartData
        binding.salariesCount.text = resources.getString(R.string.averageSalaryChartSalariesCount, averageSalaryChartData.salariesCount)
    }

    fun formatSalary(salary: Int, context: Context): String {
        return context.getString(R.string.averageSalaryFormat, formatInteger(salary))
    }

    fun formatShortSalary(salary: Int, context: Context): String {
        // Values above 1000 are shown in thousands by integer division, so 45600 becomes 45;
        // values of 1000 and below are shown unchanged.
        return context.getString(R.string.averageSalaryShortFormat, formatInteger(if (salary > 1000) {
            salary / 1000
        } else {
            salary
        }))
    }
}
