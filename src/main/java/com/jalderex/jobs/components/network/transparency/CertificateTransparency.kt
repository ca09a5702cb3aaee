/*
 * Builds the certificate transparency interceptor for the API host and checks it against the log
 * list fetched from LIST_URL. In mock builds the interceptor is wrapped, so the check can be
 * turned on or off at runtime.
 */
package com.jalderex.jobs.components.network.transparency

import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import com.jalderex.jobs.components.network.switchable.SwitchableInterceptor
import com.jalderex.jobs.feature.dev.DevFlags
import okhttp3.Interceptor
import java.net.URI

private const val LIST_URL = "https://www.gstatic.com/ct/log_list/v3/"

fun createInterceptor(baseApiUrl: String, config: CertificateTransparencyConfig): Interceptor {
    // Only the host part of the base URL is checked, so the path and port have no effect.
    val host = URI.create(baseApiUrl).host
    val transparencyInterceptor = certificateTransparencyInterceptor {
        includeHost(host)
        setLogListService(
            LogListDataSourceFactory.createLogListService(baseUrl = LIST_URL)
        )
    }
    // Outside mock mode the check always runs. With mock enabled it runs only while the config
    // switch reads true.
    return if (DevFlags.isMockEnabled()) SwitchableInterceptor(transparencyInterceptor, config) else transparencyInterceptor
}
