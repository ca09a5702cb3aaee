/*
 * Returns a SnackbarDelegate kept across recompositions in the Composer's remembered slots,
 * wrapping either the given host state or, when bit 0 of defaults is set, a SnackbarHostState
 * remembered in its own group. The delegate is built only on the first composition, and later
 * calls return that same instance: a different host state passed afterwards is ignored because the
 * slot has no key. Trace start and end events bracket the lookup only while a trace is running.
 */
package com.jalderex.jobs.components.compose.snackbar;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class SnackbarDelegateKt {

	public static final SnackbarDelegate rememberSnackbarDelegate(
		SnackbarHostState snackbarHostState,
		Composer composer,
		int changed,
		int defaults
	) {
		composer.startReplaceableGroup( 861153147 );
		// Bit 0 of defaults: no host state was passed, so a remembered one is used
		if ( (defaults & 1) != 0 ) {
			composer.startReplaceableGroup( -735619913 );
			Object rememberedHostState = composer.rememberedValue();
			// Empty marks a slot that was never filled, so a new host state is made once and
			// stored for later recompositions.
			if ( rememberedHostState == Composer.Companion.getEmpty() ) {
				Object newHostState = new SnackbarHostState();
				composer.updateRememberedValue( newHostState );
				rememberedHostState = newHostState;
			}
			snackbarHostState = (SnackbarHostState) rememberedHostState;
			composer.endReplaceableGroup();
		}
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( 861153147, changed, -1, "com.jalderex.jobs.components.compose.snackbar.rememberSnackbarDelegate (SnackbarDelegate.kt:75)" );
		}
		composer.startReplaceableGroup( -735618101 );
		Object rememberedDelegate = composer.rememberedValue();
		// The delegate captures whichever host state was chosen above on this first pass.
		if ( rememberedDelegate == Composer.Companion.getEmpty() ) {
			Object newDelegate = new SnackbarDelegate( snackbarHostState );
			composer.updateRememberedValue( newDelegate );
			rememberedDelegate = newDelegate;
		}
		final SnackbarDelegate snackbarDelegate = (SnackbarDelegate) rememberedDelegate;
		composer.endReplaceableGroup();
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		// Closes the outer group opened at entry; each start must be matched by an end in the same
		// order.
		composer.endReplaceableGroup();
		return snackbarDelegate;
	}
}
