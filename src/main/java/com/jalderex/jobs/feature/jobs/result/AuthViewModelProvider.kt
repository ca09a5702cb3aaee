/*
 * Resolves the AuthViewModel through Koin only when invoked. The ViewModelStore comes from a
 * caller-supplied owner, so the instance can live in the fragment's store or in another owner's
 * store. Extras and parameters are optional and are read only at call time.
 */
package com.jalderex.jobs.feature.jobs.result

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class AuthViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> AuthViewModel {
    override fun invoke(): AuthViewModel {
        val owner = storeOwnerProvider()
        val store = owner.viewModelStore
        // Extras are taken in this order: the caller's extras, then the activity's defaults if the
        // owner is a ComponentActivity, otherwise the fragment's own defaults.
        val extras = extrasProvider?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, whichever owner holds the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            AuthViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parametersProvider,
        )
    }
}
