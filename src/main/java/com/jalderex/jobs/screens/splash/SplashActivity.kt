/*
 * Splash screen that waits for third-party initialization, injected through Koin, then opens
 * MainActivity and finishes itself so back navigation does not return to the splash.
 */
package com.jalderex.jobs.screens.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalderex.jobs.components.thirdparty.ThirdParty
import com.jalderex.jobs.screens.main.MainActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {
    private val thirdParty: ThirdParty by inject()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this coroutine if the activity is destroyed first, so
        // MainActivity is then never started from here.
        lifecycleScope.launch {
            // Initialization is capped at 5000 ms; MainActivity starts once initialize
            // returns or the cap elapses.
            withTimeoutOrNull(5000L) {
                thirdParty.initialize()
            }
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }
}
