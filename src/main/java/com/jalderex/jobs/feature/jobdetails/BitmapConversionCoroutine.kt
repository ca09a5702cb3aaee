/*
 * Wraps a bitmap so that a suspend call hands it to DominantColorUtils.getDominantColor and
 * returns that Int result.
 */
package com.jalderex.jobs.feature.jobdetails

import android.graphics.Bitmap
import com.jalderex.jobs.feature.jobdetails.ui.DominantColorUtils

/**
 * Coroutine for bitmap conversion
 */
internal class BitmapConversionCoroutine(private val bitmap: Bitmap) {
    suspend operator fun invoke(): Int {
        return DominantColorUtils.getDominantColor(bitmap)
    }
}
