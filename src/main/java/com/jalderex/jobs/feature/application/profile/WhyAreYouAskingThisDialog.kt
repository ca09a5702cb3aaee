/*
 * Fills InfoBottomSheetFragment's title, description, button text and image hooks with the
 * why-you-asking strings and illustration.
 */
package com.jalderex.jobs.feature.application.profile

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.info.InfoBottomSheetFragment

class WhyAreYouAskingThisDialog : InfoBottomSheetFragment() {

    override fun getDescriptionRes() = R.string.whyYouAskingBody

    override fun getButtonTextRes() = R.string.whyYouAskingButton

    override fun getTitleRes() = R.string.whyYouAskingHeader

    override fun getImageResId(): Int = R.drawable.img_why_are_you_asking
}
