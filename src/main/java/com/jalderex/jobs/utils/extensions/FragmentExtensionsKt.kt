/*
 * Fragment helpers for the keyboard, dark mode and view binding. Flow and LiveData are observed on
 * the fragment's view lifecycle, so these must be called after the view exists. The two bind
 * functions wire both directions: the stream updates the EditText through updateView, and the
 * EditText's edits reach the view model through updateViewModel.
 */
package com.jalderex.jobs.utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.jalderex.jobs.utils.activity.isDarkMode
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

val Fragment.isDarkModeOn: Boolean
    get() = requireActivity().isDarkMode()

fun Fragment.hideKeyboard() {
    // requireView throws when the fragment has no view.
    inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
}

fun Fragment.showKeyboard(view: View) {
    // Focus is requested first because the input method shows for the focused view.
    view.requestFocus()
    inputMethodManager.showSoftInput(view, 0)
}

fun <T> Fragment.collectStateFlow(stateFlow: SharedFlow<T>, handler: (T) -> Unit) {
    // Collection runs in the scope from viewLifecycle until that scope is cancelled; every emitted
    // value reaches the handler.
    viewLifecycle.launch {
        stateFlow.collect {
            handler(it)
        }
    }
}

fun Fragment.bindEditText(
    editText: EditText,
    liveData: LiveData<String>,
    updateView: (String) -> Unit,
    updateViewModel: (String) -> Unit
) {
    // Stream-to-view direction uses the view lifecycle owner, so observation stops when the view
    // is destroyed.
    liveData.bindEditTextToLiveData(viewLifecycleOwner, editText, updateView)
    editText.bindLiveData(liveData, updateViewModel)
}

fun Fragment.bindFlowToEditText(
    editText: EditText,
    stateFlow: StateFlow<String>,
    updateView: (String) -> Unit,
    updateViewModel: (String) -> Unit
) {
    // This coroutine is cancelled when the view is destroyed; it collects even while the view is
    // stopped.
    viewLifecycleOwner.lifecycleScope.launch {
        stateFlow.collectToEditText(editText, updateView)
    }
    editText.bindStateFlow(stateFlow, updateViewModel)
}

private val Fragment.inputMethodManager: InputMethodManager
    get() {
        // requireContext throws if the fragment is detached.
        return requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
