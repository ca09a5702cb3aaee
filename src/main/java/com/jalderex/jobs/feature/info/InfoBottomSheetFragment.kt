/*
 * Base class for bottom sheets that show a title, a body, an optional image and a close button,
 * where each subclass supplies only the resource ids. onViewCreated fills the binding from those
 * ids and hides the image when no id is given. It then wires the sheet behavior and expands the
 * sheet once a global layout has run. Closing goes through the behavior: the close button sets the
 * hidden state, the registered callback turns that state into dismiss, and onHidden lets
 * subclasses react.
 */
package com.jalderex.jobs.feature.info

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.utils.doOnGlobalLayout
import com.jalderex.jobs.databinding.InfoSheetBinding
import org.koin.android.ext.android.inject

abstract class InfoBottomSheetFragment : BaseBottomSheetDialog() {

    val binding by viewBinding(InfoSheetBinding::bind)
    private val uiComponent by inject<AnimationController>()

    override fun layoutResId(): Int = R.layout.fragment_info

    @DrawableRes
    open fun getImageResId(): Int? = null

    abstract fun getTitleRes(): Int
    abstract fun getDescriptionRes(): Int
    abstract fun getButtonTextRes(): Int

    /**
     * Requires the dialog to be a BottomSheetDialog. requireDialog throws before the dialog
     * exists, and the cast fails for any other dialog type.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<FrameLayout> =
        (requireDialog() as BottomSheetDialog).behavior

    /**
     * Hideable must be true, or the hidden state set by the close button or a swipe could not be
     * reached and the dismiss callback would never fire.
     */
    private fun setupBottomSheet() = getBottomSheetBehavior().let { behavior ->
        behavior.isHideable = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        getBottomSheetBehavior().addBottomSheetCallback(BottomSheetStateListener(uiComponent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            infoHeader.setText(getTitleRes())
            infoBody.setText(getDescriptionRes())
            closeInfoButton.setText(getButtonTextRes())
            // With no image id, the image view is hidden instead of being left empty.
            getImageResId()?.let { infoImage.setImageResource(it) } ?: run { infoImage.isVisible = false }
        }
        setupBottomSheet()
        // Expansion is deferred until a global layout has run rather than set at once.
        view.doOnGlobalLayout {
            getBottomSheetBehavior().state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        binding.closeInfoButton.setOnClickListener {
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
            // onHidden runs right after the hidden state is requested, not from the state
            // callback, so a swipe-down dismiss does not call it.
            onHidden()
        }
    }

    open fun onHidden() {
    }
}
