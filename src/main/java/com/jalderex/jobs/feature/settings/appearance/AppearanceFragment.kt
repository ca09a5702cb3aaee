/*
 * Shows the appearance settings: a radio group for automatic, light or dark theme, whose
 * selections go to AppearanceViewModel. The view model's state decides whether the automatic
 * option is visible and which button is checked. Its events are applied through ThemeManager. Both
 * collections start in onViewCreated, after the listeners are set.
 */
package com.jalderex.jobs.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.ThemeManager
import com.jalderex.jobs.databinding.AppearanceSettingsBinding
import com.jalderex.jobs.feature.settings.appearance.AppearanceViewModel.ThemeEvent
import com.jalderex.jobs.feature.settings.appearance.AppearanceViewModel.ThemeState.Initializing
import com.jalderex.jobs.feature.settings.appearance.AppearanceViewModel.ThemeState.WithAutoButton
import com.jalderex.jobs.feature.settings.appearance.AppearanceViewModel.ThemeState.WithoutAutoButton
import com.jalderex.jobs.feature.settings.appearance.ThemeMode.AutomaticTheme
import com.jalderex.jobs.feature.settings.appearance.ThemeMode.DarkTheme
import com.jalderex.jobs.feature.settings.appearance.ThemeMode.LightTheme
import com.jalderex.jobs.utils.extensions.collectStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppearanceFragment : BaseFragment() {

    /**
     * Binds to the fragment's root view, so it works only once the layoutId layout has been
     * inflated.
     */
    private val binding: AppearanceSettingsBinding by viewBinding(
        viewBinder = { AppearanceSettingsBinding.bind(it.requireView()) },
    )

    override val layoutId: Int = R.layout.fragment_appearance

    private val viewModel: AppearanceViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appearanceToolbar.setNavigationOnClickListener {
            navigateBack()
        }

        // Only the three known ids reach the view model; any other id, such as -1 after the group
        // is cleared, is ignored.
        binding.appearanceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.appearanceAutomaticRadioButton -> viewModel.selectAutomatic()
                R.id.appearanceLightRadioButton -> viewModel.selectLight()
                R.id.appearanceDarkRadioButton -> viewModel.selectDark()
            }
        }

        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled with the
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The trailing let makes this when an expression, so the compiler requires a branch
            // for every ThemeState.
            viewModel.state.collect { themeState ->
                when (themeState) {
                    // Leaves the radio group in its layout defaults.
                    Initializing -> Unit

                    WithAutoButton -> {
                        binding.appearanceAutomaticRadioButton.visibility = View.VISIBLE

                        selectDefaultNightMode()
                    }

                    // With the automatic button gone, the checked button comes from
                    // fragmentThemeMode rather than currentThemeMode.
                    WithoutAutoButton -> {
                        binding.appearanceAutomaticRadioButton.visibility = View.GONE

                        selectCurrentTheme()
                    }
                }.let { }
            }
        }

        // Each theme event maps to exactly one ThemeManager call with the fragment's context.
        collectStateFlow(viewModel.events) { event ->
            when (event) {
                ThemeEvent.ThemeSelected.Automatic -> ThemeManager.autoTheme(requireContext())
                ThemeEvent.ThemeSelected.Light -> ThemeManager.lightTheme(requireContext())
                ThemeEvent.ThemeSelected.Dark -> ThemeManager.darkTheme(requireContext())
            }
        }
    }

    private fun selectDefaultNightMode() {
        applyThemeSelection(currentThemeMode())
    }

    private fun selectCurrentTheme() {
        applyThemeSelection(fragmentThemeMode())
    }

    /**
     * RadioGroup.check fires the checked-change listener above whenever the checked id changes, so
     * a selection made here also calls the matching view model select method.
     */
    private fun applyThemeSelection(themeMode: ThemeMode) {
        binding.appearanceRadioGroup.check(
            when (themeMode) {
                AutomaticTheme -> R.id.appearanceAutomaticRadioButton
                LightTheme -> R.id.appearanceLightRadioButton
                DarkTheme -> R.id.appearanceDarkRadioButton
            }
        )
    }
}
