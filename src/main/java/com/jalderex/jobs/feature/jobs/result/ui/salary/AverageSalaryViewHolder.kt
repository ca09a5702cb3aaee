/*
 * Draws the average-salary card from a ChartState: a header with salary text and an expand
 * chevron, a ViewPager2 chart carousel with dots, and a separate shimmer. render is the only
 * public entry point; for Ready it fills the carousel, restores the saved page, registers one page
 * callback and applies the expansion. That callback writes the chosen page and its salary back
 * into the Ready state, so rendering that state again shows the same page and text.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.chart.carousel.ChartCarouselAdapter
import com.jalderex.jobs.databinding.AverageSalaryBinding
import com.jalderex.jobs.databinding.AverageSalaryHeaderBinding
import com.jalderex.jobs.utils.extensions.formatInteger

/**
 * clickListener is attached to the header background only while a Ready state is shown;
 * loadingBinding holds the shimmer, which is made visible only for Empty.
 */
class AverageSalaryViewHolder(
    private val binding: AverageSalaryBinding,
    private val loadingBinding: AverageSalaryHeaderBinding,
    private val clickListener: (View) -> Unit
) {
    /**
     * Runs once: updateCarousel reaches this ChartCarouselAdapter by casting, so a different
     * adapter set elsewhere would stop item updates. The dots only mirror the pager and ignore
     * taps.
     */
    init {
        binding.apply {
            averageSalaryGraphViewPager.adapter = ChartCarouselAdapter()
            averageSalaryGraphDotsIndicator.apply {
                dotsClickable = false
                setViewPager2(averageSalaryGraphViewPager)
            }
        }
    }

    private fun disableClick(v: View) {
        v.apply {
            isClickable = false
            isFocusable = false
            setOnClickListener(null)
        }
    }

    private fun enableClick(v: View) {
        v.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener(clickListener)
        }
    }

    private fun formatAverageSalary(
        averageSalary: Int,
        context: Context
    ): String = context.getString(R.string.averageSalaryWithYearFormat, formatInteger(averageSalary))

    /**
     * Callback now attached to the pager, kept so the next Ready render can detach it; null before
     * the first Ready render.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Removing the previous callback first keeps exactly one callback, bound to the newest state,
     * rather than several writing into old ones.
     */
    private fun registerPageCallback(state: ChartState.Ready) {
        pageCallback?.let { binding.averageSalaryGraphViewPager.unregisterOnPageChangeCallback(it) }
        binding.averageSalaryGraphViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // getOrNull ignores positions past the end of the list; e.g. selecting page 1 of
                // three stores 1 and shows that chart's averageSalary.
                state.chartDataList.getOrNull(position)?.let { chartData ->
                    state.selectedGraphPage = position
                    state.headerData.averageSalary = chartData.averageSalary
                    setAverageSalaryText(chartData.averageSalary)
                }
            }
        }.also { pageCallback = it })
    }

    /**
     * Each handled branch sets the shimmer, header click state, background and visibility groups
     * itself instead of relying on the previous render.
     */
    fun render(state: ChartState) {
        when (state) {
            ChartState.Idle -> {
                loadingBinding.shimmerLayout.isVisible = false

                disableClick(binding.averageSalaryHeaderBackgroundView)
                binding.averageSalaryHeaderBackgroundView.setBackgroundResource(com.jalderex.jobs.R.drawable.bg_brand_03_50_rounder_corner_12)

                binding.averageSalarySubtitleTextView.text = binding.averageSalarySubtitleTextView.context.getString(R.string.averageSalaryNotEnoughData)

                binding.apply {
                    binding.averageSalaryGraphDotsIndicator.isVisible = false
                    averageSalaryGraphContentGroup.visibility = View.GONE
                    averageSalaryHeaderContentGroup.isVisible = true
                    averageSalaryExpandIconImageView.isVisible = false
                }
            }
            is ChartState.Ready -> {
                loadingBinding.shimmerLayout.isVisible = false

                enableClick(binding.averageSalaryHeaderBackgroundView)
                binding.averageSalaryHeaderBackgroundView.setBackgroundResource(com.jalderex.jobs.R.drawable.bg_ripple_brand_03_50_rounder_corner_12)
                setAverageSalaryText(state.headerData.averageSalary)

                // updateCarousel runs before the new callback exists, so its jump to the saved
                // page is not reported to the callback made for this state; applyExpansion runs
                // last so that Collapsed can hide dots that updateCarousel just showed.
                updateCarousel(state)
                registerPageCallback(state)
                applyExpansion(state.chartContentState)

                binding.apply {
                    averageSalaryHeaderContentGroup.isVisible = true
                    averageSalaryExpandIconImageView.isVisible = true
                }
            }
            ChartState.Loading -> {
                loadingBinding.shimmerLayout.isVisible = false

                disableClick(binding.averageSalaryHeaderBackgroundView)
                binding.averageSalaryHeaderBackgroundView.setBackgroundResource(com.jalderex.jobs.R.drawable.bg_brand_03_50_rounder_corner_12)

                binding.averageSalarySubtitleTextView.text = binding.averageSalarySubtitleTextView.context.getString(R.string.averageSalaryError)

                binding.apply {
                    averageSalaryGraphDotsIndicator.isVisible = false
                    averageSalaryGraphContentGroup.visibility = View.GONE
                    averageSalaryHeaderContentGroup.isVisible = true
                    averageSalaryExpandIconImageView.isVisible = false
                }
            }
            ChartState.Empty -> {
                binding.apply {
                    averageSalaryHeaderContentGroup.isVisible = false
                    averageSalaryExpandIconImageView.isVisible = false
                    averageSalaryGraphDotsIndicator.isVisible = false
                    averageSalaryGraphContentGroup.visibility = View.GONE
                }

                disableClick(binding.averageSalaryHeaderBackgroundView)
                binding.averageSalaryHeaderBackgroundView.setBackgroundResource(com.jalderex.jobs.R.drawable.bg_brand_03_50_rounder_corner_12)

                loadingBinding.shimmerLayout.isVisible = true
            }
            ChartState.Error -> {}
        }
    }

    /**
     * Expanded leaves the dots as updateCarousel set them; Collapsed hides them along with the
     * chart group.
     */
    private fun applyExpansion(expandState: ExpandState) {
        when (expandState) {
            is ExpandState.Expanded -> {
                binding.averageSalaryExpandIconImageView.setImageResource(R.drawable.ic_chevron_up)
                binding.averageSalaryGraphContentGroup.isVisible = true
            }
            is ExpandState.Collapsed -> {
                binding.averageSalaryExpandIconImageView.setImageResource(R.drawable.ic_chevron_down)
                binding.averageSalaryGraphDotsIndicator.isVisible = false
                binding.averageSalaryGraphContentGroup.isVisible = false
            }
        }
    }

    /**
     * Shared by render and the page callback so both show the same format.
     */
    private fun setAverageSalaryText(averageSalary: Int) {
        binding.averageSalarySubtitleTextView.apply {
            text = formatAverageSalary(averageSalary, context)
        }
    }

    /**
     * If the adapter is not a ChartCarouselAdapter, no items are submitted. With zero or one chart
     * the dots stay hidden and the position is untouched; with three charts, selectedGraphPage 2
     * and the pager on 0, it jumps to 2 without animation.
     */
    private fun updateCarousel(state: ChartState.Ready) {
        val adapter = binding.averageSalaryGraphViewPager.adapter as? ChartCarouselAdapter
        adapter?.submitItems(state.chartDataList)

        if (state.chartDataList.size > 1) {
            if (binding.averageSalaryGraphViewPager.currentItem != state.selectedGraphPage) {
                binding.averageSalaryGraphViewPager.setCurrentItem(state.selectedGraphPage, /* smoothScroll = */ false)
            }
            binding.averageSalaryGraphDotsIndicator.isVisible = true
        } else {
            binding.averageSalaryGraphDotsIndicator.isVisible = false
        }
    }
}
