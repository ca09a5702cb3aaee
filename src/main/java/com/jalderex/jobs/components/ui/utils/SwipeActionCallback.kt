/*
 * Adds swipe actions to RecyclerView rows. Callers register an inflated layout and a position
 * listener for each direction. ItemTouchHelper asks getMovementFlags which directions are enabled,
 * calls onChildDraw each frame to paint the matching layout in the strip the row uncovers, and
 * calls onSwiped with the row's adapter position. Dragging is never enabled.
 */
package com.jalderex.jobs.components.ui.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeActionCallback(
    private val recyclerView: RecyclerView
) : ItemTouchHelper.Callback() {
    private var leftView: View? = null
    private var rightView: View? = null
    /**
     * Optional filter for each row; when unset, every row counts as allowed.
     */
    private var allowFunction: ((RecyclerView.ViewHolder) -> Boolean)? = null
    private var onLeftSwipe: ((Int) -> Unit)? = null
    private var onRightSwipe: ((Int) -> Unit)? = null

    fun setAllowFunction(allowFunc: (RecyclerView.ViewHolder) -> Boolean) {
        this.allowFunction = allowFunc
    }

    private fun drawView(canvas: Canvas, rect: Rect, view: View) {
        canvas.save()
        canvas.translate(
            rect.left.toFloat(), rect.top.toFloat()
        )
        // The canvas is moved to the rect's corner and clipped to its size, so the view draws only
        // inside the strip; save and restore undo this before the row is drawn.
        canvas.clipRect(0, 0, rect.width(), rect.height())
        view.draw(canvas)
        canvas.restore()
    }

    private fun createRightRect(view: View, offset: Int) = Rect(
        view.right + offset,
        view.top,
        view.right,
        view.bottom
    )

    private fun createLeftRect(view: View, offset: Int) = Rect(
        view.left,
        view.top,
        view.left + offset,
        view.bottom
    )

    private fun getInflater() = LayoutInflater.from(recyclerView.context)

    private fun measureView(rect: Rect, view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
        )
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag flags are always 0. A direction is enabled only when the row is allowed and that
        // direction's view is set, so with only the left view set the result is LEFT alone.
        val isAllowed = allowFunction?.invoke(viewHolder) ?: true
        val leftDirection = if (isAllowed && leftView != null) ItemTouchHelper.LEFT else 0
        val rightDirection = if (isAllowed && rightView != null) ItemTouchHelper.RIGHT else 0
        return makeMovementFlags(
            0,
            leftDirection or rightDirection
        )
    }

    fun setLeftSwipeView(layoutRes: Int, listener: (Int) -> Unit) {
        // Inflated without a parent, so drawSwipeView measures and lays it out by hand each frame.
        leftView = getInflater().inflate(layoutRes, null)
        onLeftSwipe = listener
    }

    fun setRightSwipeView(layoutRes: Int, listener: (Int) -> Unit) {
        rightView = getInflater().inflate(layoutRes, null)
        onRightSwipe = listener
    }

    private fun drawSwipeView(view: View, rect: Rect, canvas: Canvas) {
        measureView(rect, view)
        // Laid out at the origin because drawView supplies the translation to the rect.
        view.layout(0, 0, rect.width(), rect.height())
        drawView(canvas, rect, view)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A dX of zero counts as swiping left and gives a zero-width rect.
            val swipingToRight = dX > 0
            val swipingToLeft = !swipingToRight

            if (swipingToRight && rightView != null) {
                // Moving right uncovers the row's left side: with left 0 and dX 200 the strip
                // spans x 0 to 200.
                val rect = createLeftRect(viewHolder.itemView, dX.toInt())
                drawSwipeView(rightView!!, rect, canvas)
            } else if (swipingToLeft && leftView != null) {
                // dX is negative here, so with right 1000 and dX -200 the strip spans x 800 to
                // 1000.
                val rect = createRightRect(viewHolder.itemView, dX.toInt())
                drawSwipeView(leftView!!, rect, canvas)
            }
        }
        // Called after the background so the translated row is drawn on top of it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition

        when (direction) {
            ItemTouchHelper.LEFT -> onLeftSwipe?.invoke(position)
            ItemTouchHelper.RIGHT -> onRightSwipe?.invoke(position)
            else -> {
                //Do nothing
            }
        }
    }
}
