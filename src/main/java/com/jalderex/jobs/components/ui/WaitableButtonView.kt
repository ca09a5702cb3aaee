/*
 * Button that can swap its label for a loading indicator. The constructor inflates the layout and
 * applies an optional text resource from XML. showState then switches between the loading look and
 * a given label.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.WaitableButtonBinding

class WaitableButtonView : FrameLayout {
  private val binding: WaitableButtonBinding by viewBinding(WaitableButtonBinding::bind)

  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : super(context, attrs) {
    initAttributes(context, attrs)
  }

  fun initAttributes(
    context: Context,
    attrs: AttributeSet?,
  ) {
    inflate(context, R.layout.view_waitable_button, this)
    attrs?.let {
      val ta: TypedArray = context.obtainStyledAttributes(it, R.styleable.WaitableButtonView)
      // An id of 0 means no resource was given, so the button keeps the layout's text.
      val text = ta.getResourceId(0, 0)
      if (text != 0) {
        binding.button.setText(text)
      }
      ta.recycle()
    }
  }

  fun showState(newState: WaitableState) {
    when (newState) {
      WaitableState.LoadingState -> {
        // The text is cleared so the label does not show alongside the loading indicator.
        binding.button.text = null
        binding.loadingView.isVisible = true
      }
      is WaitableState.Text -> {
        binding.button.text = newState.text
        binding.loadingView.isVisible = false
      }
    }
  }

  /**
   * Forwards to the inner button, so the View passed to the listener is that button, not this
   * frame.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    binding.button.setOnClickListener(listener)
  }

  sealed class WaitableState {
    object LoadingState : WaitableState()

    data class Text(val text: String) : WaitableState()
  }
}
