package com.torvivo.accommodation.ui.theme

import androidx.compose.ui.graphics.Color

// Light palette — warm neutrals, one deep pine accent.
val pine        = Color(0xFF2E5A4C)   // primary accent (deep pine)
/**
 * Text and icons drawn on pineSoft containers (onPrimaryContainer).
 */
val pineDeep    = Color(0xFF1F4034)
val pineSoft    = Color(0xFFE9F0EC)   // tinted fill for accent containers
val sage        = Color(0xFF7FA090)
val terracotta  = Color(0xFFC2703D)   // warm secondary accent
/**
 * Secondary container fill; terracotta itself is the text colour on it.
 */
val terraSoft   = Color(0xFFF6E9DF)
val gold        = Color(0xFFB8894B)

// Backgrounds
val cream       = Color(0xFFFAF7F1)   // app background
val sand        = Color(0xFFF1EBE0)   // surface variant
/**
 * Pure opaque white despite the name; also text on terracotta.
 */
val linen       = Color(0xFFFFFFFF)   // surface

// Ink (text)
val ink         = Color(0xFF211E1A)
val inkSoft     = Color(0xFF5A544C)
val inkFaint    = Color(0xFF938B7E)
val hair        = Color(0xFFE6DFD3)   // hairlines / borders

val star        = Color(0xFFD9A441)
val good        = Color(0xFF3E7C5A)
