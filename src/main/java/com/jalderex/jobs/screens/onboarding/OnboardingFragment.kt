/*
 * Shows the onboarding screen: a pager of three fixed slides, a dot indicator bound to that pager,
 * and a start button that navigates to the jobs search destination. Views are found through
 * getCachedView, which keeps each found view by id in viewCache until onDestroyView clears it. The
 * inner adapter builds the slide data from string resources and hands each page to a new slide
 * fragment through its arguments bundle.
 */
package com.jalderex.jobs.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.core.navigation.navigateTo
import com.jalderex.jobs.core.ui.BaseFragment
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class OnboardingFragment : BaseFragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    override val screenName: String = "OnboardingView"

    override val layoutId = R.layout.fragment_onboarding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.onboardingStartButton) as AppCompatButton).setOnClickListener {
            // The click follows the navigation action from onboarding to the jobs search screen.
            findNavController().navigateTo(R.id.action_onboardingFragment_to_jobsSearchFragment)
        }

        val pagerAdapter = OnboardingPagerAdapter(this)
        (getCachedView(ViewIds.onboardingViewPager) as ViewPager2).apply {
            adapter = pagerAdapter
        }

        (getCachedView(ViewIds.onboardingDotsIndicator) as WormDotsIndicator).apply {
            // The pager is looked up again through the cache, so the indicator is bound to the
            // same pager instance that received the adapter just above.
            setViewPager2(getCachedView(ViewIds.onboardingViewPager) as ViewPager2)
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }

    // Looks the view up once and keeps it until the view hierarchy is destroyed
    fun getCachedView(
        @IdRes id: Int,
    ): View? {
        // Only a non-null lookup is stored, so an id absent from the view, or a call made before
        // the view exists, is retried on the next call instead of being cached as missing.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views here keeps a later view hierarchy from being served views of
        // the destroyed one.
        clearViews()
    }

    inner class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Built once per adapter, and getString reads resources through the outer fragment, so the
         * adapter must be created while the fragment is attached, as it is in onViewCreated.
         */
        private val slides =
            listOf(
                OnboardingSlide(
                    R.drawable.onboarding_welcome,
                    getString(R.string.onboardingWelcomeTitle),
                    getString(R.string.onboardingWelcomeDescription),
                ),
                OnboardingSlide(
                    R.drawable.onboarding_save,
                    getString(R.string.onboardingSaveTitle),
                    getString(R.string.onboardingSaveDescription),
                ),
                OnboardingSlide(
                    R.drawable.onboarding_manage,
                    getString(R.string.onboardingManageTitle),
                    getString(R.string.onboardingManageDescription),
                ),
            )

        override fun getItemCount(): Int = slides.size

        override fun createFragment(position: Int): Fragment {
            val slide = slides[position]
            return OnboardingSlideFragment().apply {
                arguments =
                    Bundle().apply {
                        // The bundle keys are plain strings, so whatever reads these arguments
                        // must use exactly the same spelling.
                        putInt("image_res", slide.imageRes)
                        putString("title", slide.title)
                        putString("description", slide.description)
                    }
            }
        }
    }
}
