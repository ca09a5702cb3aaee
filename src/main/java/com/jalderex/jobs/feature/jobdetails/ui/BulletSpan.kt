/*
 * Draws a filled circular bullet in the leading margin of text that carries this span, reserving
 * room for the bullet plus a gap. The bullet appears only on the line where the span starts. On
 * hardware-accelerated canvases a circle path is built once and reused.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(
    private val radius: Int = 4,
    private val gapWidth: Int = 2,
    private val indent: Int = 0
) : LeadingMarginSpan {

    companion object

    private var circlePath: Path? = null

    /**
     * With the defaults, radius 4 and gap 2 give a margin of 4*2+2 = 10 pixels on every line.
     */
    override fun getLeadingMargin(first: Boolean): Int = radius * 2 + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Wrapped lines of the same span keep the margin but get no bullet.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = paint.style
            paint.style = Paint.Style.FILL

            val cy = when (layout) {
                null -> (top + bottom) / 2f
                else -> layout.getLineBaseline(layout.getLineForOffset(start)) - radius * 2f
            }
            // dir is -1 for right-to-left text, so the centre then sits one radius to the left of
            // x.
            val cx = x + dir * radius.toFloat()

            if (canvas.isHardwareAccelerated) {
                if (circlePath == null) {
                    circlePath = Path().also {
                        it.addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
                    }
                }
                canvas.save()
                canvas.translate(cx, cy)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(cx, cy, radius.toFloat(), paint)
            }

            paint.style = style
        }
    }
}
