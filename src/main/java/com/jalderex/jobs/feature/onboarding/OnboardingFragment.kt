/*
 * Shows the onboarding screen: a ViewPager2 of three pages with a dots indicator, and a button
 * that navigates to job search. The binding is made from the fragment's existing view. The pager
 * adapter is an inner class that reads string resources from the fragment while it is being built,
 * so it is created only in onViewCreated, once the fragment is attached. Each page becomes an
 * OnboardingPageFragment that gets its image, title and description through its arguments.
 */
package com.jalderex.jobs.feature.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafe
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentOnboardingBinding

class OnboardingFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_onboarding
    override val screenName = "OnboardingView"

    private val binding: FragmentOnboardingBinding by viewBinding(OnboardingBindingFactory())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.getStartedButton.setOnClickListener {
            findNavController().navigateSafe(R.id.action_onboardingFragment_to_jobsSearchFragment)
        }

        binding.onboardingViewPager.adapter = OnboardingPagerAdapter(this)
        binding.dotsIndicator.setViewPager2(binding.onboardingViewPager)
    }

    /**
     * Binds to the view the fragment already has instead of inflating one, and requireView throws
     * if this runs before that view exists or after it is destroyed.
     */
    private class OnboardingBindingFactory : (Fragment) -> FragmentOnboardingBinding {

        override fun invoke(fragment: Fragment): FragmentOnboardingBinding {
            return fragment.requireView().let(FragmentOnboardingBinding::bind)
        }
    }

    private inner class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Built when the adapter is created; the list order is the swipe order, and getItemCount
         * follows its size.
         */
        private val pages = listOf(
            OnboardingPage(
                R.drawable.onboarding_welcome,
                getString(R.string.onboardingWelcomeTitle),
                getString(R.string.onboardingWelcomeDescription)
            ),
            OnboardingPage(
                R.drawable.onboarding_save,
                getString(R.string.onboardingSaveTitle),
                getString(R.string.onboardingSaveDescription)
            ),
            OnboardingPage(
                R.drawable.onboarding_manage,
                getString(R.string.onboardingManageTitle),
                getString(R.string.onboardingManageDescription)
            )
        )

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            val fragment = OnboardingPageFragment()
            // These keys must match the ones OnboardingPageFragment reads from its arguments.
            fragment.arguments = Bundle().apply {
                putInt("image_res", pages[position].imageRes)
                putString("title", pages[position].title)
                putString("description", pages[position].description)
            }
            return fragment
        }
    }
}
