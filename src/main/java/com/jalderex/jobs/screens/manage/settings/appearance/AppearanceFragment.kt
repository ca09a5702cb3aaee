/*
 * Lets the user pick a theme from three radio buttons and mirrors the view model's theme
 * availability back into that group. Checked-change callbacks forward each choice to the view
 * model. A theme-state flow, collected in the view lifecycle scope once started, shows or hides
 * the automatic button and checks a default one. A separate event stream closes the screen or
 * opens one of three help destinations through the theme navigator.
 */
package com.jalderex.jobs.screens.manage.settings.appearance

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.ThemeNavigator
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.observe
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.bind
import com.jalderex.jobs.databinding.FragmentAppearanceBinding
import com.jalderex.jobs.screens.manage.settings.appearance.AppearanceViewModel.AppearanceEvent
import com.jalderex.jobs.screens.manage.settings.appearance.AppearanceViewModel.ThemeState
import kotlinx.android.synthetic.main.fragment_appearance.toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppearanceFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_appearance

    override val screenName: String = "AppearanceView"

    /**
     * The binding is tied to the fragment's view, so it may only be touched between onViewCreated
     * and the view's destruction.
     */
    private val binding by viewBinding(FragmentAppearanceBinding::bind)
    private val viewModel: AppearanceViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        toolbar.bind(
            ToolbarConfig(
                onBackClick = { viewModel.onBackClicked() }
            )
        )

        // ---------------------------------------------------------------------
        // User Interactions
        // ---------------------------------------------------------------------
        binding.themeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any other id, such as the one reported when the group is cleared, matches no
                // branch and is ignored.
                R.id.appearanceAutomaticRadioButton -> viewModel.selectAutomatic()
                R.id.appearanceLightRadioButton -> viewModel.selectLight()
                R.id.appearanceDarkRadioButton -> viewModel.selectDark()
            }
        }

        // ---------------------------------------------------------------------
        // Render state
        // ---------------------------------------------------------------------
        viewLifecycleScope.launchWhenStarted {
            // renderTheme calls check(), which fires the listener above, so each Available or
            // Unsupported state also calls the matching select method on the view model.
            viewModel.themeState.collect { state ->
                Do exhaustive when (state) {
                    // The group is left as it is; nothing is shown or checked.
                    ThemeState.Unavailable -> Unit
                    ThemeState.Available -> {
                        binding.appearanceAutomaticRadioButton.visibility = View.VISIBLE
                        applyDefaultTheme()
                    }
                    ThemeState.Unsupported -> {
                        // With the automatic button hidden, the checked option comes from
                        // fragmentDefault(this) rather than systemDefault().
                        binding.appearanceAutomaticRadioButton.visibility = View.GONE
                        applyFragmentTheme()
                    }
                }
            }
        }

        // ---------------------------------------------------------------------
        // Events
        // ---------------------------------------------------------------------
        observe(viewModel.events) { event ->
            Do exhaustive when (event) {
                AppearanceEvent.Close -> navigateBack()
                AppearanceEvent.HelpNavigation.NavigateToHelpAutomatic -> ThemeNavigator.openHelpAutomatic(requireContext())
                AppearanceEvent.HelpNavigation.NavigateToHelpLight -> ThemeNavigator.openHelpLight(requireContext())
                AppearanceEvent.HelpNavigation.NavigateToHelpDark -> ThemeNavigator.openHelpDark(requireContext())
            }
        }
    }

    /**
     * The when has no else branch, so every ThemeOption must map to a button id here or this stops
     * compiling.
     */
    private fun renderTheme(option: ThemeOption) {
        binding.themeRadioGroup.check(
            when (option) {
                ThemeOption.Automatic -> R.id.appearanceAutomaticRadioButton
                ThemeOption.Light -> R.id.appearanceLightRadioButton
                ThemeOption.Dark -> R.id.appearanceDarkRadioButton
            }
        )
    }

    private fun applyDefaultTheme() {
        renderTheme(systemDefault())
    }

    private fun applyFragmentTheme() {
        renderTheme(fragmentDefault(this))
    }
}
