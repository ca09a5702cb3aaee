/*
 * Shows a job application's screening questions as a swipeable pager inside a bottom sheet, driven
 * by the view model's screen state. Once the view's RecyclerView is idle, each loaded state sets
 * the sheet position, reacts to the pending journey action, refreshes the pager items and current
 * page, and rebuilds the dots indicator when the page count changes. Page selections, answer
 * changes, cancel taps, background taps and back presses all go to the view model, which replies
 * through state or one-shot events. The cancel flow opens a separate screen, and its result is
 * passed on as this screen's navigation result before navigating up.
 */
package com.jalderex.jobs.screens.jobs.application.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackScreenInteraction
import com.jalderex.jobs.components.ui.BackgroundFadeCallback
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.AdapterDiffExtensions
import com.jalderex.jobs.core.extensions.observeChanges
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.navigation.result.observeNavigationResult
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.RecyclerIdleAwaiter
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyAction
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyHelper
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyListener
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyResultMapper
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyScreenResult
import com.jalderex.jobs.screens.jobs.application.MessageToApplicationJourney
import com.jalderex.jobs.screens.jobs.application.cancel.CancelApplicationDirections
import com.jalderex.jobs.screens.jobs.application.cancel.CancelApplicationJourneyResult
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import kotlinx.android.synthetic.main.fragment_application_questions.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ApplicationQuestionsFragment : BaseFragment(), ApplicationJourneyListener {

    override val layoutId: Int
        get() = R.layout.fragment_application_questions

    override val analyticsScreenName: String = "ScreeningQuestionView"

    private val bottomSheetController: BottomSheetController by inject()

    /**
     * Each read calls BottomSheetBehavior.from on the synthetic view, so it must only be read
     * while the view exists.
     */
    private val bottomSheet: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(applicationQuestionsBottomSheetContent)

    /**
     * The view model is built with the job and application ids from the navigation arguments.
     */
    private val viewModel: ApplicationQuestionsViewModel by viewModel {
        parametersOf(navArgs.jobId, navArgs.applicationId)
    }

    private val navArgs: ApplicationQuestionsFragmentArgs by navArgs()

    private fun setupBottomSheet() {
        bottomSheet.G0(true)
        bottomSheet.D0(1)
        // Three callbacks are registered: the shared controller, the background fade, and this
        // screen's own hidden-state handler.
        bottomSheet.addBottomSheetCallback(BottomSheetControllerCallback(bottomSheetController))
        bottomSheet.addBottomSheetCallback(BackgroundFadeCallback(applicationQuestionBackground))
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            // Only STATE_HIDDEN is handled; the screen state is read after onSheetHidden has been
            // called, so a closing state leads to closeScreen and any other hide is logged as a
            // cancel swipe.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    viewModel.onSheetHidden()
                    val state = viewModel.screenState.value
                    if (state is ApplicationQuestionsViewModel.ScreenState.Loaded && state.isClosing) {
                        closeScreen()
                    } else {
                        trackScreenInteraction("cancel_swiped", AnalyticsEventType.SWIPE)
                    }
                }
            }
        })
    }

    private fun handleEvent(event: ApplicationQuestionsViewModel.ScreenEvents) {
        when (event) {
            is ApplicationQuestionsViewModel.ScreenEvents.NavigateToResult -> {
                val navController = findNavController()
                navController.setNavigationResult(event.result)
            }
            is ApplicationQuestionsViewModel.ScreenEvents.AnswerTapped -> {
                // Event indexes are zero-based and the analytics name is one-based, so index 0
                // gives "screening_question_answer_1_tapped".
                val eventValue = "screening_question_answer_%d_tapped".format(event.index + 1)
                trackScreenInteraction(eventValue, AnalyticsEventType.TAP)
            }
        }
    }

    private fun onCancelButtonClick(view: View) {
        // The keyboard is hidden before the view model handles the cancel tap.
        ApplicationJourneyHelper.hideKeyboard(this)
        viewModel.onCancelButtonTapped()
    }

    private fun onBackgroundClick(view: View) {
        // Background taps and back presses both end up in onDismissRequested.
        viewModel.onDismissRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
        observeState()
        viewModel.events.observeChanges(viewLifecycleOwner, ::handleEvent)

        questions_pager.apply {
            // The adapter holds the view model so that bound items can report answer changes.
            adapter = ViewPagerAdapter2(viewModel)
        }
        // Page changes come only from the pager, never from taps on the dots.
        questions_dots_indicator.dotsClickable = false

        questions_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every selection is forwarded, including those caused by observeState setting
                // currentItem.
                viewModel.onPageSelected(position)
            }
        })

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val navController = findNavController()
            // The callback is tied to the view lifecycle; when another destination such as the
            // cancel screen is current, the press does nothing here.
            val isCurrentDestination = navController.currentDestination?.id == R.id.applicationQuestions
            if (isCurrentDestination) {
                viewModel.onDismissRequested()
            }
        }

        applicationQuestionBackground.setOnClickListener { onBackgroundClick(it) }
        questions_cancel_button.setOnClickListener { onCancelButtonClick(it) }

        viewLifecycleScope.launch {
            // Results from the cancel screen are observed across both destination ids; the nested
            // journey result is passed up as this screen's result before leaving.
            findNavController().observeNavigationResult<CancelApplicationJourneyResult>(
                viewLifecycleOwner,
                intArrayOf(R.id.applicationQuestions, R.id.cancelApplicationScreen)
            ) { result ->
                findNavController().apply {
                    setNavigationResult(result.applicationJourneyResult)
                    navigateUp()
                }
            }
        }
    }

    /**
     * Collection starts only after awaitIdle returns for the root view; states that are not Loaded
     * are skipped, so the sheet and pager keep the last loaded state.
     */
    private fun observeState() = viewLifecycleScope.launch {
        RecyclerIdleAwaiter.awaitIdle(requireView())

        viewModel.screenState.collect { state ->
            if (state !is ApplicationQuestionsViewModel.ScreenState.Loaded) return@collect
            // A closing state always hides the sheet whatever the action, and that hide reaches
            // the STATE_HIDDEN callback, which then calls closeScreen.
            val targetState = if (state.isClosing) STATE_HIDDEN else ApplicationJourneyResultMapper.toSheetState(state.action)
            bottomSheet.state = targetState

            when (state.action) {
                ApplicationJourneyAction.Continue -> {
                    // This checks the state just assigned above, so the background is shown only
                    // when the mapped state is expanded.
                    if (targetState == STATE_EXPANDED) applicationQuestionBackground.isVisible = true
                }
                ApplicationJourneyAction.CancelRequested -> {
                    NavigationHelper.navigateSafely(
                        findNavController(),
                        R.id.applicationQuestions_to_cancelApplication,
                        CancelApplicationDirections(
                            ApplicationJourneyScreenResult.LeaveParentScreen
                        ).navigation()
                    )
                    // The view model is told right after the cancel screen is requested.
                    viewModel.onCancelConfirmed()
                }
                // These actions need no view work beyond the sheet state set above.
                ApplicationJourneyAction.Dismissed, ApplicationJourneyAction.Completed, is ApplicationJourneyAction.Pending -> {
                }

                ApplicationJourneyAction.Navigate -> Unit
            }

            val pager = questions_pager
            (pager.adapter as ViewPagerAdapter2).submitItems(state.items)
            // The current page is set after the new items are submitted, so the index refers to
            // the new list.
            pager.currentItem = state.currentIndex
            updatePagerDots(state)
        }
    }

    private fun updatePagerDots(state: ApplicationQuestionsViewModel.ScreenState.Loaded) {
        val indicator = questions_dots_indicator
        val dotsPager = indicator.pager as? DotsPagerAdapter
        // The indicator pager is rebuilt only when none exists or the count differs, e.g. going
        // from 3 to 4 pages; an unchanged count keeps the existing one and its listener.
        if (dotsPager == null || dotsPager.pageCount != state.pageCount) {
            indicator.pager = DotsPagerAdapter(state.pageCount)
        }
    }

    override fun onMessage(message: MessageToApplicationJourney) {
        when (message) {
            is MessageToApplicationJourney.UserWantToLeaveJobDetails -> NavigationHelper.navigateSafely(
                findNavController(),
                R.id.applicationQuestions_to_cancelApplication,
                CancelApplicationDirections(
                    ApplicationJourneyScreenResult.UserConfirmedLeavingJobDetailsScreen(message.action)
                ).navigation()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bridges the ViewPager2 to the dots indicator: the count is fixed at construction, while the
     * current item is read live from the pager.
     */
    private inner class DotsPagerAdapter(val pageCount: Int) : BaseDotsIndicator.Pager {
        private var pageListener: ViewPager2.OnPageChangeCallback? = null

        override val count: Int
            get() = pageCount

        /**
         * Registers a pager callback that feeds scroll progress to the indicator and records swipe
         * analytics.
         */
        override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
            val listener = object : ViewPager2.OnPageChangeCallback() {
                private var lastPosition = 0
                private var isDragging = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The position is recorded when settling starts, so onPageSelected can tell a
                    // real page change from a swipe that returns to the same page.
                    if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        lastPosition = currentItem
                    }
                    isDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // A drag that produces no pixel offset, where the page does not move, is
                    // logged as "unable_to_continue_swiped".
                    if (isDragging && positionOffsetPixels == 0) {
                        trackScreenInteraction("unable_to_continue_swiped", AnalyticsEventType.SWIPE)
                    }
                    // Passes scroll progress to the indicator so the dots follow the swipe.
                    onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The question number is one-based, so a swipe landing on position 2 logs
                    // question_number 3.
                    if (position != lastPosition) {
                        trackScreenInteraction(
                            "screening_question_swiped",
                            AnalyticsEventType.SWIPE,
                            mapOf("question_number" to (position + 1))
                        )
                    }
                }
            }
            pageListener = listener
            questions_pager.registerOnPageChangeCallback(listener)
        }

        override fun removeOnPageChangeListener() {
            // Unregisters the most recently registered listener, if there is one.
            pageListener?.let {
                questions_pager.unregisterOnPageChangeCallback(it)
            }
        }

        override val isEmpty: Boolean
            get() = pageCount == 0

        override val isNotEmpty: Boolean
            get() = !isEmpty

        override val currentItem: Int
            get() = questions_pager.currentItem

        /**
         * Does nothing, because the indicator's dots are not clickable and paging is left to the
         * pager.
         */
        override fun setCurrentItem(item: Int, smoothScroll: Boolean) = Unit
    }

    /**
     * Keeps its own item list and updates the pager through diffItems. Items count as the same
     * when their ids match and as unchanged when they are equal.
     */
    private class ViewPagerAdapter2(
        val viewModel: ApplicationQuestionsViewModel
    ) : RecyclerView.Adapter<QuestionViewHolder>(), AdapterDiffExtensions {
        private var items: List<ApplicationQuestionsViewModel.QuestionItem> = emptyList()

        fun submitItems(newItems: List<ApplicationQuestionsViewModel.QuestionItem>) {
            val oldItems = items
            // The field is replaced before diffing so that any binds run during the update read
            // the new list.
            items = newItems
            diffItems(
                oldItems,
                newItems,
                { oldList, newList -> oldList.id == newList.id },
                { old, new -> old == new }
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_application_questions, parent, false)
            return QuestionViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            holder.bindItem(position)
        }

        /**
         * The item's id is captured at bind time, so each answer change is reported against the
         * question that was shown.
         */
        private fun QuestionViewHolder.bindItem(position: Int) {
            val item = items[position]
            bind(item) { selected ->
                viewModel.onAnswerChanged(item.id, selected)
            }
        }
    }
}
