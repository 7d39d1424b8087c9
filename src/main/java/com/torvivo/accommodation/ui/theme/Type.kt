/*
 * Builds the app's Material 3 typography from two variable fonts. Display and headline roles use
 * the serif family, and title, body and label roles use the sans family. AstorTheme installs the
 * result.
 */
package com.torvivo.accommodation.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.torvivo.accommodation.R

// Self-hosted variable fonts in res/font/ (Playfair Display → display, Inter → UI).
private fun serif(weight: Int) = Font(
    R.font.playfair_variable,
    weight = FontWeight(weight),
    variationSettings = FontVariation.Settings(FontVariation.weight(weight))
)
/**
 * As in serif, the weight picks the family entry and the variation sets the font's weight axis to
 * the same number.
 */
private fun sans(weight: Int) = Font(
    R.font.inter_variable,
    weight = FontWeight(weight),
    variationSettings = FontVariation.Settings(FontVariation.weight(weight))
)

/**
 * Declares weights 400, 500, 600 and 700, which match the Normal, Medium, SemiBold and Bold used
 * in AppTypography.
 */
val playfair = FontFamily(serif(400), serif(500), serif(600), serif(700))
val inter = FontFamily(sans(400), sans(500), sans(600), sans(700))

/**
 * Sizes are in sp; for example, display(44, Bold, 48, -1.0) sets 44 sp glyphs on 48 sp lines with
 * -1 sp letter spacing.
 */
private fun display(size: Int, weight: FontWeight, lh: Int, track: Double = -0.5) =
    TextStyle(fontFamily = playfair, fontWeight = weight, fontSize = size.sp, lineHeight = lh.sp, letterSpacing = track.sp)

private fun body(size: Int, weight: FontWeight, lh: Int, track: Double = 0.0) =
    TextStyle(fontFamily = inter, fontWeight = weight, fontSize = size.sp, lineHeight = lh.sp, letterSpacing = track.sp)

/**
 * Roles not passed here, such as displaySmall and titleSmall, keep the Typography defaults.
 */
val AppTypography = Typography(
    displayLarge   = display(44, FontWeight.Bold, 48, -1.0),
    displayMedium  = display(34, FontWeight.SemiBold, 40, -0.6),
    headlineLarge  = display(27, FontWeight.SemiBold, 33, -0.4),
    headlineSmall  = display(21, FontWeight.Medium, 27, -0.2),
    titleLarge     = body(17, FontWeight.SemiBold, 23),
    titleMedium    = body(15, FontWeight.SemiBold, 21),
    bodyLarge      = body(15, FontWeight.Normal, 23),
    bodyMedium     = body(14, FontWeight.Normal, 21),
    bodySmall      = body(13, FontWeight.Normal, 19),
    labelLarge     = body(13, FontWeight.SemiBold, 16, 0.4),
    labelMedium    = body(12, FontWeight.Medium, 15, 0.6),
    labelSmall     = body(11, FontWeight.Medium, 14, 1.2),
)
