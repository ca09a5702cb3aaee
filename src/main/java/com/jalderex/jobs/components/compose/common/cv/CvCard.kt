/*
 * Draws a fixed-height CV card whose look depends on the upload state it is given. CvCard picks
 * one of three private composables from that state, and each passes its own content modifier,
 * background colour and children to BasicCard. BasicCard owns the shared frame: an 84dp-high Card
 * with 12dp rounded corners and 4dp elevation, holding a Row laid out by the caller's content
 * modifier. Only the upload and present cards wire click callbacks, while the processing card
 * shows just its background.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButtonSmall
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.components.compose.extensions.drawStrokeBorder
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun CvCard(
	modifier: Modifier = Modifier,
	cvCardUI: CvUploadState,
	onUploadClick: () -> Unit = {},
	onReplaceClick: () -> Unit = {},
	onCardClick: () -> Unit = {},
) {
	// Upload and Processing are matched as single values, while Present is matched by type because
	// it carries the cvName shown on the card. Any callback the chosen state does not use is
	// dropped.
	when (cvCardUI) {
		CvUploadState.Upload ->
			CvUpload(modifier = modifier, onUploadClick = onUploadClick)

		CvUploadState.Processing ->
			CvProcessing(modifier = modifier)

		is CvUploadState.Present ->
			CvPresent(
				modifier = modifier,
				cvName = cvCardUI.cvName,
				onCardClick = onCardClick,
				onReplaceClick = onReplaceClick
			)
	}
}

@Composable
private fun CvUpload(
	modifier: Modifier = Modifier,
	onUploadClick: () -> Unit = {},
) {
	// Modifier order matters here. The 0.5dp inset comes before the stroke border and the click
	// handler, so both sit just inside the card edge. The 16dp side padding comes after clickable,
	// so the whole bordered area stays tappable while only the text is inset.
	BasicCard(
		modifier = modifier,
		contentModifier = Modifier
			.fillMaxWidth()
			.padding(0.5.dp)
			.drawStrokeBorder(JobSeekerAppTheme.colorsLegacy.strokeBorder, 1.dp, 3.dp, 12.dp)
			.clickable(onClick = onUploadClick)
			.padding(start = 16.dp, end = 16.dp)
			.withSemanticsTag("tagCvEmptyCard"),
		backgroundColor = JobSeekerAppTheme.colorsLegacy.cardBackground
	) {
		Text(
			text = stringResource(id = R.string.upload_a_cv),
			style = JobSeekerAppTheme.typographyLegacy.cardTitle,
			color = JobSeekerAppTheme.colorsLegacy.titleText
		)
	}
}

@Composable
private fun CvProcessing(
	modifier: Modifier = Modifier,
) {
	// No children are passed, so this state shows only the processing background colour inside the
	// shared frame.
	BasicCard(
		modifier = modifier,
		contentModifier = Modifier
			.fillMaxWidth()
			.padding(start = 16.dp, end = 16.dp)
			.withSemanticsTag("tagCvProcessingCard"),
		backgroundColor = JobSeekerAppTheme.colorsLegacy.processingBackground
	) {}
}

@Composable
private fun CvPresent(
	modifier: Modifier = Modifier,
	cvName: String,
	onCardClick: () -> Unit = {},
	onReplaceClick: () -> Unit = {}
) {
	// The 12dp border shape matches BasicCard's corner radius, so the outline follows the card
	// edge. Only start padding is set, because the button at the end of the row adds its own 6dp
	// end padding.
	BasicCard(
		modifier = modifier,
		contentModifier = Modifier
			.fillMaxWidth()
			.border(
				width = 1.dp,
				color = JobSeekerAppTheme.colorsLegacy.border,
				shape = RoundedCornerShape(size = 12.dp)
			)
			.clickable(onClick = onCardClick)
			.padding(start = 16.dp)
			.withSemanticsTag("tagCvPresentCard"),
		backgroundColor = JobSeekerAppTheme.colorsLegacy.cardBackground,
		contentAlignment = Alignment.Top
	) {
		// The row aligns children to the top, so the image and the text column each override that
		// to stay centred, while the button keeps the top alignment.
		Image(
			painter = painterResource(id = R.drawable.ic_cv),
			contentDescription = null,
			modifier = Modifier
				.align(Alignment.CenterVertically),
		)
		// A weight of 1 gives this column all the width left after the image and button, which
		// pushes the button to the row's end.
		Column(
			modifier = Modifier
				.padding(start = 10.dp)
				.weight(weight = 1f)
				.align(Alignment.CenterVertically),
		) {
			Text(
				text = stringResource(id = R.string.cv),
				style = JobSeekerAppTheme.typographyLegacy.cardTitle,
				color = JobSeekerAppTheme.colorsLegacy.titleText,
			)
			// Limited to one line so a long name cannot add height inside the fixed 84dp card.
			Text(
				modifier = Modifier
					.padding(top = 6.dp)
					.withSemanticsTag("tagCvPresentCardCvName"),
				text = cvName,
				style = JobSeekerAppTheme.typographyLegacy.cardSubtitle,
				color = JobSeekerAppTheme.colorsLegacy.subtitleText,
				maxLines = 1
			)
		}
		// With the row's top alignment, the 6dp top padding places this button near the top
		// corner. Its click calls onReplaceClick, not the card-wide onCardClick.
		BorderlessButtonSmall(
			text = stringResource(id = R.string.replace),
			modifier = Modifier
				.padding(top = 6.dp, end = 6.dp),
			onClick = onReplaceClick
		)
	}
}

/**
 * The caller's modifier goes on the outer Card and contentModifier on the inner Row.
 * contentAlignment defaults to centring children vertically, and only CvPresent changes it.
 */
@Composable
private fun BasicCard(
	modifier: Modifier,
	contentModifier: Modifier = Modifier,
	backgroundColor: Color,
	contentAlignment: Alignment.Vertical = Alignment.CenterVertically,
	content: @Composable RowScope.() -> Unit
) {
	// The height is fixed at 84dp for every state, so switching between upload, processing and
	// present keeps the same card size.
	Card(
		modifier = modifier.height(84.dp),
		shape = RoundedCornerShape(size = 12.dp),
		backgroundColor = backgroundColor,
		elevation = 4.dp
	) {
		Row(
			modifier = contentModifier,
			verticalAlignment = contentAlignment
		) {
			content()
		}
	}
}
