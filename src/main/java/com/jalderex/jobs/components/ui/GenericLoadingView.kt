/*
 * A full-size loading overlay that inflates its own layout and shows a message taken from the
 * loadingText XML attribute or from setText. It is clickable and focusable, so touches and focus
 * land on it instead of on the views beneath.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.LoadingIndicatorBinding

class GenericLoadingView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding by viewBinding(LoadingIndicatorBinding::bind)

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        isClickable = true
        isFocusable = true
        // This must run before binding is read below, because the binding binds to the children
        // this inflation adds.
        inflate(context, R.layout.view_generic_loading, this)
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.GenericLoadingView)
            // With the attribute absent, getString returns null and the text shows empty.
            binding.loadingText.text = styledAttrs.getString(R.styleable.GenericLoadingView_loadingText)
            styledAttrs.recycle()
        }
    }

    fun setText(@StringRes stringRes: Int) {
        binding.loadingText.setText(stringRes)
    }
}
