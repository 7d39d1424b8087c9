/*
 * Hosts the single Compose UI and moves between screens with in-memory state instead of a
 * navigation library. AstorApp keeps two values: the active browse tab, saved across recreation,
 * and the current Route, which is only remembered. Every screen callback just assigns a new Route,
 * and Back sends any route other than Browse back to Browse. BrowseSurface turns the tab key into
 * either the home screen or a category screen.
 */
package com.torvivo.accommodation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.Dest
import com.torvivo.accommodation.ui.TopBar
import com.torvivo.accommodation.ui.screens.AccountScreen
import com.torvivo.accommodation.ui.screens.CategoryScreen
import com.torvivo.accommodation.ui.screens.ContactScreen
import com.torvivo.accommodation.ui.screens.CustomizeScreen
import com.torvivo.accommodation.ui.screens.HomeScreen
import com.torvivo.accommodation.ui.screens.MenuScreen
import com.torvivo.accommodation.ui.screens.SearchScreen
import com.torvivo.accommodation.ui.screens.StayDetailScreen
import com.torvivo.accommodation.ui.theme.AstorTheme
import com.torvivo.accommodation.ui.theme.cream

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing puts content behind the system bars, so the Column below adds
        // status bar, navigation bar and keyboard padding to keep content clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { AstorTheme { AstorApp() } }
    }
}

/**
 * Root composable. While browsing it shows the [TopBar] and the tab content;
 * any other route replaces the area below, and Back returns to browsing.
 */
@Composable
fun AstorApp(vm: AppViewModel = viewModel()) {
    // One string holds either Dest.Home.key from the TopBar or a Category id from the home screen;
    // BrowseSurface resolves it with Category.byId.
    var activeTab by rememberSaveable { mutableStateOf(Dest.Home.key) }
    // Plain remember, not rememberSaveable: after the activity is recreated the route resets to
    // Browse while the tab survives.
    var route by remember { mutableStateOf<Route>(Route.Browse) }

    // The handler is enabled only when the route is not Browse, so on Browse Back falls through to
    // the default handling. From Account or Customize, Back goes to Browse, not Menu.
    BackHandler(enabled = route != Route.Browse) { route = Route.Browse }

    Surface(modifier = Modifier.fillMaxSize(), color = cream) {
        Column(
            Modifier
                .fillMaxSize()
                .background(cream)
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
        ) {
            // The top bar shows only while browsing; every other route gets the full area below
            // the system bars.
            if (route == Route.Browse) {
                TopBar(activeTab, { activeTab = it.key }, { route = Route.Menu }, { route = Route.Search })
            }

            // weight(1f) makes the content fill the height left under the top bar.
            Box(Modifier.weight(1f)) {
                // Copying route into a local val lets the Detail branch smart-cast to read stay,
                // which the delegated var does not allow.
                when (val current = route) {
                    Route.Browse -> BrowseSurface(
                        vm = vm,
                        activeTab = activeTab,
                        onCategoryTab = { activeTab = it.id },
                        onStay = { route = Route.Detail(it) },
                        onContact = { route = Route.Contact },
                    )
                    is Route.Detail -> StayDetailScreen(vm, current.stay, { route = Route.Browse }, { route = Route.Contact })
                    Route.Search -> SearchScreen(vm, { route = Route.Browse }, { route = Route.Detail(it) })
                    Route.Menu -> MenuScreen(
                        vm = vm,
                        onClose = { route = Route.Browse },
                        onSearch = { route = Route.Search },
                        onAccount = { route = Route.Account },
                        onCustomize = { route = Route.Customize },
                        onContact = { route = Route.Contact },
                    )
                    // Closing Account returns to Menu, unlike Back, which goes to Browse.
                    Route.Account -> AccountScreen(vm, { route = Route.Menu })
                    Route.Customize -> CustomizeScreen(vm, { route = Route.Menu })
                    Route.Contact -> ContactScreen(vm, { route = Route.Browse })
                }
            }
        }
    }
}

@Composable
private fun BrowseSurface(
    vm: AppViewModel,
    activeTab: String,
    onCategoryTab: (Category) -> Unit,
    onStay: (Stay) -> Unit,
    onContact: () -> Unit,
) {
    // Keyed on the tab string, so only tab changes animate: the new tab fades in over 220 ms while
    // the old one fades out over 120 ms.
    AnimatedContent(
        targetState = activeTab,
        transitionSpec = { fadeIn(tween(220)) togetherWith fadeOut(tween(120)) },
        label = "tab",
    ) { tab ->
        val category = Category.byId(tab)
        // Any key that Category.byId does not resolve, Dest.Home.key included, shows HomeScreen.
        if (category == null) {
            HomeScreen(vm, onCategoryTab, onStay, onContact)
        } else {
            CategoryScreen(vm, category, onStay)
        }
    }
}
