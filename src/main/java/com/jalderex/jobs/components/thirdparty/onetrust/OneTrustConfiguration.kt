/*
 * Holds the three string settings OneTrust needs and picks them per Environment through devConfig
 * or prodConfig. buildSdkParams separately builds SDK parameters that fix the UI theme, and it
 * does not depend on any environment.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.jalderex.jobs.components.environment.Environment

internal data class OneTrustConfiguration(
    val storageLocation: String,
    val domainId: String,
    val languageCode: String
) {
    companion object OneTrustConfigurationCompanion {
        /**
         * The when covers DEV, STAGE and PROD with no else, so adding an Environment value breaks
         * compilation until that value is mapped. STAGE reuses the dev configuration.
         */
        fun forEnvironment(reedEnvironment: Environment, context: Context): OneTrustConfiguration =
            when (reedEnvironment) {
                Environment.DEV -> devConfig(context)
                Environment.STAGE -> devConfig(context)
                Environment.PROD -> prodConfig(context)
            }

        /**
         * Builds new parameter objects on every call; nothing is cached.
         */
        fun buildSdkParams(): OTSdkParams {
            val oTUXParams = OTUXParams.OTUXParamsBuilder
                .newInstance()
                .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
                .build()

            // Use the sdkParams to customize the SDK UI
            return OTSdkParams.SdkParamsBuilder
                .newInstance()
                .setOTUXParams(oTUXParams)
                .build()
        }
    }
}
