package com.jalderex.jobs.components.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.jalderex.jobs.components.compose.theme.legacy.JobSeekerTypographyLegacy;
import com.jalderex.jobs.components.compose.theme.legacy.LegacyColors;
import com.jalderex.jobs.components.compose.theme.legacy.LegacyColorsProvider;
import com.jalderex.jobs.components.compose.theme.legacy.LegacyTypographyKt;

/**
 * Stateless singleton. Every getter reads a composition local through the composer, so it must be
 * called during composition. It returns the value from the nearest enclosing provider of that
 * local.
 */
public final class JobSeekerAppTheme {

	public static final JobSeekerAppTheme INSTANCE = new JobSeekerAppTheme();

	/**
	 * Each getter wraps its read in its own replaceable group, and start and end must stay paired.
	 * Trace events are emitted only while a trace is in progress.
	 */
	public final AppColors getColors(Composer composer, int changed) {
		composer.startReplaceableGroup( -1598588897 );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( -1598588897, changed, -1, "com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme.<get-colors> (JobSeekerAppTheme.kt:47)" );
		}
		// The cast assumes the provider supplies an AppColors. Any other type fails here with a
		// ClassCastException.
		AppColors consume = (AppColors) composer.consume( AppColorsProvider.getLocalColors() );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceableGroup();
		return consume;
	}

	/**
	 * Same pattern as getColors, but it reads the legacy colour local.
	 */
	public final LegacyColors getColorsLegacy(Composer composer, int changed) {
		composer.startReplaceableGroup( -1363716376 );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( -1363716376, changed, -1, "com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme.<get-colorsLegacy> (JobSeekerAppTheme.kt:68)" );
		}
		LegacyColors consume = (LegacyColors) composer.consume( LegacyColorsProvider.getLocalLegacyColors() );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceableGroup();
		return consume;
	}

	public final AppShapes getShapes(Composer composer, int changed) {
		composer.startReplaceableGroup( -1705110687 );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( -1705110687, changed, -1, "com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme.<get-shapes> (JobSeekerAppTheme.kt:61)" );
		}
		AppShapes consume = (AppShapes) composer.consume( AppShapesProvider.getLocalShapes() );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceableGroup();
		return consume;
	}

	/**
	 * Typography comes from its own local, so a provider for colours alone leaves this value
	 * untouched.
	 */
	public final JobSeekerTypography getTypography(Composer composer, int changed) {
		composer.startReplaceableGroup( -1403180802 );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( -1403180802, changed, -1, "com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme.<get-typography> (JobSeekerAppTheme.kt:54)" );
		}
		JobSeekerTypography consume = (JobSeekerTypography) composer.consume( JobSeekerTypographyKt.getLocalJobSeekerTypography() );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceableGroup();
		return consume;
	}

	public final JobSeekerTypographyLegacy getTypographyLegacy(Composer composer, int changed) {
		composer.startReplaceableGroup( 1322224967 );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventStart( 1322224967, changed, -1, "com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme.<get-typographyLegacy> (JobSeekerAppTheme.kt:75)" );
		}
		JobSeekerTypographyLegacy consume = (JobSeekerTypographyLegacy) composer.consume( LegacyTypographyKt.getLegacyTypographyState() );
		if ( ComposerKt.isTraceInProgress() ) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceableGroup();
		return consume;
	}
}
