/*
 * The two setters each inflate a background view and store a callback for one direction.
 * getSwipeDirs decides which rows may move, onChildDraw paints the stored view under a moving row,
 * and onSwiped passes the bound item to the matching callback. A setter must run before swiping in
 * its direction; until then that side draws nothing and runs no action.
 */
package com.jalderex.jobs.feature.jobs.result.ui

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobItemViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

/**
 * Swipe callback for the results list: only job rows can be swiped. The layout set for a direction
 * is drawn behind the row while it moves, and the row springs back once its action has run.
 */
class SwipeActionsHelper(
    private val recyclerView: RecyclerView,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Each view and action pair is set together by its setter and stays null until then.
     */
    private var rightView: View? = null
    private var rightAction: ((JobListViewObject) -> Unit)? = null
    private var leftView: View? = null
    private var leftAction: ((JobListViewObject) -> Unit)? = null

    /**
     * A repeat call replaces the earlier pair, inflating a new view each time.
     */
    fun setSwipeRightAction(@LayoutRes layoutRes: Int, action: (JobListViewObject) -> Unit) {
        rightView = inflate(layoutRes)
        rightAction = action
    }

    fun setSwipeLeftAction(@LayoutRes layoutRes: Int, action: (JobListViewObject) -> Unit) {
        leftView = inflate(layoutRes)
        leftAction = action
    }

    /**
     * With attachToRoot false, the view is never added to the RecyclerView and is used only to
     * draw onto the canvas.
     */
    private fun inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(recyclerView.context).inflate(layoutRes, recyclerView, false)

    /**
     * Any other holder, or a job holder with no current item, gets 0, which blocks the swipe.
     * Otherwise the LEFT and RIGHT directions from the constructor apply.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is JobItemViewHolder && viewHolder.currentItem != null) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }

    /**
     * Returning false rejects moves; the drag directions are 0 anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A holder with no current item stops here, so nothing is rebound and no action runs.
        val item = (viewHolder as? JobItemViewHolder)?.currentItem ?: return
        // The row is rebound at once, so it returns to its place whatever the action does.
        recyclerView.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
        // Any direction other than RIGHT goes to leftAction; since only LEFT and RIGHT are
        // enabled, that means LEFT.
        if (direction == ItemTouchHelper.RIGHT) rightAction?.invoke(item) else leftAction?.invoke(item)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        // The sign of dX picks the side. For example, dX = 40 uses rightView and dX = -40 uses
        // leftView, while 0 draws nothing.
        val background = if (dX > 0) rightView else if (dX < 0) leftView else null
        if (background != null) {
            // Measured and laid out to the row's size on every frame, because no parent ever lays
            // this view out.
            background.measure(
                View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemView.height, View.MeasureSpec.EXACTLY),
            )
            background.layout(0, 0, itemView.width, itemView.height)
            c.save()
            // The view is laid out at 0,0, so the canvas is shifted to the row's position. save
            // and restore keep this shift from affecting later drawing.
            c.translate(itemView.left.toFloat(), itemView.top.toFloat())
            background.draw(c)
            c.restore()
        }
        // Runs after the background is drawn, so the row is painted on top at its dX offset.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
