/*
 * Custom view showing a modal card with a title, a description and positive and negative buttons.
 * The constructor inflates the layout and copies any XML attribute values into the four texts.
 * Public setters later replace those texts and attach click handlers.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ModalDialogBinding

class TwoOptionsModal : ConstraintLayout {
  /**
   * Binds to this view's children, so it works only after initAttributes has inflated the layout.
   */
  private val binding: ModalDialogBinding by viewBinding(ModalDialogBinding::bind)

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
    inflate(context, R.layout.view_two_options_modal, this)

    // With null attrs, all four texts keep the layout's own values.
    attrs?.let {
      val ta: TypedArray = context.obtainStyledAttributes(it, R.styleable.TwoOptionsModal)
      // A missing or empty attribute becomes an empty string, so each setter always receives
      // non-null text.
      val title: String? = ta.getString(3)
      setTitle(if (title.isNullOrEmpty()) "" else title)

      val description: String? = ta.getString(0)
      setDescription(if (description.isNullOrEmpty()) "" else description)

      val positiveButton: String? =
        ta.getString(2)
      setPositiveButtonText(if (positiveButton.isNullOrEmpty()) "" else positiveButton)

      val negativeButton: String? =
        ta.getString(1)
      setNegativeButtonText(if (negativeButton.isNullOrEmpty()) "" else negativeButton)

      ta.recycle()
    }
  }

  fun setTitle(title: String) {
    binding.modalTitle.text = title
  }

  fun setPositiveButtonText(positiveButton: String) {
    binding.modalPositiveButton.text = positiveButton
  }

  fun setNegativeButtonText(negativeButton: String) {
    binding.modalNegativeButton.text = negativeButton
  }

  fun setDescription(description: String) {
    binding.modalDescription.text = description
  }

  /**
   * Each call replaces the listener previously set on that button.
   */
  fun setOnPositiveButtonClick(listener: () -> Unit) {
    binding.modalPositiveButton.setOnClickListener {
      listener()
    }
  }

  fun setOnNegativeButtonClick(listener: () -> Unit) {
    binding.modalNegativeButton.setOnClickListener {
      listener()
    }
  }
}
