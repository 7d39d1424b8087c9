/*
 * Shows the detail page for one stay: a vertically scrolling column of hero photo, room counts,
 * description, amenities and an agent contact row, with a booking bar drawn on top of it at the
 * bottom of the same Box. The view model supplies favourite status, the price text and the
 * instant-book flag, and the favourite toggle writes back to it. The booking request is only a
 * local flag that flips the button's label and icon. Navigation back and contacting the agent go
 * out through the caller's callbacks.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.AssetImage
import com.torvivo.accommodation.ui.GhostButton
import com.torvivo.accommodation.ui.Hairline
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.PhotoScrim
import com.torvivo.accommodation.ui.PrimaryButton
import com.torvivo.accommodation.ui.RatingRow
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.good
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.sand
import com.torvivo.accommodation.ui.theme.terracotta

@Composable
fun StayDetailScreen(vm: AppViewModel, stay: Stay, onBack: () -> Unit, onContact: () -> Unit) {
    // Plain remember keeps this only while the screen stays in composition, so it is lost on
    // leaving or on a configuration change. The button below only ever sets it to true.
    var booked by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        // Padding comes after verticalScroll, so it belongs to the scrolled content. That extra
        // 110dp lets the last row scroll clear of the pinned booking bar rather than ending hidden
        // beneath it.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 110.dp)) {
            // hero photo
            Box(Modifier.fillMaxWidth().height(320.dp), contentAlignment = Alignment.TopStart) {
                // Both layers use matchParentSize, so they fill the fixed 320dp box without
                // affecting its size. The scrim is drawn after the photo so it darkens it behind
                // the cream icons and text.
                AssetImage(stay.thumbAsset, stay.name, Modifier.matchParentSize())
                PhotoScrim(Modifier.matchParentSize())
                // A semi-transparent dark circle behind the icon keeps it visible on any photo.
                Box(Modifier.align(Alignment.TopStart).padding(14.dp).size(40.dp).clip(CircleShape).background(Color(0x66000000)).clickable(onClick = onBack), contentAlignment = Alignment.Center) { Ic(R.drawable.ic_arrow_left, tint = cream, size = 20) }
                Box(Modifier.align(Alignment.TopEnd).padding(14.dp).size(40.dp).clip(CircleShape).background(Color(0x66000000)).clickable { vm.toggleFavourite(stay.id) }, contentAlignment = Alignment.Center) {
                    // The favourite state is read during composition, giving terracotta when
                    // favourited and cream otherwise.
                    Ic(R.drawable.ic_heart, tint = if (vm.isFavourite(stay.id)) terracotta else cream, size = 19)
                }
                // Placed last in the Box, so the location label draws above the scrim.
                Row(Modifier.align(Alignment.BottomStart).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    Ic(R.drawable.ic_map_pin, tint = cream, size = 14); Spacer(Modifier.width(6.dp))
                    Text(stay.location, color = cream, style = MaterialTheme.typography.labelLarge)
                }
            }
            Column(Modifier.padding(20.dp)) {
                // The weight gives the name the row's remaining width, so a long name wraps
                // instead of overflowing.
                Row(verticalAlignment = Alignment.CenterVertically) { Text(stay.name, color = ink, style = MaterialTheme.typography.displayMedium, modifier = Modifier.weight(1f)) }
                Spacer(Modifier.height(8.dp))
                RatingRow(stay.rating, stay.reviews)
                Spacer(Modifier.height(18.dp))
                // Each StatBox gets weight 1f, splitting the row into three equal columns whatever
                // the digit counts.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    StatBox("${stay.beds}", "Bedrooms", R.drawable.ic_bed_double, Modifier.weight(1f))
                    StatBox("${stay.baths}", "Bathrooms", R.drawable.ic_bath, Modifier.weight(1f))
                    StatBox("${stay.sleeps}", "Sleeps", R.drawable.ic_users, Modifier.weight(1f))
                }
                Spacer(Modifier.height(22.dp))
                Text("About this place", color = ink, style = MaterialTheme.typography.headlineSmall)
                Spacer(Modifier.height(8.dp))
                // The stay's blurb and its category description are joined with a single space
                // into one paragraph.
                Text("${stay.blurb} ${stay.category.description}", color = inkSoft, style = MaterialTheme.typography.bodyLarge)
                Spacer(Modifier.height(22.dp))
                Text("What's here", color = ink, style = MaterialTheme.typography.headlineSmall)
                Spacer(Modifier.height(12.dp))
                FlowAmenities(stay)
                Spacer(Modifier.height(22.dp))
                Hairline()
                Spacer(Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Ic(R.drawable.ic_circle_user_round, tint = pine, size = 34); Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text("Rosalind, your agent", color = ink, style = MaterialTheme.typography.titleMedium)
                        Text("Knows this stay personally", color = inkSoft, style = MaterialTheme.typography.bodySmall)
                    }
                    GhostButton("Ask", icon = R.drawable.ic_message_circle, onClick = onContact)
                }
            }
        }
        // booking bar pinned to the bottom, over the scrolling content
        Column(Modifier.align(Alignment.BottomCenter)) {
            Hairline()
            Row(Modifier.fillMaxWidth().background(cream).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // The price string comes already formatted from the view model. Bottom
                        // alignment lines the small per-night suffix up with the bottom of the
                        // large price.
                        Text(vm.price(stay), color = ink, style = MaterialTheme.typography.displayMedium)
                        Text(" / night", color = inkFaint, style = MaterialTheme.typography.bodyMedium)
                    }
                    // This flag belongs to the view model rather than to the stay, so the line
                    // appears or not for every stay alike.
                    if (vm.instantBook) Text("Instant book available", color = good, style = MaterialTheme.typography.bodySmall)
                }
                Spacer(Modifier.width(14.dp))
                // The click changes only local state and calls nothing on the view model, so it
                // just swaps the label and the icon.
                PrimaryButton(if (booked) "Requested ✓" else "Request to book", icon = if (booked) R.drawable.ic_check else R.drawable.ic_calendar, onClick = { booked = true })
            }
        }
    }
}

@Composable
private fun StatBox(value: String, label: String, icon: Int, modifier: Modifier = Modifier) {
    // The caller's modifier comes first so its weight applies to the outer size. Clip then comes
    // before background so the sand fill takes the rounded corners.
    Column(modifier.clip(RoundedCornerShape(14.dp)).background(sand).padding(horizontal = 12.dp, vertical = 14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Ic(icon, tint = pine, size = 20); Spacer(Modifier.height(6.dp))
        Text(value, color = ink, style = MaterialTheme.typography.titleLarge)
        Text(label, color = inkFaint, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun FlowAmenities(stay: Stay) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Amenities are laid out two per row. For example, 5 amenities give rows of 2, 2 and 1,
        // and an empty list draws nothing.
        stay.amenities.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                // Each cell has weight 1f, so the two cells in a full row split the width evenly.
                row.forEach { a -> Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) { Ic(a.icon, tint = pine, size = 18); Spacer(Modifier.width(10.dp)); Text(a.label, color = ink, style = MaterialTheme.typography.bodyMedium) } }
                // An odd last row gets a weighted spacer, so its single item stays at half width,
                // aligned with the left column above, instead of stretching across.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}
