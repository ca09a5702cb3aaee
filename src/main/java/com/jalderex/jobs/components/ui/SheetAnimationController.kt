package com.jalderex.jobs.components.ui

/**
 * The AnimationController the bottom sheets inject: its frame index is the top offset and peek
 * height the sheets start from (none), and the sheet states BottomSheetStateListener reports to it
 * drive no animation of their own.
 */
class SheetAnimationController : AnimationController {

    override fun getFrameIndex(): Int = 0

    override fun pause() = Unit

    override fun reset() = Unit

    override fun start() = Unit
}
