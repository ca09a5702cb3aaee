/*
 * Shows the legal screen: once the view exists, the toolbar's navigation icon calls navigateBack,
 * and two buttons open the terms and privacy URLs outside the app through openUri. The URLs are
 * read from string resources.
 */
package com.jalderex.jobs.feature.settings.legal

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.utils.openUri
import com.jalderex.jobs.databinding.LegalBinding

class LegalFragment : BaseFragment() {

    /**
     * The binding is built from the view that is already inflated, using requireView. Reading it
     * before onViewCreated therefore throws IllegalStateException.
     */
    private val binding: LegalBinding by viewBinding(LegalBindingFactory::createBinding)

    override val layoutId: Int = R.layout.fragment_legal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.termsAndConditionsButton.setOnClickListener(::onTermsClick)
        binding.privacyPolicyButton.setOnClickListener(::onPrivacyClick)
    }

    private fun onTermsClick(view: View) {
        openExternalUrl(resources.getString(R.string.termsAndConditionsExternalUrl))
    }

    private fun onPrivacyClick(view: View) {
        openExternalUrl(resources.getString(R.string.privacyPolicyExternalUrl))
    }

    /**
     * Both link handlers share this path. Uri.parse turns the string into a Uri without validating
     * it.
     */
    private fun openExternalUrl(url: String) {
        this.openUri(Uri.parse(url))
    }

    private fun onNavigationClick(view: View) {
        this.navigateBack()
    }

    private object LegalBindingFactory {
        fun createBinding(fragment: Fragment): LegalBinding =
            LegalBinding.bind(fragment.requireView())
    }
}
