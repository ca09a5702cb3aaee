/*
 * Shows the legal settings screen, whose toolbar back arrow returns through the host activity and
 * whose two text buttons each open an external page. Each button's click handler reads a URL
 * string resource and passes it to openUrl, which parses it into a Uri and hands it, with this
 * fragment, to UrlLauncher.
 */
package com.jalderex.jobs.screens.manage.settings.legal

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarBinder
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.UrlLauncher

class LegalFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_legal

    override val screenName = "LegalSettingsScreen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation click uses a safe call on activity, so a click that arrives after the
        // fragment is detached does nothing.
        ToolbarBinder.applyConfig(
            toolbar = requireView().findViewById(ViewIds.toolbar),
            config = ToolbarConfig(
                onNavigationClick = {
                    activity?.onBackPressed()
                }
            )
        )
        requireView().findViewById<TextView>(ViewIds.termsAndConditionsButton)
            .setOnClickListener { onTermsClick(this, it) }
        requireView().findViewById<TextView>(ViewIds.privacyPolicyButton)
            .setOnClickListener { onPrivacyClick(this, it) }
    }

    private fun onTermsClick(fragment: LegalFragment, view: View) {
        openUrl(fragment.resources.getString(R.string.termsAndConditionsExternalUrl))
    }

    private fun onPrivacyClick(fragment: LegalFragment, view: View) {
        openUrl(fragment.resources.getString(R.string.privacyPolicyExternalUrl))
    }

    /**
     * Uri.parse does not check the string, so the resource text reaches UrlLauncher exactly as
     * written.
     */
    fun openUrl(url: String) {
        UrlLauncher.openUri(this, Uri.parse(url))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
