package com.jalderex.jobs.feature.main.deeplink.domain.mapper

import android.net.Uri
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget
import timber.log.Timber
import java.net.URLDecoder

class DeepLinkRouter(
    private val appLinkMapper: UriDeepLinkMapper,
    private val deepLinkMapper: UriDeepLinkParser,
    private var analyticsEventsTracker: AnalyticsEventHandler,
    private var ga4EventProvider: AnalyticsTracker
) : StringDeepLinkMapper {

    override fun toDeepLink(link: String): DeepLinkTarget? {

        // The whole link is URL-decoded before parsing, so a once-encoded link is matched on its
        // real scheme and host. URLDecoder also turns '+' into a space. A link that cannot be
        // decoded is parsed as given.
        val decoded = try {
            URLDecoder.decode(link, "UTF-8")
        } catch (e: IllegalArgumentException) {
            link
        }
        val uri = Uri.parse(decoded)
        val linkType = resolveLinkType(uri)
        val target = when (linkType) {
            LinkType.DEEPLINK -> deepLinkMapper.toDeepLink(uri)
            LinkType.APP_LINK -> appLinkMapper.toDeepLink(uri)
            else -> null
        }
        // Tracked whether or not a target was found; unmatched links are only logged.
        trackLink(uri, target)
        return target
    }

    fun resolveLinkType(uri: Uri): LinkType? {
        return when {
            // The scheme is checked first, so a "jobsapp" link is always DEEPLINK whatever its
            // host.
            uri.scheme == "jobsapp" -> LinkType.DEEPLINK
            uri.host == "www.jobsboard.example" -> LinkType.APP_LINK
            else -> null
        }
    }

    fun trackLink(uri: Uri, target: DeepLinkTarget?) {
        if (target != null)
            analyticsEventsTracker.trackEvent(ga4EventProvider.trackDeepLinkOpened(uri, target))
        else
            Timber.d("Link unknown, URI: $uri")
    }
}
