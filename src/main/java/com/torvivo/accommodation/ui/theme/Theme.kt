package com.torvivo.accommodation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Light scheme only. Roles not set here keep Material 3 light defaults. Both outline roles share
 * hair, so borders never differ in strength.
 */
private val Scheme = lightColorScheme(
    primary = pine, onPrimary = cream, primaryContainer = pineSoft, onPrimaryContainer = pineDeep,
    secondary = terracotta, onSecondary = linen, secondaryContainer = terraSoft, onSecondaryContainer = terracotta,
    background = cream, onBackground = ink,
    surface = linen, onSurface = ink, surfaceVariant = sand, onSurfaceVariant = inkSoft,
    outline = hair, outlineVariant = hair,
)

@Composable
fun AstorTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = Scheme, typography = AppTypography, content = content)
}
