/*
 * Maps each CvUploadError case to the matching dialog, or to no dialog at all. The error cases
 * show an InfoDialog closed through onCloseDialog, and the replace confirmation offers two
 * choices, sending only the positive one to onCvReplaceConfirmed. Because the when is used as a
 * statement, a case added to CvUploadError is not forced to get a branch here.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadError
import com.jalderex.jobs.components.compose.dialog.InfoDialog
import com.jalderex.jobs.components.compose.dialog.TwoOptionsDialog
import com.jalderex.jobs.utils.extensions.stripTrailingZeros

@Composable
fun CvDialog(
    cvDialogUI: CvUploadError,
    onCloseDialog: () -> Unit,
    onCvReplaceConfirmed: () -> Unit,
) {
    when (cvDialogUI) {
        is CvUploadError.CvFileTooBig ->
            InfoDialog(
                title = stringResource(R.string.cvFileIsTooBigTitle),
                description = stringResource(
                    R.string.cvFileIsTooBigBody,
                    stripTrailingZeros(cvDialogUI.megabytesLimit.toString()),
                ),
                onAction = onCloseDialog
            )
        is CvUploadError.WrongCvType -> {
            // The body is an annotated string so the list of allowed types can be bold while the
            // explanatory sentence above it stays in the normal weight.
            val body = buildAnnotatedString {
                append(stringResource(R.string.cvFileNotSupported))
                append("\n")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // For example, supportedTypes of pdf and docx appears as "pdf, docx" on its
                    // own line below the message.
                    append(cvDialogUI.supportedTypes.joinToString(", "))
                }
            }

            InfoDialog(
                title = stringResource(R.string.cvFileNotSupportedHeader),
                description = body,
                onAction = onCloseDialog
            )
        }
        CvUploadError.ShowCvReplaceConfirmation ->
            TwoOptionsDialog(
                text = stringResource(R.string.replaceCVTitle),
                description = stringResource(R.string.replaceCVNote),
                positiveButtonText = stringResource(id = R.string.replace),
                negativeButtonText = stringResource(R.string.cancel),
                positiveAction = onCvReplaceConfirmed,
                negativeAction = onCloseDialog
            )
        // Empty shows nothing, so the caller keeps this state whenever no dialog should be
        // visible.
        CvUploadError.Empty -> Unit
    }
}
