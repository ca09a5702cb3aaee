/*
 * Holds the older theme's colours as top-level vals, so they are referenced by name with no owning
 * object. Three component names at the end alias palette entries. The numbers carry no role. Some
 * entries repeat exactly (legacyPalette25, 38 and 41; legacyPalette16 and 46), so changing one
 * leaves its twins as they were.
 */
package com.jalderex.jobs.components.compose.theme.legacy

import androidx.compose.ui.graphics.Color

/**
 * Colours for the older theme (top-level values), each an ARGB value. Many repeat ones in ThemeColors.
 */
val legacyPalette01 = Color(0xFFE7E8EE)
val legacyPalette02 = Color(0xFFB5B9CB)
val legacyPalette03 = Color(0xFF8388A7)
val legacyPalette04 = Color(0xFF535A86)
val legacyPalette05 = Color(0xFF212B63)
val legacyPalette06 = Color(0xFF081351)
val legacyPalette07 = Color(0xFFFFFFFF)
/**
 * Top byte 0x33 is alpha 51 of 255, about 20% opacity, over the same RGB as legacyPalette07.
 */
val legacyPalette08 = Color(0x33FFFFFF)
val legacyPalette09 = Color(0xFFF8F8F8)
val legacyPalette10 = Color(0xFFE4E4E4)
val legacyPalette11 = Color(0xFFC8C8C8)
val legacyPalette12 = Color(0xFFA0A0A2)
val legacyPalette13 = Color(0xFF76777A)
val legacyPalette14 = Color(0xFF4D5054)
val legacyPalette15 = Color(0xFF2E3237)
val legacyPalette16 = Color(0xFF21272B)
val legacyPalette17 = Color(0xFF0F151A)
/**
 * Same RGB as legacyPalette17, at alpha 0x33.
 */
val legacyPalette18 = Color(0x330F151A)
val legacyPalette19 = Color(0xFF3F727D)
val legacyPalette20 = Color(0xFF6FCFE1)
val legacyPalette21 = Color(0xFFF1FBFC)
val legacyPalette22 = Color(0xFFFFCCF5)
val legacyPalette23 = Color(0xFFFFB3F0)
val legacyPalette24 = Color(0xFFFF99EB)
val legacyPalette25 = Color(0xFFFF00CD)
val legacyPalette26 = Color(0xFFCF04A9)
val legacyPalette27 = Color(0xFFF3F3FE)
val legacyPalette28 = Color(0xFFE9E9FE)
val legacyPalette29 = Color(0xFFD2D2FC)
val legacyPalette30 = Color(0xFFBCBCFB)
val legacyPalette31 = Color(0xFF1E1EF0)
val legacyPalette32 = Color(0xFF1B1CC5)
val legacyPalette33 = Color(0xFF151970)
/**
 * Same RGB as legacyPalette37, at alpha 0x33.
 */
val legacyPalette34 = Color(0x333D8439)
val legacyPalette35 = Color(0xFFEEF8ED)
val legacyPalette36 = Color(0xFFE32424)
val legacyPalette37 = Color(0xFF3D8439)
val legacyPalette38 = Color(0xFFFF00CD)
val legacyPalette39 = Color(0xFFE95050)
val legacyPalette40 = Color(0xFF73C36B)
val legacyPalette41 = Color(0xFFFF00CD)
val legacyPalette42 = Color(0xFFFF4DDC)
val legacyPalette43 = Color(0xFF9F0885)
val legacyPalette44 = Color(0xFFA5A5F9)
/**
 * Alpha 0xCC (204 of 255, 80%) over legacyPalette46's RGB.
 */
val legacyPalette45 = Color(0xCC21272B)
val legacyPalette46 = Color(0xFF21272B)
val legacyPalette47 = Color(0xFFFCFCFC)

// Named colours of single older components, taken from the palette above.
val primaryButtonTextColor = legacyPalette07
/**
 * These names refer to the palette vals, so editing legacyPalette42 or legacyPalette31 changes
 * them too.
 */
val saveJobButtonSelected = legacyPalette42
val LegacyIconTint = legacyPalette31
