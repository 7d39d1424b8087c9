/*
 * Shows a search page whose query text lives in local Compose state and whose results are
 * recomputed from the view model whenever that text changes. The body switches on the query: when
 * it is blank, suggestion chips and the saved stays appear; when a search returns nothing, a
 * message appears; otherwise a counted list of stay cards appears. Tapping a chip writes its text
 * into the query, which starts a new search. ResultRow turns each Stay into a StayCard using the
 * view model's price and favourite state, and FlowRowSimple lays the chips out in fixed rows of
 * three.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.SectionLabel
import com.torvivo.accommodation.ui.StayCard
import com.torvivo.accommodation.ui.theme.hair
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.linen
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.sand

// ------------------------------------------------------------------ Search
@Composable
fun SearchScreen(vm: AppViewModel, onBack: () -> Unit, onStay: (Stay) -> Unit) {
    // Held with remember rather than rememberSaveable, so the typed text is lost on configuration
    // changes such as rotation.
    var query by remember { mutableStateOf("") }
    // Keyed on query, so vm.search runs again only when the text changes, not on every
    // recomposition. It also runs for a blank query, but that branch never reads results.
    val results = remember(query) { vm.search(query) }

    Column(Modifier.fillMaxSize().padding(top = 8.dp)) {
        // Search field
        Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The clip comes before clickable so the ripple and the 40dp tap target stay circular.
            Box(Modifier.size(40.dp).clip(CircleShape).clickable { onBack() }, contentAlignment = Alignment.Center) {
                Ic(R.drawable.ic_arrow_left, tint = ink, size = 20)
            }
            Spacer(Modifier.width(6.dp))
            // weight(1f) lets the field take all the width left after the back button and the 6dp
            // spacer.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.weight(1f),
                textStyle = MaterialTheme.typography.bodyLarge,
                singleLine = true,
                placeholder = { Text("Search stays, places, amenities…", style = MaterialTheme.typography.bodyMedium) },
                leadingIcon = { Ic(R.drawable.ic_search, tint = inkFaint, size = 18) },
                trailingIcon = if (query.isNotEmpty()) {
                    {
                        // This clear button exists only while the query is non-empty; emptying the
                        // query switches the body back to the suggestions view.
                        Box(Modifier.clip(CircleShape).clickable { query = "" }) {
                            Ic(R.drawable.ic_x, tint = inkFaint, size = 18)
                        }
                    }
                } else null,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = ink, unfocusedTextColor = ink,
                    focusedContainerColor = linen, unfocusedContainerColor = linen,
                    focusedBorderColor = pine, unfocusedBorderColor = hair, cursorColor = pine
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
            )
        }

        // This uses isBlank while the clear button uses isNotEmpty, so a query of only spaces
        // shows the clear button but still shows suggestions.
        if (query.isBlank()) {
            Column(Modifier.padding(20.dp)) {
                SectionLabel("Try searching for")
                Spacer(Modifier.height(12.dp))
                val suggestions = listOf("Scotland", "Paris", "Pool", "Glamping", "Cabin", "Italy")
                FlowRowSimple(suggestions) { query = it }
                Spacer(Modifier.height(28.dp))
                // Favourites quick access
                if (vm.favouriteStays().isNotEmpty()) {
                    SectionLabel("Your saved stays")
                    Spacer(Modifier.height(6.dp))
                    Text("Tap the heart on any stay to save it here.", style = MaterialTheme.typography.bodySmall, color = inkFaint)
                }
            }
            // The favourites list is a sibling placed below the suggestion column, not inside it,
            // so only the cards scroll.
            LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                items(vm.favouriteStays()) { s -> ResultRow(vm, s, onStay) }
            }
        } else {
            // The empty state shows only when a non-blank query returns nothing; the typed text is
            // echoed back in quotes.
            if (results.isEmpty()) {
                Column(Modifier.fillMaxWidth().padding(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Ic(R.drawable.ic_search, tint = inkFaint, size = 34)
                    Spacer(Modifier.height(12.dp))
                    Text("Nothing yet for \"$query\"", style = MaterialTheme.typography.titleMedium, color = ink)
                    Spacer(Modifier.height(6.dp))
                    Text("Ask Virginia — she can find stays that aren't listed here.", style = MaterialTheme.typography.bodySmall, color = inkSoft)
                }
            } else {
                LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // The count is a separate lazy item placed ahead of the cards, so it scrolls
                    // away with the list.
                    item { Text("${results.size} stays", style = MaterialTheme.typography.bodySmall, color = inkSoft) }
                    items(results) { s -> ResultRow(vm, s, onStay) }
                }
            }
        }
    }
}

@Composable
private fun ResultRow(vm: AppViewModel, stay: Stay, onStay: (Stay) -> Unit) {
    // Favourite toggling goes through the view model by stay id, and opening passes the whole Stay
    // to the caller.
    StayCard(stay, vm.price(stay), vm.isFavourite(stay.id), { vm.toggleFavourite(stay.id) }, { onStay(stay) })
}

@Composable
private fun FlowRowSimple(items: List<String>, onTap: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Rows are cut by count, not by width: six suggestions give two rows of three, and seven
        // would give 3, 3 and 1.
        items.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Clip comes before background so the sand fill follows the rounded shape, and
                // padding comes after clickable so the whole chip, padding included, responds to
                // taps.
                row.forEach { s ->
                    Box(Modifier.clip(RoundedCornerShape(20.dp)).background(sand).clickable { onTap(s) }
                        .padding(horizontal = 14.dp, vertical = 9.dp)) {
                        Text(s, style = MaterialTheme.typography.labelLarge, color = ink)
                    }
                }
            }
        }
    }
}
