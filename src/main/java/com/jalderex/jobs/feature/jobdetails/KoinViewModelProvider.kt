/*
 * Resolves a JobDetailsViewModel from Koin on each invocation, using the store owner, extras,
 * qualifier and parameters given at construction, plus the fragment's own Koin scope.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the job details ViewModel through Koin
 */
@OptIn(KoinInternalApi::class)
internal class KoinViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = storeOwnerProvider().viewModelStore
        // Extras fall back to the fragment's default creation extras when no provider was given.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras

        // The parameters provider itself is passed on uncalled, and it may be null.
        val parameters = parametersProvider

        return resolveViewModel(
            JobDetailsViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
