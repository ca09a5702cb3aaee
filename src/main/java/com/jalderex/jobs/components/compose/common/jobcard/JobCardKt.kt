/*
 * Renders one job listing as a tappable card. The top holds the title and status chips, with a
 * save-toggle heart overlaid in the top-right corner. Below, a row shows location, salary, job
 * type and company text beside the company logo. The card only reports taps upward. A tap on the
 * card content passes the job's id to onClick, while the heart passes the whole JobCardUI to
 * onSaveClick, so the caller owns the saved state and must re-render with a new jobState. The logo
 * is loaded asynchronously and decoded at LogoSize converted to pixels.
 */
package com.jalderex.jobs.components.compose.common.jobcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.common.jobstatus.JobStatuses
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.saveJobButtonSelected
import com.jalderex.jobs.feature.jobs.data.JobStatus

/**
 * Serves both as the on-screen logo size and, converted to pixels in CompanyLogo, as the decode
 * size requested from the image loader, so the two stay in step.
 */
internal val LogoSize = 70.dp
/**
 * 36dp is more than half of the 70dp square logo, so the rounded shape renders as a circle.
 */
internal val LogoRadius = 36.dp

@Composable
fun JobCard(
    job: JobCardUI,
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit = { _ -> },
    onSaveClick: (JobCardUI) -> Unit = {},
) {
    Card(
        shape = MaterialTheme.shapes.large.copy(CornerSize(12.dp)),
        backgroundColor = JobSeekerAppTheme.colorsLegacy.cardBg,
        modifier = modifier,
        content = {

            Column(
                modifier = Modifier
                    .clickable {
                        // Only the id goes out here, whereas the save callback receives the full
                        // model.
                        onClick(job.jobId)
                    },
            ) {
                // The Box lets the heart sit over the title column. The title's 56dp end padding
                // keeps its text from running under the heart: a 48dp IconButton plus 4dp padding
                // on each side is 56dp wide.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column {
                        Text(
                            text = job.title,
                            color = JobSeekerAppTheme.colorsLegacy.textLabel,
                            style = JobSeekerAppTheme.typographyLegacy.cardTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 56.dp
                            ),
                        )
                        JobStatuses(
                            statuses = job.statuses,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 4.dp,
                                end = 16.dp
                            ),
                        )
                    }

                    // isSaved is true only for JobStatus.SAVED, and every other state shows the
                    // outline heart. Nothing toggles locally, so the icon changes only when the
                    // caller supplies a new job.
                    HeartButton(
                        isSaved = job.jobState == JobStatus.SAVED,
                        onClick = { onSaveClick(job) },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                ) {
                    // weight(1f) gives the text column all width left after the logo, so long text
                    // ellipsizes instead of pushing the logo out of the row.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 16.dp,
                            ),
                    ) {
                        // Each of these three lines is capped at one line by DescriptionText.
                        DescriptionText(job.location)
                        DescriptionText(job.salary)
                        DescriptionText(job.jobType)

                        CompanyText(job.company)
                    }
                    // Bottom alignment keeps the logo level with the last text line when the text
                    // column is taller than the logo.
                    CompanyLogo(
                        modifier = Modifier.align(Alignment.Bottom),
                        imageUrl = job.imageUrl,
                    )
                }

            }
        }
    )
}

@Composable
private fun HeartButton(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    onClick: () -> Unit,
) {
    // Choosing icon, tint and description together keeps them consistent. The description names
    // the action a tap will perform, such as unsave when the job is already saved.
    val (icon, tint, contentDescription) = if (isSaved) {
        Triple(
            R.drawable.ic_heart_filled,
            saveJobButtonSelected,
            R.string.contentDescriptionUnsaveJob
        )
    } else {
        Triple(
            R.drawable.ic_heart,
            JobSeekerAppTheme.colorsLegacy.textCaption,
            R.string.contentDescriptionSaveJob
        )
    }

    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // A fixed 24dp icon is centered inside the larger button touch target.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(contentDescription),
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = tint
        )
    }
}

@Composable
private fun DescriptionText(text: String) {

    // Ellipsizes at one line, so values of any length keep the card height stable.
    Text(
        text = text,
        color = JobSeekerAppTheme.colorsLegacy.textLabel,
        style = JobSeekerAppTheme.typographyLegacy.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun CompanyText(text: String) {

    // The company name may wrap to two lines and uses the caption colour to set it apart from the
    // description lines above.
    Text(
        text = text,
        color = JobSeekerAppTheme.colorsLegacy.textCaption,
        style = JobSeekerAppTheme.typographyLegacy.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = Modifier.padding(
            top = 4.dp,
        ),
    )
}

@Composable
private fun CompanyLogo(
    modifier: Modifier = Modifier,
    imageUrl: String?,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Converts the logo size for the loader; for example, at density 2.0, 70dp becomes 140px.
    val logoPx = with(density) { LogoSize.roundToPx() }
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .size(logoPx)
        .crossfade(true)
        .build()
    // The painter is remembered across recompositions, and its state changes trigger
    // recomposition, which re-evaluates the Success check below.
    val painter = rememberAsyncImagePainter(request)

    // The logo is only shown once the image has loaded successfully.
    if (painter.state is AsyncImagePainter.State.Success) {
        // While loading or after an error nothing is drawn and no space is reserved. The weighted
        // text column then takes the full row width.
        Image(
            modifier = modifier
                .size(size = LogoSize)
                .clip(shape = RoundedCornerShape(LogoRadius))
                .border(
                    width = 1.dp,
                    color = JobSeekerAppTheme.colorsLegacy.border,
                    shape = RoundedCornerShape(LogoRadius)
                ),
            painter = painter,
            contentDescription = null,
        )
    }
}
