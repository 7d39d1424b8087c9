/*
 * Builds the app's top bar: an identity row with menu and search icon buttons around the wordmark,
 * then a horizontally scrolling row of pill tabs, then a hairline divider. TopBar builds the tab
 * list once from Home plus every Category entry. It marks a tab selected when the tab's key equals
 * the caller's active string. A tap only calls onSelect, so the caller owns the selection and must
 * pass the new key back as active for the highlight to move, while NavTab animates the colour
 * change.
 */
package com.torvivo.accommodation.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inter
import com.torvivo.accommodation.ui.theme.linen
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.playfair
import com.torvivo.accommodation.ui.theme.terracotta

/** A top-bar tab: Home, or one per [Category], keyed by the category's id. */
sealed class Dest(val key: String, val label: String, @DrawableRes val icon: Int) {
    data object Home : Dest("home", "Home", R.drawable.ic_house)
    /**
     * The key is the category's id, so an id equal to "home" or to another category's id would
     * make more than one tab light up for the same active value.
     */
    data class Cat(val category: Category) : Dest(category.id, category.title, category.icon)
}

@Composable
fun TopBar(
    active: String,
    onSelect: (Dest) -> Unit,
    onMenu: () -> Unit,
    onSearch: () -> Unit,
) {
    // With no remember keys, the list is built on first composition and reused on every
    // recomposition rather than rebuilt.
    val dests = remember { listOf<Dest>(Dest.Home) + Category.entries.map { Dest.Cat(it) } }

    Column(
        Modifier
            .fillMaxWidth()
            .background(cream)
    ) {
        // ── Identity row ──
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTap(R.drawable.ic_menu, "Menu", onMenu)
            Spacer(Modifier.width(6.dp))
            // Weight 1f gives the wordmark column all leftover width, which pushes the search icon
            // to the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    "Astor",
                    color = ink,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = playfair,
                    letterSpacing = (-0.5).sp,
                )
                Text(
                    "ACCOMMODATION",
                    color = terracotta,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter,
                    letterSpacing = 3.5.sp,
                )
            }
            IconTap(R.drawable.ic_search, "Search", onSearch)
        }

        // ── Category row ──
        Row(
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            dests.forEach { d ->
                val selected = d.key == active
                NavTab(d, selected) { onSelect(d) }
            }
        }

        Spacer(Modifier.height(8.dp))
        Hairline()
    }
}

@Composable
private fun IconTap(icon: Int, cd: String, onClick: () -> Unit) {
    // The interaction source is remembered so the same instance survives recomposition.
    val src = remember { MutableInteractionSource() }
    // The 42dp box gives a larger tap area than the 22dp icon. With selected fixed at false and
    // indication null, it acts as a plain click target with no visual press feedback.
    Box(
        Modifier
            .size(42.dp)
            .clip(CircleShape)
            .selectable(false, interactionSource = src, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The content description is set on the icon, so screen readers announce cd for this
        // button.
        Ic(icon, Modifier.semantics { contentDescription = cd }, ink, size = 22)
    }
}

@Composable
private fun NavTab(dest: Dest, selected: Boolean, onClick: () -> Unit) {
    // Each colour animates toward its new target whenever selected flips. On first composition it
    // starts at the target with no animation.
    val bg by animateColorAsState(if (selected) pine else linen, label = "bg")
    val fg by animateColorAsState(if (selected) cream else inkSoft, label = "fg")

    Row(
        Modifier
            .clip(RoundedCornerShape(22.dp))
            .background(bg)
            .selectable(selected = selected, interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Ic(dest.icon, tint = fg, size = 16)
        Spacer(Modifier.width(7.dp))
        Text(dest.label, color = fg, style = MaterialTheme.typography.labelLarge)
    }
}
