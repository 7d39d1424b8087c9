/*
 * Renders a scrolling page for one category: a hero photo with the category's tagline and title,
 * then its description with two pills, then one card for each stay in that category. The stays
 * come from Catalog.byCategory. Each card reads its price and favourite state from the view model
 * and sends favourite taps back to it. A tap on the card itself goes to the caller through onStay.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Catalog
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.AssetImage
import com.torvivo.accommodation.ui.PhotoScrim
import com.torvivo.accommodation.ui.Pill
import com.torvivo.accommodation.ui.StayCard
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.inkSoft

@Composable
fun CategoryScreen(vm: AppViewModel, category: Category, onStay: (Stay) -> Unit) {
    // One list feeds both the count pill and the cards below, so within a composition the count
    // matches the number of cards drawn.
    val stays = Catalog.byCategory(category)
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 36.dp)
    ) {
        // The fixed 300dp height gives the matchParentSize children a size to fill.
        Box(Modifier.fillMaxWidth().height(300.dp)) {
            AssetImage(assetPath = category.heroAsset, contentDescription = category.title, modifier = Modifier.matchParentSize())
            // Box stacks children in call order, so the scrim sits above the photo and below the
            // cream text it keeps readable.
            PhotoScrim(Modifier.matchParentSize())
            Column(Modifier.align(Alignment.BottomStart).padding(20.dp)) {
                Text(category.tagline.uppercase(), color = cream, style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.height(8.dp))
                Text(category.title, color = cream, style = MaterialTheme.typography.displayMedium)
            }
        }
        Column(Modifier.padding(20.dp)) {
            Text(category.description, color = inkSoft, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // For example, three stays give "3 stays", and an empty category gives "0 stays".
                Pill("${stays.size} stays", category.icon)
                Spacer(Modifier.width(8.dp))
                Pill("Hand-picked", R.drawable.ic_heart)
            }
        }
        Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Cards are composed all at once because the whole page scrolls as one Column. An
            // empty list leaves this section blank.
            stays.forEach { stay ->
                StayCard(stay, vm.price(stay), vm.isFavourite(stay.id), { vm.toggleFavourite(stay.id) }, { onStay(stay) })
            }
        }
    }
}
