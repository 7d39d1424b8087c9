package com.torvivo.accommodation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.torvivo.accommodation.data.Category
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** androidx keeps the first Application it is handed in a static factory; each test has its own. */
fun forgetViewModelApplication() = ViewModelProvider.AndroidViewModelFactory::class.java
    .getDeclaredField("_instance").run { isAccessible = true; set(null, null) }

/** The start: MainActivity under Robolectric opens on Browse, the top bar over Home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetViewModelApplication()

    @Test
    fun opensOnBrowse() {
        listOf("Astor", "ACCOMMODATION", "Home").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithContentDescription("Menu").assertExists()
        rule.onNodeWithContentDescription("Search").assertExists()
        // Each category has its tab and its tile on Home.
        Category.entries.forEach { assertEquals(2, rule.onAllNodesWithText(it.title).fetchSemanticsNodes().size) }
        listOf("Contact Helena", "Examples to tempt you", "Villa Serena", "Larchfell Cabin", "Aurora Camp",
            "The Rooftop on Elm", "Hand-picked", "No surprises").forEach { rule.onNodeWithText(it).performScrollTo() }
    }
}
