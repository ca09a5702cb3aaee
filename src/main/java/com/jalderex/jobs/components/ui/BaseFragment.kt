package com.jalderex.jobs.components.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Base of the feature screens: inflates the layout the subclass names (layoutId, or under its
 * other names layoutResId / layoutRes) and offers back navigation.
 */
abstract class BaseFragment : Fragment() {

    open val layoutId: Int
        get() = layoutResId

    open val layoutResId: Int
        get() = layoutRes

    open val layoutRes: Int
        get() = 0

    /**
     * Analytics name of the screen, where a subclass sets one.
     */
    open val screenName: String? = null

    open val bottomNavItemId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = layoutId
        return if (layout != 0) {
            inflater.inflate(layout, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }
}
