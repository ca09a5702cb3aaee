package com.jalderex.jobs.components.compose.theme

import androidx.compose.runtime.u
import androidx.compose.runtime.z1
import androidx.compose.ui.text.font.a0
import androidx.compose.ui.text.font.l
import androidx.compose.ui.text.font.p
import androidx.compose.ui.text.g0
import androidx.compose.ui.text.style.k
import androidx.compose.ui.unit.w

import com.jalderex.jobs.R

/**
 * The lambda calls createJobSeekerTypography, so this holder and any direct caller share one
 * definition of the style table.
 */
val LocalJobSeekerTypography: z1<JobSeekerTypography> = u.e { createJobSeekerTypography() }

fun createJobSeekerTypography(): JobSeekerTypography =
    JobSeekerTypography(
        headingMobileExtraLarge =
            g0(
                fontSize = w.e(32),
                lineHeight = w.e(40),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.h(),
            ),
        headingMobileLarge =
            g0(
                fontSize = w.e(24),
                lineHeight = w.e(32),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.h(),
            ),
        headingMobileMedium =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.h(),
            ),
        headingMobileSmall =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.h(),
            ),
        labelRegularLarge =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        labelRegularMedium =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        labelRegularSmall =
            g0(
                fontSize = w.e(14),
                lineHeight = w.e(16),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        labelRegularXSmall =
            g0(
                fontSize = w.e(12),
                lineHeight = w.e(16),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        labelRegularXXSmall =
            g0(
                fontSize = w.e(10),
                lineHeight = w.e(12),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        labelSemiBoldLarge =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
            ),
        labelSemiBoldMedium =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
            ),
        labelSemiBoldSmall =
            g0(
                fontSize = w.e(14),
                lineHeight = w.e(16),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
            ),
        labelSemiBoldXSmall =
            g0(
                fontSize = w.e(12),
                lineHeight = w.e(16),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
            ),
        labelSemiBoldXXSmall =
            g0(
                fontSize = w.e(10),
                lineHeight = w.e(12),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
            ),
        paragraphRegularLarge =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(28),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        paragraphRegularMedium =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        paragraphRegularSmall =
            g0(
                fontSize = w.e(14),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        paragraphRegularXSmall =
            g0(
                fontSize = w.e(12),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_regular)),
                fontWeight = a0.b.e(),
            ),
        paragraphBoldLarge =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(28),
                fontFamily = l.a(p.b(R.font.red_hat_text_bold)),
                fontWeight = a0.b.h(),
            ),
        paragraphBoldMedium =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_bold)),
                fontWeight = a0.b.h(),
            ),
        paragraphBoldSmall =
            g0(
                fontSize = w.e(14),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_bold)),
                fontWeight = a0.b.h(),
            ),
        paragraphBoldXSmall =
            g0(
                fontSize = w.e(12),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_bold)),
                fontWeight = a0.b.h(),
            ),
        paragraphLinkLarge =
            g0(
                fontSize = w.e(18),
                lineHeight = w.e(28),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
                textDecoration = k.b.d(),
            ),
        paragraphLinkMedium =
            g0(
                fontSize = w.e(16),
                lineHeight = w.e(24),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
                textDecoration = k.b.d(),
            ),
        paragraphLinkSmall =
            g0(
                fontSize = w.e(14),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
                textDecoration = k.b.d(),
            ),
        paragraphLinkXSmall =
            g0(
                fontSize = w.e(12),
                lineHeight = w.e(20),
                fontFamily = l.a(p.b(R.font.red_hat_text_medium)),
                fontWeight = a0.b.g(),
                textDecoration = k.b.d(),
            ),
    )
