package com.jalderex.jobs.components.network.transparency

import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.jalderex.jobs.components.network.switchable.SwitchableInterceptor
import com.jalderex.jobs.feature.dev.DevFlags
import okhttp3.Interceptor
import java.net.URI

private const val LIST_URL = "https://www.gstatic.com/ct/log_list/v3/"

fun createInterceptor(baseApiUrl: String, config: CertificateTransparencyConfig): Interceptor {
    // URI.create throws on a malformed base URL, and host is null when the URL has no authority
    // part.
    val host = URI.create(baseApiUrl).host
    val transparencyInterceptor = certificateTransparencyInterceptor {
        d(host)
        c(
            com.appmattus.certificatetransparency.loglist.b.e(
                com.appmattus.certificatetransparency.loglist.b.a,
                LIST_URL,
                null,
                0L,
                null,
                null,
                30,
                null
            )
        )
    }
    // Only mock builds let the stored switch turn this off; otherwise the transparency interceptor
    // always runs.
    return if (DevFlags.isMockEnabled()) SwitchableInterceptor(transparencyInterceptor, config) else transparencyInterceptor
}
