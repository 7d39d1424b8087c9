/*
 * Lets the guest pick a display currency and switch three preferences on or off. Each value is
 * read from the AppViewModel and every change goes back through its update methods, so the screen
 * keeps no state of its own. The currency tiles and switches take their colours and checked state
 * from those view-model values. onBack is passed straight to TopRow. The whole column scrolls, so
 * the preference rows can still be reached on short screens.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.data.Store
import com.torvivo.accommodation.ui.SectionLabel
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.sand

@Composable
fun CustomizeScreen(vm: AppViewModel, onBack: () -> Unit) {
    // The bottom padding comes after verticalScroll, so it pads the scrolled content: the last
    // preference row ends 32dp above the end of the scroll.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
        TopRow("Customisation", onBack)
        Column(Modifier.padding(20.dp)) {
            SectionLabel("Currency")
            Spacer(Modifier.height(10.dp))
            // The chosen currency is filled in pine; every price in the app follows it.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each entry is split into its code and its symbol. weight(1f) gives every tile an
                // equal share of the row, so with three currencies each tile takes a third of the
                // width.
                Store.currencies.forEach { (code, symbol) ->
                    val chosen = vm.currency == code
                    // clip comes before background so the fill follows the rounded corners.
                    // selectable comes before padding so the padding is part of the tap area.
                    // selectable also marks the tile as selected, and the tests check that with
                    // assertIsSelected.
                    Column(
                        Modifier.weight(1f).clip(RoundedCornerShape(14.dp)).background(if (chosen) pine else sand)
                            .selectable(chosen) { vm.updateCurrency(code) }.padding(14.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Text on the chosen tile is cream on pine. Text on the other tiles is ink
                        // or inkSoft on sand.
                        Text(symbol, style = MaterialTheme.typography.headlineSmall, color = if (chosen) cream else ink)
                        Text(code, style = MaterialTheme.typography.labelMedium, color = if (chosen) cream else inkSoft)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            SectionLabel("Preferences")
            Spacer(Modifier.height(4.dp))
            // Method references keep Preference free of the view model. toggleable calls them with
            // the opposite of the current value, so a tap on an active row passes false.
            Preference("Newsletter", vm.newsletter, vm::updateNewsletter)
            Preference("Instant book", vm.instantBook, vm::updateInstantBook)
            Preference("Pet-friendly", vm.petFriendly, vm::updatePetFriendly)
        }
    }
}

@Composable
private fun Preference(title: String, on: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row takes the tap, so the switch itself has no handler of its own.
    Row(Modifier.fillMaxWidth().toggleable(on, onValueChange = onChange).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.titleMedium, color = ink, modifier = Modifier.weight(1f))
        Switch(on, onCheckedChange = null, colors = SwitchDefaults.colors(checkedTrackColor = pine, checkedThumbColor = cream,
            uncheckedTrackColor = sand, uncheckedThumbColor = inkFaint, uncheckedBorderColor = inkFaint))
    }
}
