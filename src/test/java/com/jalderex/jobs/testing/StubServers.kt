package com.jalderex.jobs.testing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import com.auth0.android.provider.WebAuthProvider
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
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
        s.auth().useClaimNames(appClaimNames())
        System.setProperty(API_URL, s.apiUrl())
        System.setProperty(AUTH_DOMAIN, s.authDomain())
        System.setProperty(STARTED, "true")
        server = s
    }

    /**
     * The ID-token claim names the app reads (feature/auth/jwt), learnt by running its claim functions on a probe
     * token that records each name asked for: the app's code stays the one place that names them.
     */
    private fun appClaimNames(): Map<String, String> {
        val functions = listOf("JwtClaimsKtKt", "JwtClaimsKt").firstNotNullOfOrNull {
            runCatching { Class.forName("com.jalderex.jobs.feature.auth.jwt.$it") }.getOrNull()
        } ?: return emptyMap()
        val asked = mutableListOf<String>()
        val probe = object : JWT("eyJhbGciOiJub25lIn0.e30.x") {
            override fun getClaim(name: String): Claim {
                asked += name
                return super.getClaim(name)
            }
        }
        val names = mutableMapOf<String, String>()
        for (function in functions.methods) {
            if (!Modifier.isStatic(function.modifiers) || function.parameterTypes.toList() != listOf(JWT::class.java)) continue
            asked.clear()
            runCatching { function.invoke(null, probe) }
            val claim = asked.firstOrNull() ?: continue
            val key = when {
                function.returnType == java.lang.Long::class.java -> "userId"
                function.returnType != String::class.java -> "method"
                function.name.contains("First") -> "firstName"
                else -> "lastName"
            }
            names[key] = claim
        }
        return names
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

    /** Makes a browser resolve `ACTION_VIEW` http/https intents: the Auth0 SDK starts web sign-in only then. */
    @JvmStatic
    fun registerBrowser(context: Context) {
        val browser = ComponentName("com.example.browser", "com.example.browser.BrowserActivity")
        val packageManager = shadowOf(context.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Plays the browser for the web sign-in or sign-out the app has just started from [activity]: takes the URL
     * from the SDK's AuthenticationActivity intent (+ [extraQuery], e.g. `login_hint=a@example.com`), follows it
     * at the stand-in and hands the redirect back with `WebAuthProvider.resume`. False when none was started.
     */
    @JvmStatic
    fun completeBrowserStep(activity: Activity, extraQuery: String = ""): Boolean {
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == "com.auth0.android.provider.AuthenticationActivity" }
            ?: return false
        @Suppress("DEPRECATION")
        val url = started.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")?.toString() ?: return false
        val redirect = followOnce(if (extraQuery.isEmpty()) url else "$url&$extraQuery")
        return WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
    }

    private fun followOnce(url: String): String {
        start()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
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
