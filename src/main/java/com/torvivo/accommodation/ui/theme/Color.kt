package com.torvivo.accommodation.ui.theme

import androidx.compose.ui.graphics.Color

// Light palette — warm neutrals, one deep pine accent.
val Pine        = Color(0xFF2E5A4C)   // primary accent (deep pine)
/**
 * Text and icons drawn on PineSoft containers (onPrimaryContainer).
 */
val PineDeep    = Color(0xFF1F4034)
val PineSoft    = Color(0xFFE9F0EC)   // tinted fill for accent containers
val Sage        = Color(0xFF7FA090)
val Terracotta  = Color(0xFFC2703D)   // warm secondary accent
/**
 * Secondary container fill; Terracotta itself is the text colour on it.
 */
val TerraSoft   = Color(0xFFF6E9DF)
val Gold        = Color(0xFFB8894B)

// Backgrounds
val Cream       = Color(0xFFFAF7F1)   // app background
val Sand        = Color(0xFFF1EBE0)   // surface variant
/**
 * Pure opaque white despite the name; also text on Terracotta.
 */
val Linen       = Color(0xFFFFFFFF)   // surface

// Ink (text)
val Ink         = Color(0xFF211E1A)
val InkSoft     = Color(0xFF5A544C)
val InkFaint    = Color(0xFF938B7E)
val Hair        = Color(0xFFE6DFD3)   // hairlines / borders

val Star        = Color(0xFFD9A441)
val Good        = Color(0xFF3E7C5A)
