package com.torvivo.accommodation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Light scheme only. Roles not set here keep Material 3 light defaults. Both outline roles share
 * Hair, so borders never differ in strength.
 */
private val Scheme = lightColorScheme(
    primary = Pine, onPrimary = Cream, primaryContainer = PineSoft, onPrimaryContainer = PineDeep,
    secondary = Terracotta, onSecondary = Linen, secondaryContainer = TerraSoft, onSecondaryContainer = Terracotta,
    background = Cream, onBackground = Ink,
    surface = Linen, onSurface = Ink, surfaceVariant = Sand, onSurfaceVariant = InkSoft,
    outline = Hair, outlineVariant = Hair,
)

@Composable
fun AstorTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = Scheme, typography = AppTypography, content = content)
}
