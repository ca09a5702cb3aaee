/*
 * Turns a raw link string into a DeepLinkResolution in three checks. The string must parse to a
 * Uri with both a scheme and a host. Excluded links then stop. The rest are passed to the string
 * mapper, and a null from the mapper counts as Failure.
 */
package com.jalderex.jobs.feature.main.deeplink.domain

import android.net.Uri
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.StringDeepLinkMapper
import timber.log.Timber

class DeepLinkResolverImpl(
    private val linkMapper: StringDeepLinkMapper,
    private val hostsToExclude: List<String>,
) : DeepLinkResolver {

    override fun resolve(link: String?): DeepLinkResolution {
        val uri: Uri? = link?.let(Uri::parse)

        val resolution: DeepLinkResolution = if (uri != null && !uri.scheme.isNullOrBlank() && !uri.host.isNullOrBlank()) {
            when {
                uri.isExcluded() -> DeepLinkResolution.Excluded.also { Timber.d("reed_temp_log Excluded deeplink, uri: $link") }
                else -> {
                    // The non-null assertion holds because uri is only non-null when link was. The
                    // original string, not the parsed Uri, is what the mapper receives.
                    val target = linkMapper.toDeepLink(link!!)

                    if (target != null) DeepLinkResolution.Success(target = target)
                    else DeepLinkResolution.Failure
                }
            }
        } else DeepLinkResolution.Failure

        return resolution
    }

    private fun Uri.isExcluded() = host in hostsToExclude || query.orEmpty().contains("af_deeplink")
}
