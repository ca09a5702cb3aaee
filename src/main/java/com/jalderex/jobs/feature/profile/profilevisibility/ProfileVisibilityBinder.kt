/*
 * Renders the profile visibility screen state into the bound views. `render` shows or hides the
 * root, the switch group and the loading view, then hands Ready states to `renderReady`.
 * `renderReady` syncs the switch and, when the visibility value changes, re-anchors the
 * description against the header through a ConstraintSet. `lastState` is written only after
 * rendering, so both helpers compare against the previously rendered state.
 */
package com.jalderex.jobs.feature.profile.profilevisibility

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.jalderex.jobs.databinding.ProfileVisibilityBinding
import com.jalderex.jobs.feature.profile.profilevisibility.ProfileVisibilityViewModel.ViewState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.isVisible

class ProfileVisibilityBinder(private val binding: ProfileVisibilityBinding, private val runTransition: () -> Unit) {

    /**
     * Previous rendered state, null before the first render; read by `renderReady` and
     * `applyConstraints` to detect a change and to decide on animating.
     */
    private var lastState: ViewState? = null

    fun updateVisibility(
        hideRoot: Boolean = false,
        showVisibilityGroup: Boolean = false,
        showLoading: Boolean = false
    ) {
        binding.root.isVisible = !hideRoot
        binding.visibilityGroup.isVisible = showVisibilityGroup
        binding.loadingView.root.isVisible = showLoading
    }

    fun render(state: ViewState) {
        when (state) {
            // The default arguments also hide the group and the loading view, so an Empty state
            // shows nothing at all.
            ViewState.Empty -> updateVisibility(hideRoot = true)
            ViewState.Loading -> updateVisibility(showLoading = true)
            is ViewState.Ready -> {
                updateVisibility(showVisibilityGroup = true)
                renderReady(state)
            }
        }
        lastState = state
    }

    fun renderReady(state: ViewState.Ready) {
        // The switch is locked while a save is in flight, so only one toggle is pending at a time.
        binding.visibilitySwitch.isClickable = !state.isLoading
        val isVisible = state.profileVisibility.isVisible()
        // Writes the checked state only when it differs from what the switch already shows.
        if (isVisible != binding.visibilitySwitch.isChecked)
            binding.visibilitySwitch.isChecked = isVisible

        // The first Ready render after Loading or Empty compares against null, so its constraints
        // are always applied.
        if (state.profileVisibility != (lastState as? ViewState.Ready)?.profileVisibility) {
            val layoutBundle = state.profileVisibility
            applyConstraints(layoutBundle)
        }
    }

    fun applyConstraints(profileVisibility: ProfileVisibility) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // Visible anchors the description's bottom to the header's bottom, while Hidden anchors
        // its top there; the opposite side is cleared first so only one vertical link remains.
        val onVisibilityChangeTopConstraint =
            when (profileVisibility) {
                ProfileVisibility.Visible -> ConstraintSet.BOTTOM
                ProfileVisibility.Hidden -> ConstraintSet.TOP
            }
        constraintSet.apply {
            when (profileVisibility) {
                ProfileVisibility.Visible -> clear(binding.description.id, ConstraintSet.TOP)
                ProfileVisibility.Hidden -> clear(binding.description.id, ConstraintSet.BOTTOM)
            }
            connect(
                binding.description.id,
                onVisibilityChangeTopConstraint,
                binding.headerContainer.id,
                ConstraintSet.BOTTOM
            )

            // Skipped on the first Ready render so the initial layout is not animated; it is
            // invoked before `applyTo`, which changes the layout.
            if (lastState is ViewState.Ready) runTransition()

            applyTo(binding.root)
        }
    }

}
