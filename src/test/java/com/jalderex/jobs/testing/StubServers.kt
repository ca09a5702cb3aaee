package com.jalderex.jobs.testing

import java.net.HttpURLConnection
import java.net.URL
import stubs.server.AuthServer
import stubs.server.StubServer

/**
 * Starts the local stand-ins (stubs/server: the jobs backend and the sign-in service) once per JVM on loopback
 * and points the app at them through the system properties `jobs.api.url` and `jobs.auth.domain`. Call
 * [start] before the app starts (e.g. in a test's companion `@BeforeClass`, or before Robolectric builds the
 * Application). Ports: free ones, unless the system properties `stubs.api.port` / `stubs.auth.port` fix them.
 */
object StubServers {
    const val API_URL = "jobs.api.url"
    const val AUTH_DOMAIN = "jobs.auth.domain"
    private const val STARTED = "stubs.started"

    private var server: StubServer? = null

    /**
     * Starts the servers unless they already run in this JVM (a property marks it, since Robolectric may load
     * this class once per sandbox), trusts the sign-in stand-in's certificate, sets the two app settings.
     */
    @JvmStatic
    @Synchronized
    fun start() {
        if (System.getProperty(STARTED) != null) return
        System.setProperty("javax.net.ssl.trustStore", AuthServer.trustStorePath().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", AuthServer.STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val s = StubServer.start(
            System.getProperty("stubs.api.port", "0").toInt(),
            System.getProperty("stubs.auth.port", "0").toInt(),
        )
        System.setProperty(API_URL, s.apiUrl())
        System.setProperty(AUTH_DOMAIN, s.authDomain())
        System.setProperty(STARTED, "true")
        server = s
    }

    /** The app's base URL of the backend stand-in. */
    @JvmStatic
    fun apiUrl(): String = start().let { System.getProperty(API_URL) }

    /** The sign-in stand-in's domain (127.0.0.1:PORT). */
    @JvmStatic
    fun authDomain(): String = start().let { System.getProperty(AUTH_DOMAIN) }

    /**
     * Plays the browser of web sign-in: opens the authorize URL the app launched (extra query parameters
     * such as `login_hint=<email>` pick the account) and returns the redirect URI the stand-in's login sends
     * back (`com.jalderex.jobs://…/callback?code=…&state=…`), to be handed to the app as an Intent.
     */
    @JvmStatic
    fun loginRedirect(authorizeUrl: String): String = followOnce(authorizeUrl)

    /** Same for web logout: the returnTo redirect of `/v2/logout`. */
    @JvmStatic
    fun logoutRedirect(logoutUrl: String): String = followOnce(logoutUrl)

    private fun followOnce(url: String): String {
        start()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            val location = connection.getHeaderField("Location")
            check(connection.responseCode == 302 && location != null) { "no redirect from $url: ${connection.responseCode}" }
            return location
        } finally {
            connection.disconnect()
        }
    }

    /** Start runner entry: starts the stand-ins (ports from args or the properties above), prints the settings, keeps running. */
    @JvmStatic
    fun main(args: Array<String>) {
        args.getOrNull(0)?.let { System.setProperty("stubs.api.port", it) }
        args.getOrNull(1)?.let { System.setProperty("stubs.auth.port", it) }
        start()
        println("-D$API_URL=${System.getProperty(API_URL)}")
        println("-D$AUTH_DOMAIN=${System.getProperty(AUTH_DOMAIN)}")
        println("-Djavax.net.ssl.trustStore=${AuthServer.trustStorePath()} -Djavax.net.ssl.trustStorePassword=${AuthServer.STORE_PASSWORD} -Djavax.net.ssl.trustStoreType=PKCS12")
        Thread.currentThread().join()
    }
}
