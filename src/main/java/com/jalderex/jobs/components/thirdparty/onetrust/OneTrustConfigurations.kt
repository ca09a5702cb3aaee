/*
 * Builds OneTrustConfiguration values from string resources. Dev and prod share the storage
 * location and language code, and differ only in which domain-id resource they read.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import android.content.Context
import com.jalderex.jobs.R

/**
 * Resources are read on each call, so the values follow the Context's current configuration.
 */
internal fun devConfig(context: Context): OneTrustConfiguration =
    OneTrustConfiguration(
        storageLocation = context.getString(R.string.one_trust_storage_location),
        domainId = context.getString(R.string.one_trust_domain_id_dev),
        languageCode = context.getString(R.string.one_trust_language_code)
    )

internal fun prodConfig(context: Context): OneTrustConfiguration =
    OneTrustConfiguration(
        storageLocation = context.getString(R.string.one_trust_storage_location),
        domainId = context.getString(R.string.one_trust_domain_id_prod),
        languageCode = context.getString(R.string.one_trust_language_code)
    )
