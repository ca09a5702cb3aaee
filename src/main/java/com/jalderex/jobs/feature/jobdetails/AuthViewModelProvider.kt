/*
 * Resolves an AuthViewModel through Koin each time it is invoked. The store owner's ViewModelStore
 * decides which instance is shared and how long it lives. The creation extras come from the first
 * available source in a fixed order, and the Koin scope always comes from the fragment.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class AuthViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> AuthViewModel {
    override fun invoke(): AuthViewModel {
        // The owner is fetched on every invoke, not at construction, so the producer runs only
        // when the view model is requested.
        val storeOwner = storeOwnerProducer()
        val viewModelStore = storeOwner.viewModelStore

        // Extras: explicit producer, then the owning activity's defaults, then the fragment's
        val extras =
            extrasProducer?.invoke() ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope is the fragment's Koin scope even when the store owner is the activity, so
        // definitions resolve from the fragment's scope while the instance is held in the owner's
        // store.
        return resolveViewModel(
            AuthViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProducer
        )
    }
}
