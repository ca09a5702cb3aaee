/*
 * Builds one onboarding page in code, with no layout file: a vertical, horizontally centred column
 * holding an image and then two texts, all read from the fragment's arguments.
 */
package com.jalderex.jobs.feature.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Shows one onboarding page: the image, title and description the pager put in the arguments
 * ("image_res", "title", "description").
 */
class OnboardingPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        val arguments = requireArguments()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // getInt yields 0 when "image_res" is absent, and getString yields null for a missing
            // text.
            addView(ImageView(context).apply { setImageResource(arguments.getInt("image_res")) })
            addView(TextView(context).apply { text = arguments.getString("title") })
            addView(TextView(context).apply { text = arguments.getString("description") })
        }
    }
}
