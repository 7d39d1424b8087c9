/*
 * Builds a full-screen navigation menu in Compose: a header with a close button, a gradient
 * account card, a list of tappable rows and a footer. MenuScreen reads only two things from the
 * view model, the current guest and the size of the favourites collection. Every tap goes back to
 * the caller through the lambdas it receives, so navigation happens outside this screen. Each row
 * is drawn by the private MenuItem helper from an icon resource, a title, a subtitle and a click
 * callback.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.ui.Hairline
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.pineDeep
import com.torvivo.accommodation.ui.theme.sand

@Composable
fun MenuScreen(vm: AppViewModel, onClose: () -> Unit, onSearch: () -> Unit, onAccount: () -> Unit, onCustomize: () -> Unit, onContact: () -> Unit) {
    // The whole menu, footer included, sits in one vertically scrolling column, so on short
    // screens the lower rows are reached by scrolling rather than being cut off.
    Column(Modifier.fillMaxSize().background(cream).verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().padding(start = 20.dp, end = 12.dp, top = 14.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight takes all spare width, which pushes the close button to the right edge.
            Column(Modifier.weight(1f)) {
                Text("Menu", style = MaterialTheme.typography.displayMedium, color = ink)
            }
            // Clipping before clickable keeps the press ripple inside the 42dp circle instead of a
            // square.
            Box(Modifier.size(42.dp).clip(CircleShape).clickable { onClose() }, contentAlignment = Alignment.Center) {
                Ic(R.drawable.ic_x, tint = ink, size = 22)
            }
        }
        // account block
        Box(Modifier.padding(horizontal = 20.dp, vertical = 8.dp).fillMaxWidth()
            .clip(RoundedCornerShape(20.dp)).background(Brush.linearGradient(listOf(pine, pineDeep))).clickable { onAccount() }.padding(20.dp)) {
            // The card modifier chain clips, fills the gradient and then sets clickable before its
            // inner 20dp padding, so the whole card, padding included, opens the account callback.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(48.dp).clip(CircleShape).background(cream.copy(alpha = 0.18f)), contentAlignment = Alignment.Center) {
                    Ic(R.drawable.ic_circle_user_round, tint = cream, size = 26)
                }
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    // When vm.guest is null, these two lines show the sign-in prompt and its
                    // tagline in place of the guest's name and email.
                    Text(vm.guest?.name ?: "Sign in or join", color = cream, style = MaterialTheme.typography.titleLarge)
                    Text(vm.guest?.email ?: "Save stays and book faster", color = cream.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall)
                }
                Ic(R.drawable.ic_chevron_right, tint = cream, size = 20)
            }
        }

        Spacer(Modifier.height(12.dp))
        MenuItem(R.drawable.ic_search, "Search", "Find a destination or a stay", onClick = onSearch)
        MenuItem(R.drawable.ic_sliders_horizontal, "Customisation", "Currency, preferences and more", onClick = onCustomize)
        // This row uses onAccount, the same callback as the account card above.
        MenuItem(R.drawable.ic_circle_user_round, "Account settings", "Your details and saved stays", onClick = onAccount)
        // The subtitle is built from the favourites count each time this composes; with 3
        // favourites it reads "3 saved". Tapping it calls onSearch, the same callback as the
        // Search row.
        MenuItem(R.drawable.ic_heart, "Saved stays", "${vm.favourites.size} saved", onClick = onSearch)
        MenuItem(R.drawable.ic_message_circle, "Contact Virginia", "Your personal agent", onClick = onContact)

        Spacer(Modifier.height(20.dp))
        Column(Modifier.padding(horizontal = 20.dp)) {
            // A hairline divider and a 16dp gap separate the footer text from the last menu row.
            Hairline(); Spacer(Modifier.height(16.dp))
            Text("Astor Accommodation", style = MaterialTheme.typography.labelMedium, color = ink)
            Text("The finest stays in the woods, the city, or anywhere.", style = MaterialTheme.typography.bodySmall, color = inkFaint)
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun MenuItem(icon: Int, title: String, sub: String, onClick: () -> Unit) {
    // clickable comes before padding, so the ripple and touch area span the full row width and its
    // 14dp vertical padding, not only the text. The icon argument is a drawable resource id passed
    // straight to Ic.
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 20.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(44.dp).clip(RoundedCornerShape(13.dp)).background(sand), contentAlignment = Alignment.Center) {
            Ic(icon, tint = pine, size = 20)
        }
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium, color = ink)
            Text(sub, style = MaterialTheme.typography.bodySmall, color = inkSoft)
        }
        // The trailing chevron is fixed for every row and does not depend on any argument.
        Ic(R.drawable.ic_chevron_right, tint = inkFaint, size = 18)
    }
}
