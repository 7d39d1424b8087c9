/*
 * Builds the app's home screen as one vertically scrolling column: a hero photo with a headline,
 * an intro with a contact button, one tile per Category entry, a horizontally scrolling carousel
 * of four catalog stays, and a strip of three trust points. The screen holds no state of its own
 * apart from remembered scroll positions. Prices and favourite flags come from the AppViewModel
 * passed in, and every navigation is handed back to the caller through the onCategory, onStay and
 * onContact callbacks. The private CategoryTile draws each category card.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Catalog
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.AssetImage
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.PhotoScrim
import com.torvivo.accommodation.ui.PrimaryButton
import com.torvivo.accommodation.ui.SectionLabel
import com.torvivo.accommodation.ui.StayCard
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.terraSoft
import com.torvivo.accommodation.ui.theme.terracotta

/**
 * The lambdas are only invoked on taps. The vm is read for price and favourite state on every
 * recomposition of the carousel, so changes exposed there show up without any extra wiring.
 */
@Composable
fun HomeScreen(
    vm: AppViewModel,
    onCategory: (Category) -> Unit,
    onStay: (Stay) -> Unit,
    onContact: () -> Unit,
) {
    // Padding comes after verticalScroll, so the 36 dp bottom gap belongs to the scrolled content.
    // It appears only once the user reaches the end, not as a fixed margin on the viewport.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 36.dp),
    ) {
        // ---- Hero ----
        Box(Modifier.fillMaxWidth().height(430.dp)) {
            // The asset path is a relative string handed to AssetImage unchanged; renaming the
            // file means editing this literal.
            AssetImage(
                "photos/hero_luxury.jpg",
                "Astor holiday homes",
                Modifier.fillMaxSize(),
            )
            // Box draws its children in order, so the scrim lies over the photo and under the text
            // that follows. matchParentSize makes it cover the photo without changing the Box's
            // measured size.
            PhotoScrim(Modifier.matchParentSize())
            // Aligning to BottomStart pins the headline block to the lower left corner of the 430
            // dp hero, whatever the text length.
            Column(
                Modifier.align(Alignment.BottomStart).padding(20.dp),
            ) {
                Text(
                    "YOUR PERSONAL TRAVEL AGENT",
                    color = cream,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    "The finest accommodation in the woods, in the city, or anywhere.",
                    color = cream,
                    style = MaterialTheme.typography.displayMedium,
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        // ---- Intro ----
        Column(Modifier.padding(horizontal = 20.dp)) {
            SectionLabel("Welcome to Astor")
            Spacer(Modifier.height(10.dp))
            Text(
                "Whether you're chasing quiet under the pines, a balcony over the " +
                    "rooftops, a night beneath the stars, or a house grand enough for " +
                    "everyone you love — Astor finds the stay that fits.",
                color = inkSoft,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(14.dp))
            Text(
                "Contact Helena, your personal agent, who will connect you to " +
                    "a myriad of holiday stays.",
                color = inkSoft,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(16.dp))
            PrimaryButton(
                "Contact Helena",
                icon = R.drawable.ic_message_circle,
                onClick = onContact,
            )
        }

        Spacer(Modifier.height(30.dp))

        // ---- Four ways to stay ----
        Column(Modifier.padding(horizontal = 20.dp)) {
            SectionLabel("Choose your kind of stay")
            Spacer(Modifier.height(4.dp))
            Text(
                "Four ways to get away",
                color = ink,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
        Spacer(Modifier.height(14.dp))
        Column(
            Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Category.entries is iterated in declaration order, so adding an enum constant adds a
            // tile automatically. Each lambda captures its own c, so a tap reports the tile's
            // category.
            Category.entries.forEach { c -> CategoryTile(c) { onCategory(c) } }
        }

        Spacer(Modifier.height(32.dp))

        // ---- Examples carousel ----
        Column(Modifier.padding(horizontal = 20.dp)) {
            SectionLabel("A few of Helena's favourites")
            Spacer(Modifier.height(4.dp))
            Text(
                "Examples to tempt you",
                color = ink,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
        Spacer(Modifier.height(14.dp))
        // As in the page column, padding follows horizontalScroll and scrolls with the cards. The
        // first card starts 20 dp in, in line with the other sections, and the last card keeps 20
        // dp after it.
        Row(
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // mapNotNull drops any id for which Catalog.byId returns null, so a missing entry
            // shortens the carousel instead of failing. For example, if "gla-3" is absent, three
            // cards render. The list is rebuilt on each recomposition of this Row.
            val examples = listOf("hou-1", "cab-1", "gla-3", "apt-1").mapNotNull { Catalog.byId(it) }
            examples.forEach { s ->
                Box(Modifier.width(300.dp)) {
                    // Favourite toggling goes through the view model by stay id, while opening a
                    // stay passes the whole Stay to the caller.
                    StayCard(
                        s,
                        vm.price(s),
                        vm.isFavourite(s.id),
                        { vm.toggleFavourite(s.id) },
                        { onStay(s) },
                    )
                }
            }
        }

        Spacer(Modifier.height(34.dp))

        // ---- Trust strip ----
        Column(Modifier.padding(horizontal = 20.dp)) {
            // Each Triple holds a drawable resource, a title and a body text, in that order,
            // matching the destructuring below.
            val points = listOf(
                Triple(R.drawable.ic_heart, "Hand-picked", "Every stay visited and vetted by Helena herself."),
                Triple(R.drawable.ic_message_circle, "One agent, always", "A real person who knows each place and answers fast."),
                Triple(R.drawable.ic_key, "No surprises", "The photos are the place. What you see is what you book."),
            )
            points.forEach { (ic, title, body) ->
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Clipping before background makes the soft fill take the 13 dp rounded shape.
                    // In the opposite order the square corners would show.
                    Box(
                        Modifier
                            .size(44.dp)
                            .clip(RoundedCornerShape(13.dp))
                            .background(terraSoft),
                        contentAlignment = Alignment.Center,
                    ) { Ic(ic, tint = terracotta, size = 20) }
                    Spacer(Modifier.width(14.dp))
                    Column {
                        Text(title, color = ink, style = MaterialTheme.typography.titleMedium)
                        Text(body, color = inkSoft, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * Draws one full-width, 150 dp category card: the hero image with a scrim, an icon, title and
 * tagline at the lower left, and an arrow badge at the top right. The whole card is one click
 * target that calls onClick.
 */
@Composable
private fun CategoryTile(category: Category, onClick: () -> Unit) {
    // clip precedes clickable, so both the image and the press indication are held to the 20 dp
    // rounded corners.
    Box(
        Modifier
            .fillMaxWidth()
            .height(150.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
    ) {
        AssetImage(category.heroAsset, category.title, Modifier.matchParentSize())
        PhotoScrim(Modifier.matchParentSize())
        Column(Modifier.align(Alignment.BottomStart).padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Ic(category.icon, tint = cream, size = 17)
                Spacer(Modifier.width(8.dp))
                Text(category.title, color = cream, style = MaterialTheme.typography.headlineSmall)
            }
            Spacer(Modifier.height(3.dp))
            Text(category.tagline, color = Color(0xFFEDE7DC), style = MaterialTheme.typography.bodySmall)
        }
        // The first padding keeps the badge 14 dp from the card's corner. The padding after the
        // background sets 8 dp of tinted space around the arrow icon inside the badge.
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .padding(14.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0x33000000))
                .padding(8.dp),
        ) { Ic(R.drawable.ic_arrow_right, tint = cream, size = 16) }
    }
}
