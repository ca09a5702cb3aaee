/*
 * Info bottom sheet whose overridden getters return fixed string resources for the CV visibility
 * header, body and button text.
 */
package com.jalderex.jobs.feature.application.submit

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.info.InfoBottomSheetFragment

class CvVisibilityDialog : InfoBottomSheetFragment() {
    /**
     * These are set once at construction and never reassigned.
     */
    private val headerResId: Int = R.string.cvVisibilityHeader
    private val bodyResId: Int = R.string.cvVisibilityBody
    private val buttonResId: Int = R.string.cvVisibilityButton

    override fun getTitleRes(): Int = headerResId
    override fun getDescriptionRes(): Int = bodyResId
    override fun getButtonTextRes(): Int = buttonResId
}
