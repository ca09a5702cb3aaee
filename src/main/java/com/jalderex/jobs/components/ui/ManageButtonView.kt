/*
 * Compound button that shows one of four looks: ready details, processing, locked or add. A
 * StateHandler chooses the look. applyState hides every group and then passes the view to the
 * handler. The handler's render sets the background, fills texts, shows its own group and sets or
 * clears the click listener on the whole view. StateHandler is sealed, so only the nested handlers
 * can implement it.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ProcessingReadyBinding

class ManageButtonView : ConstraintLayout {
  /**
   * Binds to this view's own children, so the constructor must inflate the layout before any state
   * is applied.
   */
  private val binding: ProcessingReadyBinding by viewBinding(ProcessingReadyBinding::bind)

  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : super(context, attrs) {
    inflateLayout(context)
  }

  fun applyState(stateHandler: StateHandler) {
    binding.run {
      // Hiding all groups first stops a group from an earlier state from staying visible beside
      // the new one.
      readyGroup.isVisible = false
      locked.isVisible = false
      addButton.isVisible = false
      processingGroup.isVisible = false
    }
    stateHandler.render(this)
  }

  fun inflateLayout(context: Context) {
    inflate(context, R.layout.view_manage_button, this)
  }

  /**
   * icon is a drawable resource id. A null optionText leaves the option text empty.
   */
  data class Present(
    private val primaryText: String,
    private val secondaryText: String,
    private val icon: Int,
    private val optionText: String? = null,
    private val clickListener: (() -> Unit)? = null,
  ) : StateHandler {
    override fun render(view: ManageButtonView) {
      view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_white_rounded_with_graphite_stroke)
      view.binding.run {
        readyPrimaryText.text = primaryText
        readySecondaryText.text = secondaryText
        readyOptionText.text = optionText
        readyIcon.setImageDrawable(ContextCompat.getDrawable(view.context, icon))
        // The listener goes on the whole view, not on a child. A null clickListener makes taps do
        // nothing.
        view.setOnClickListener { clickListener?.invoke() }
        readyGroup.isVisible = true
      }
    }
  }

  object ProcessingState : StateHandler {
    override fun render(view: ManageButtonView) {
      view.run {
        background =
          ContextCompat.getDrawable(context, R.drawable.bg_brand_03_50_rounder_corner_12)
        binding.processingGroup.isVisible = true
        // Clears any listener an earlier state set, so taps do nothing while processing.
        setOnClickListener(null)
      }
    }
  }

  data class Locked(
    private val text: String,
    private val clickListener: (() -> Unit)?,
  ) : StateHandler {
    override fun render(view: ManageButtonView) {
      view.background =
        ContextCompat.getDrawable(view.context, R.drawable.bg_neutrals_60_120_rounded_corners_8)
      view.binding.run {
        locked.text = text
        view.setOnClickListener { clickListener?.invoke() }
        locked.isVisible = true
      }
    }
  }

  data class Add(
    private val text: String,
    private val clickListener: (() -> Unit)?,
  ) : StateHandler {
    override fun render(view: ManageButtonView) {
      view.background =
        ContextCompat.getDrawable(view.context, R.drawable.bg_white_charcoal_rounded_corners_8_dotted_stroke)
      view.binding.run {
        // The add button's own background is removed so that only the parent view's background
        // shows.
        addButton.background = null
        addButton.text = text
        view.setOnClickListener { clickListener?.invoke() }
        addButton.isVisible = true
      }
    }
  }

  sealed interface StateHandler {
    fun render(view: ManageButtonView)
  }
}
