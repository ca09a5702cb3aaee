/*
 * Shows screening questions in a hideable bottom sheet, one question per ViewPager2 page, with a
 * dots indicator, and reports the outcome to the parent fragment. The questions travel from
 * newInstance through the arguments bundle into the view model. Once the view has laid out, each
 * Answering state from the view model expands or hides the sheet, refreshes the pager and sets the
 * current page. Answers, swipes, background taps and back presses go back to the view model. Its
 * LastQuestionAnswered event and navigation results become ApplicationQuestionsResult values for
 * the parent, and the fragment removes itself once the sheet hides with every question answered.
 */
package com.jalderex.jobs.feature.application.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.BottomSheetBackgroundListener
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.utils.awaitGlobalLayout
import com.jalderex.jobs.databinding.ApplicationQuestionsBinding
import com.jalderex.jobs.feature.application.BottomSheetLifecycleOwner
import com.jalderex.jobs.feature.application.SessionState
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsViewModel.QuestionViewObject
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsViewModel.QuestionsState
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.DiffUtilExtensions
import com.jalderex.jobs.utils.extensions.getParcelableList
import com.jalderex.jobs.utils.extensions.observeConsumable
import com.jalderex.jobs.utils.extensions.putParcelableList
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ApplicationQuestionsFragment : BaseFragment(), BottomNavVisibility {
    override val layoutId = R.layout.fragment_application_questions

    /**
     * Binds the view that already exists instead of inflating one, so it can only be used after
     * onCreateView has returned a view.
     */
    private val binding by viewBinding { fragment: Fragment ->
        ApplicationQuestionsBinding.bind(fragment.requireView())
    }
    /**
     * Resolved from Koin on first use, which is in setupBottomSheet when the first state listener
     * is added.
     */
    private val bottomSheetHandler: AnimationController by lazy { getKoin().get() }

    /**
     * If arguments are missing, the view model is created with a null parameter, because the safe
     * call yields null.
     */
    private val viewModel by viewModel<ApplicationQuestionsViewModel> {
        parametersOf(
            arguments
                ?.getParcelableList(ARG_QUESTIONS, ScreeningQuestion::class.java)
        )
    }

    /**
     * Looked up again on every access. Each lookup reads the behavior attached to the same content
     * view, so the setup, callbacks and state changes all act on one behavior.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(binding.applicationQuestionsBottomSheetContent)

    /**
     * The parent fragment must implement ApplicationQuestionsListener; a missing or other
     * parent makes this cast throw.
     */
    private val resultHandler: ApplicationQuestionsListener
        get() = parentFragment as ApplicationQuestionsListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback is added on every start. Its lifetime follows the
        // BottomSheetLifecycleOwner built from this fragment and the behavior, not the fragment
        // itself.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    requireActivity().onBackPressedDispatcher.addCallback(
                        BottomSheetLifecycleOwner(this@ApplicationQuestionsFragment, bottomSheetBehavior),
                    ) {
                        // Back press asks the view model to close the sheet, and the sheet then
                        // moves when the collected state changes.
                        viewModel.closeSheet()
                    }
                }
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the state collector starts, so the first sheet state that
        // the collector applies is already seen by them.
        setupBottomSheet()
        collectScreenEvents()
        viewModel.events.observeConsumable(viewLifecycleOwner, ::handleEvent)
        // The collector casts the pager adapter to ViewPagerAdapter2, so this must stay the
        // adapter type. The collector runs after this line because it first waits for a global
        // layout.
        binding.applicationQuestionsViewPager.adapter = ViewPagerAdapter2(viewModel)
        // Taps on dots are disabled. DotsPagerAdapter.setCurrentItem is also empty, so the
        // indicator never moves the pager.
        binding.applicationQuestionsDotsIndicator.dotsClickable = false

        binding.applicationQuestionsViewPager.registerOnPageChangeCallback(
            object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A swipe stores the new index in the view model. The next state then sets the
                    // same index back on the pager.
                    viewModel.setCurrentQuestionIndex(position)
                }
            },
        )

        binding
            .applicationQuestionBackground
            .setOnClickListener {
                viewModel.closeSheet()
            }
        binding.continueApplication.setOnClickListener {
            viewModel.restartJourney()
        }
        // Any result from the job details or cancel application destination is reported to the
        // parent as Canceled, whatever its content.
        viewLifecycle.launchWhenStarted {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobDetailsFragment, R.id.cancelApplicationFragment),
            ) {
                resultHandler.onResult(ApplicationQuestionsResult.Canceled)
            }
        }
    }

    private fun setupBottomSheet() {
        // Hiding must be allowed, because the collector sets STATE_HIDDEN for answered or
        // suspended sessions.
        bottomSheetBehavior.isHideable = true // Allow the bottom sheet to be fully hidden
        // A peek height of 1 pixel keeps the collapsed sheet almost invisible.
        bottomSheetBehavior.peekHeight = 1
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateListener(bottomSheetHandler))
        bottomSheetBehavior.addBottomSheetCallback(
            BottomSheetBackgroundListener(binding.applicationQuestionBackground),
        )
        // Runs alongside the two listeners added above, since every added callback gets each state
        // change.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    viewModel.onSheetHidden()
                    // The state is read after onSheetHidden, so a change that call makes to a
                    // state value is already visible here.
                    val state = viewModel.state.value
                    if (state is QuestionsState.Answering && state.allQuestionAnswered) {
                        // The fragment is removed only when hidden with all questions answered. A
                        // suspended session hides without being removed. With no parent, nothing
                        // is removed.
                        parentFragment
                            ?.childFragmentManager
                            ?.commit { remove(this@ApplicationQuestionsFragment) }
                    }
                }
            }
        })
    }

    private fun collectScreenEvents() =
        viewLifecycle.launch {
            // Waits for the first global layout so the sheet has been measured before any state is
            // applied to it.
            requireView().awaitGlobalLayout()
            viewModel
                .state
                .collect {
                    // States other than Answering change nothing on screen.
                    if (it is QuestionsState.Answering) {
                        when (it.applicationJourneyState) {
                            SessionState.ActiveState -> {
                                bottomSheetBehavior.apply {
                                    state =
                                        when {
                                            // Example: with 2 of 3 questions answered, the
                                            // background is shown and the sheet expands. With 3 of
                                            // 3 answered, it hides.
                                            it.allQuestionAnswered.not() -> {
                                                binding.applicationQuestionBackground.visibility =
                                                    View.VISIBLE
                                                STATE_EXPANDED
                                            }
                                            else -> STATE_HIDDEN
                                        }
                                }
                            }
                            SessionState.SuspendedState ->
                                bottomSheetBehavior.state =
                                    STATE_HIDDEN
                        }
                        val adapter = (binding.applicationQuestionsViewPager.adapter as ViewPagerAdapter2)
                        // The questions are submitted before the index is set, because ViewPager2
                        // ignores or clamps an index beyond its item count. For example, index 2
                        // works only once at least 3 questions are in the adapter.
                        adapter.submitQuestions(it.availableQuestions)
                        binding.applicationQuestionsViewPager.currentItem = it.currentQuestionIndex

                        updatePager(it)
                    }
                }
        }

    /**
     * The dots count comes from totalQuestionsCount, not from the number of pages in the adapter.
     * For example, a pager built for 3 is replaced when the count becomes 4 and kept when it stays
     * 3.
     */
    private fun updatePager(state: QuestionsState.Answering) {
        val dotsPagerAdapter = binding.applicationQuestionsDotsIndicator.pager as? DotsPagerAdapter
        // Replace the dots pager only when the question count changes, so each state emission
        // doesn't attach a fresh pager and page callback.
        if (dotsPagerAdapter == null || dotsPagerAdapter.pageCount != state.totalQuestionsCount) {
            binding.applicationQuestionsDotsIndicator.pager = DotsPagerAdapter(pageCount = state.totalQuestionsCount)
        }
    }

    private fun handleEvent(event: ApplicationQuestionsViewModel.QuestionsEvent) {
        when (event) {
            is ApplicationQuestionsViewModel.QuestionsEvent.LastQuestionAnswered -> {
                // Only this event reaches the parent with the collected answers. Removing the
                // fragment is left to the hidden-sheet callback.
                resultHandler.onResult(ApplicationQuestionsResult.QuestionsAnswered(event.answers))
            }
        }
    }

    /**
     * Connects the dots indicator to this fragment's ViewPager2 while reporting a fixed page
     * count. The current item is read live from the real pager.
     */
    inner class DotsPagerAdapter(val pageCount: Int) : BaseDotsIndicator.Pager {
        private var pageChangeListener: OnPageChangeCallback? = null

        override fun setCurrentItem(
            i: Int,
            withAnimation: Boolean,
        ) {
        }

        override val currentItem: Int get() = binding.applicationQuestionsViewPager.currentItem

        /**
         * Unregisters the callback registered in addOnPageChangeListener; does nothing if it never ran.
         */
        override fun removeOnPageChangeListener() {
            pageChangeListener?.let { binding.applicationQuestionsViewPager.unregisterOnPageChangeCallback(it) }
        }

        /**
         * The callback is stored so removeOnPageChangeListener can unregister that same instance.
         */
        override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
            pageChangeListener =
                object : OnPageChangeCallback() {
                    private var wasDragging = false
                    private var lastSettledPage = 0

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                            lastSettledPage = currentItem
                        }

                        wasDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Only scroll position and offset reach the indicator helper, which moves
                        // the dots as the pager scrolls.
                        onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
                    }
                }
                    .also { binding.applicationQuestionsViewPager.registerOnPageChangeCallback(it) }
        }

        override val isNotEmpty: Boolean get() = !isEmpty

        override val count: Int get() = pageCount

        /**
         * A count of 0 makes the indicator treat the pager as empty.
         */
        override val isEmpty: Boolean get() = pageCount == 0
    }

    /**
     * A RecyclerView adapter for the pager that keeps its own copy of the question list and
     * applies changes as diffs.
     */
    class ViewPagerAdapter2(
        val viewModel: ApplicationQuestionsViewModel,
    ) : RecyclerView.Adapter<QuestionViewHolder>(), DiffUtilExtensions {
        /**
         * Starts empty, so the pager shows no pages until the first Answering state is collected.
         */
        private var questions = emptyList<QuestionViewObject>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): QuestionViewHolder =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_application_questions, parent, false)
                .let { QuestionViewHolder(it) }

        override fun getItemCount(): Int = questions.size

        override fun onBindViewHolder(
            holder: QuestionViewHolder,
            position: Int,
        ) {
            val question = questions[position]
            // The answer callback captures the bound question's id, so an answer is sent to the
            // view model for the question shown on that page.
            holder.bind(question) {
                viewModel.answerQuestion(question.id, it)
            }
        }

        fun submitQuestions(value: List<QuestionViewObject>) {
            // The old list is kept and the field updated before dispatching, so binds caused by
            // the dispatched changes read the new list.
            val old = questions
            questions = value
            diffAndDispatch(
                old,
                value,
                { oldItem, newItem -> (oldItem as QuestionViewObject).id == (newItem as QuestionViewObject).id },
                { oldItem, newItem -> oldItem == newItem },
            )
        }
    }

    companion object {
        private const val ARG_QUESTIONS = "ARG_QUESTIONS"

        /**
         * The questions are stored under ARG_QUESTIONS, the key the view model factory reads them
         * from, and stay with the fragment's arguments.
         */
        fun newInstance(questions: List<ScreeningQuestion>) =
            ApplicationQuestionsFragment()
                .apply {
                    arguments =
                        Bundle().apply { putParcelableList(ARG_QUESTIONS, questions) }
                }
    }
}
