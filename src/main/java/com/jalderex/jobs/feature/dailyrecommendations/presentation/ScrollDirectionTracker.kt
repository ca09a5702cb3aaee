/*
 * Decides header visibility from successive scroll positions. RecommendationsState.Content stands
 * for a falling position and Loading for a rising or equal one.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation

/**
 * Tracks the scroll direction and decides whether the header should be shown.
 */
class ScrollDirectionTracker(
    val upperBound: Int,
    val stepSize: Int
) {
    private var position = 0
    private var threshold = 0
    private var direction: RecommendationsState = RecommendationsState.Content
    var shown = true

    /**
     * Example with upperBound 100 and stepSize 50: going from 0 to 300 switches to Loading and
     * sets threshold 350, and the header stays shown. At 400, which is at least 350, it hides. At
     * 380 the direction switches to Content and the threshold becomes 330, so it stays hidden. At
     * 320, which is at most 330, it shows again.
     */
    fun onScrolled(newPosition: Int): Boolean {
        val newDirection = if (position > newPosition) {
            RecommendationsState.Content
        } else {
            RecommendationsState.Loading
        }

        position = newPosition
        // This runs after position is updated but before direction is. The threshold is therefore
        // set stepSize away from the new position, and the change is judged against the previous
        // direction.
        updateThreshold(newDirection)
        direction = newDirection

        shown = when {
            newDirection == RecommendationsState.Content && newPosition <= upperBound -> {
                true
            }

            newPosition <= threshold -> {
                true
            }

            newDirection == RecommendationsState.Loading && newPosition >= threshold -> {
                false
            }

            else -> {
                shown
            }
        }

        return shown
    }

    fun updateThreshold(newDirection: RecommendationsState) {
        if (isDirectionChanged(newDirection)) {
            threshold = when (newDirection) {
                RecommendationsState.Content -> position - stepSize
                RecommendationsState.Loading -> position + stepSize
            }
        }
    }

    fun isDirectionChanged(newDirection: RecommendationsState) =
        direction != newDirection
}
