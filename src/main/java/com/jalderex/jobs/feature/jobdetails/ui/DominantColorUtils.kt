/*
 * Estimates a bitmap's dominant colour by averaging the pixels of its bottom rows, at most ten of
 * them.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.graphics.Bitmap
import android.graphics.Color

object DominantColorUtils {

    fun getDominantColor(bitmap: Bitmap): Int {
        // A bitmap shorter than ten rows is sampled whole: a height of 4 gives count 4 and startY
        // 0.
        val count = minOf(10, bitmap.height)
        val startY = bitmap.height - count
        val pixels = IntArray(bitmap.width * count)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, startY, bitmap.width, count)

        return averageColor(pixels, count, bitmap.width, bitmap.hasAlpha())
    }

    /**
     * Each channel is summed over rows*cols pixels and then integer-divided: two pixels with red
     * 255 and 0 average to 127. Without alpha, the result is fully opaque.
     */
    fun averageColor(pixels: IntArray, rows: Int, cols: Int, hasAlpha: Boolean): Int {
        var a = 0
        var r = 0; var g = 0; var b = 0

        for (y in 0 until rows) {
            for (x in 0 until cols) {
                val pixel = pixels[y * cols + x]
                r += pixel shr 16 and 0xFF
                g += pixel shr 8 and 0xFF
                b += pixel and 0xFF
                if (hasAlpha) a += pixel ushr 24
            }
        }

        val size = rows * cols
        return Color.argb(
            if (hasAlpha) a / size else 0xFF,
            r / size,
            g / size,
            b / size
        )
    }
}
