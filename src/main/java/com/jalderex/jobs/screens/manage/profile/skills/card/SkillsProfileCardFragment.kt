/*
 * Shows the skills profile card. The view model comes from Koin. Once the view exists, its view
 * state is collected into a CardBinder that wraps the layout binding, and its events go through
 * collectLatestSafely with an ErrorHandler built from this fragment. The two action buttons only
 * forward clicks to the view model.
 */
package com.jalderex.jobs.screens.manage.profile.skills.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.core.coroutines.scopeOf
import com.jalderex.jobs.core.extensions.collectLatestSafely
import com.jalderex.jobs.databinding.FragmentProfileCardSkillsBinding
import org.koin.android.ext.android.inject

class SkillsProfileCardFragment : Fragment(R.layout.fragment_profile_card_skills) {

    private val viewModel: SkillsProfileCardViewModel by inject()
    private val binding by viewBinding(FragmentProfileCardSkillsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because the binding delegate needs the fragment's view to exist.
        val binder = CardBinder(binding)

        scopeOf().h {
            viewModel.viewState().collect(CardCollector(binder))
        }
        scopeOf().h {
            collectLatestSafely(viewModel.events(), ErrorHandler(this@SkillsProfileCardFragment))
        }

        binding.primaryAction.setOnClickListener { viewModel.onPrimaryActionClicked() }
        binding.secondaryAction.setOnClickListener { viewModel.onSecondaryActionClicked() }
    }
}
