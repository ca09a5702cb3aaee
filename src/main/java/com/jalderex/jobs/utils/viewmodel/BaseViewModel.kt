package com.jalderex.jobs.utils.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the feature view models. start is called by the screen once it is ready to show data;
 * view models that load on demand override it.
 */
abstract class BaseViewModel : ViewModel() {
    open fun start() = Unit
}
