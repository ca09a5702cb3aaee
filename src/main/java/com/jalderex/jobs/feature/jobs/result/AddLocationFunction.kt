/*
 * A no-argument callback that forwards each call to the view model's no-location inline search
 * handler.
 */
package com.jalderex.jobs.feature.jobs.result

private class AddLocationFunction(
    private val viewModel: JobsResultViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.onInlineSearchClickedForNoLocationResults() }
}
