/*
 * Draws a row of equal-width rounded bars, one per BucketChartData, each as tall as its percentage
 * of the view height. Setting the data triggers a redraw. While drawing, each selected bucket
 * reports its left position and width in pixels to the callback, so a parent can place labels over
 * it.
 */
package com.jalderex.jobs.components.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.jalderex.jobs.R

class BucketChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val bucketSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
    private val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    var selectedBucketPositionCallback: ((Int, Int) -> Unit)? = null

    private val bucketRect = RectF()
    private val paint = Paint()
    private val defaultBucketColor: Int = ContextCompat.getColor(context, R.color.brand_02_100_brand_02_80)
    private val selectedBucketColor: Int = ContextCompat.getColor(context, R.color.brand_02_120_brand_02_100)

    var bucketChartData: List<BucketChartData> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Splits the width left after the gaps evenly; for example, 300px with 4 buckets and a 5px
        // spacing gives (300 − 15) / 4 = 71.25px.
        val bucketWidth = (width - bucketSpacing * (bucketChartData.size - 1)) / bucketChartData.size

        var left = 0f
        bucketChartData.forEach { bucket ->
            // Bucket height is a percentage of the view height, drawn from the bottom
            val top = (height - (height * bucket.percentage / 100))
            bucketRect.set(left, top.toFloat(), left + bucketWidth, height.toFloat())

            paint.color = if (bucket.isSelected) {
                // Pixel values are truncated to Int, and the callback runs on every draw pass,
                // once per selected bucket.
                selectedBucketPositionCallback?.invoke(left.toInt(), bucketWidth.toInt())
                selectedBucketColor
            } else {
                defaultBucketColor
            }

            canvas.drawRoundRect(bucketRect, cornerRadius, cornerRadius, paint)

            left += bucketWidth + bucketSpacing
        }
    }
}
