/*
 * Drives MainActivity end to end under Robolectric, one test for each task a guest does: browsing
 * by category, opening a stay, booking, saving, searching, using the menu, making an account,
 * customising and sending a message. The helpers find nodes by their visible text, scroll them
 * into view and tap them. systemBack goes through the activity's own back dispatcher. To check
 * what lasts, a test builds a new AppViewModel on the same application with saved(), so it reads
 * stored values rather than the live state of the screen. After each test the static view-model
 * factory is cleared.
 */
package com.torvivo.accommodation

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextReplacement
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.data.Guest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of the app, each driven through MainActivity's screen as a person would. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Without this reset, the next test's view models would be bound to this test's Application.
     */
    @After fun tearDown() = forgetViewModelApplication()

    /** The node showing [text], scrolled into view, also where a row scrolls inside a scrolling screen. */
    private fun node(text: String) = scrolledTo(hasText(text), rule.onNodeWithText(text))
    /**
     * First it scrolls the outer screen until a nested scrolling row that holds the target is in
     * view. Then it scrolls the target within its own container. Each step is wrapped in
     * runCatching, so a node with no nested row, or with no scrollable parent, is left where it
     * is.
     */
    private fun scrolledTo(inside: SemanticsMatcher, node: SemanticsNodeInteraction) = node.also {
        runCatching { rule.onNode(hasScrollAction() and hasAnyAncestor(hasScrollAction()) and hasAnyDescendant(inside)).performScrollTo() }
        runCatching { it.performScrollTo() }
    }
    private fun tap(text: String) { node(text).performClick() }
    /**
     * Only checks that at least one node has the text. It does not scroll, and it accepts text
     * that appears more than once, where onNodeWithText would fail.
     */
    private fun shows(vararg texts: String) = texts.forEach {
        assertTrue("\"$it\" is not shown", rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty())
    }
    private fun onBrowse() = rule.onNodeWithText("ACCOMMODATION").assertExists()
    private fun menu() = rule.onNodeWithContentDescription("Menu").performClick()
    /** The screen's first tap target: the back arrow, or the Menu's x. */
    private fun firstButton() = rule.onAllNodes(hasClickAction())[0].performClick()
    /**
     * waitForIdle lets pending compositions settle first. The dispatcher is then called on the UI
     * thread, where it must run.
     */
    private fun systemBack() {
        rule.waitForIdle()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    }
    /**
     * A new view model reads only what was stored, so asserts on it prove a choice lasts and is
     * not just shown.
     */
    private fun saved() = AppViewModel(rule.activity.application)

    /** The heart on the card of the stay named [name]. */
    private fun heart(name: String) = scrolledTo(hasText(name), rule.onNode(
        hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(name))),
        useUnmergedTree = true,
    ))

    @Test
    fun categoryTabAndHomeTileShowTheCategory() {
        // The title appears twice, as a tab and as a tile, so the first match in tree order is
        // tapped.
        rule.onAllNodesWithText(Category.GLAMPING.title)[0].performClick()
        shows("CANVAS & CONSTELLATIONS", Category.GLAMPING.description, "3 stays")
        listOf("Starling Meadow Tent", "Willow Bell Tents", "Aurora Camp").forEach { node(it).assertExists() }
        // A house stay being absent shows the list was narrowed to the one category.
        rule.onNodeWithText("Villa Serena").assertDoesNotExist()

        tap("Home")
        tap(Category.HOUSES.tagline)
        shows("ROOM TO BREATHE", "3 stays")
        node("Casa Oliva").assertExists()
    }

    @Test
    fun stayCardOpensDetailWhoseBackArrowReturnsAndAskOpensContact() {
        tap("Larchfell Cabin")
        // £145 is the price in the default currency, pounds.
        shows("Larchfell Cabin", "Cairngorms, Scotland", "4.9", "Bedrooms", "Bathrooms", "Sleeps", "Hot tub", "£145")
        // The description sits inside a longer text node, so only a substring match finds it.
        rule.onNodeWithText(Category.CABINS.description, substring = true).assertExists()
        firstButton()
        onBrowse()

        tap("Larchfell Cabin")
        // Ask is clear of the booking bar once the detail is scrolled to its end.
        rule.onNode(hasScrollAction()).performTouchInput { repeat(3) { swipeUp() } }
        tap("Ask")
        shows("Send to Clara")
    }

    @Test
    fun requestToBookAndInstantBookLine() {
        tap("Aurora Camp")
        // Instant book is off by default, so the line is absent until the preference is switched
        // on below.
        rule.onNodeWithText("Instant book available").assertDoesNotExist()
        tap("Request to book")
        shows("Requested ✓")

        systemBack()
        menu()
        tap("Customisation")
        tap("Instant book")
        systemBack()
        tap("Aurora Camp")
        shows("Instant book available")
    }

    @Test
    fun heartSavesAndUnsavesAStay() {
        heart("Villa Serena").performClick()
        menu()
        shows("1 saved")
        tap("Saved stays")
        shows("YOUR SAVED STAYS", "Villa Serena")
        // Villa Serena is stored under its id, hou-1.
        assertEquals(setOf("hou-1"), saved().favourites)

        tap("Villa Serena")
        // Index 1 is the second clickable node on the detail screen. This test relies on it being
        // the heart, so tapping it unsaves the stay.
        rule.onAllNodes(hasClickAction())[1].performClick()
        systemBack()
        menu()
        shows("0 saved")
        assertEquals(emptySet<String>(), saved().favourites)
    }

    @Test
    fun searchFiltersClearsAndSuggests() {
        rule.onNodeWithContentDescription("Search").performClick()
        val field = rule.onNode(hasSetTextAction())
        // Padding and capitals are kept in the input to show the query is trimmed and not
        // case-sensitive. The screen prints "1 stays" with no special case for the singular.
        field.performTextInput("  PARIS ")
        shows("1 stays", "Maison Marais")
        // performTextReplacement replaces what is in the field, where performTextInput would add
        // to it.
        field.performTextReplacement("zzz")
        shows("Nothing yet for \"zzz\"")

        // The clear button is a clickable child of the text field, found only in the unmerged
        // tree. Clearing the field brings back the suggestions.
        rule.onNode(hasClickAction() and hasParent(hasSetTextAction()), useUnmergedTree = true).performClick()
        shows("TRY SEARCHING FOR")
        tap("Italy")
        shows("2 stays", "Villa Serena")
        firstButton()
        onBrowse()
    }

    @Test
    fun menuOpensEachScreenAndCloses() {
        menu()
        shows("Sign in or join")
        // Each menu item is paired with text that proves its screen opened. With nothing saved,
        // Saved stays shows the search suggestions.
        mapOf(
            "Search" to "TRY SEARCHING FOR", "Customisation" to "CURRENCY", "Account settings" to "Join Astor",
            "Saved stays" to "TRY SEARCHING FOR", "Contact Virginia" to "Send to Clara",
        ).forEach { (item, screen) ->
            tap(item)
            shows(screen)
            // Back from each screen lands on Browse, so the Menu is opened again before the next
            // item.
            systemBack()
            menu()
        }
        // The loop ends with the Menu open, so here the first tap target is its x.
        firstButton()
        onBrowse()
    }

    @Test
    fun createAccountShowsProfileThenSignsOut() {
        // A stay is saved first, so the new profile shows a count of 1.
        heart("Villa Serena").performClick()
        menu()
        tap("Sign in or join")
        rule.onNodeWithText("Full name").performTextInput(" Ada Lovelace ")
        rule.onNodeWithText("Email").performTextInput("ada@example.com")
        tap("Create account")
        shows("AL", "Ada Lovelace", "ada@example.com", "1", "Saved stays", "GBP")
        // The stored name has its surrounding spaces trimmed off.
        assertEquals(Guest("Ada Lovelace", "ada@example.com"), saved().guest)
        systemBack()
        menu()
        shows("Ada Lovelace", "ada@example.com")
        tap("Account settings")

        tap("Sign out")
        shows("Join Astor")
        assertNull(saved().guest)
    }

    @Test
    fun accountFormNamesWhatIsWrong() {
        menu()
        tap("Account settings")
        tap("Create account")
        shows("Please enter your name.")
        rule.onNodeWithText("Full name").performTextInput("Ada")
        // The error goes away as soon as the name is typed, before the form is sent again.
        rule.onNodeWithText("Please enter your name.").assertDoesNotExist()
        // Both emails are rejected, one with no dot after the at sign and one with no at sign.
        // Each time the error text is shown.
        listOf("ada@example", "ada.example.com").forEach {
            rule.onNodeWithText("Email").performTextReplacement(it)
            tap("Create account")
            shows("That email doesn't look right.")
        }
        assertNull(saved().guest)
    }

    @Test
    fun customisationConvertsPricesAndKeepsChoices() {
        menu()
        tap("Customisation")
        tap("EUR")
        node("EUR").assertIsSelected()
        // Newsletter starts on and Pet-friendly starts off. Each row's toggleable exposes on or
        // off, and performClick returns the same node for the next assert.
        node("Newsletter").assertIsOn().performClick().assertIsOff()
        node("Pet-friendly").assertIsOff().performClick().assertIsOn()
        // The back arrow on Customisation returns to the Menu it was opened from, while system
        // back goes to Browse.
        firstButton()
        shows("Contact Virginia")
        firstButton()
        node("€912").assertExists()

        val restarted = saved()
        assertEquals("EUR", restarted.currency)
        assertFalse(restarted.newsletter)
        assertTrue(restarted.petFriendly)
        // Instant book was never touched, so it keeps its default, off.
        assertFalse(restarted.instantBook)
    }

    @Test
    fun contactSendsOnlyAWrittenMessage() {
        tap("Contact Helena")
        val send = node("Send to Clara").assertIsNotEnabled()
        val field = rule.onNode(hasSetTextAction())
        // A message of only spaces keeps Send disabled.
        field.performTextInput("   ")
        send.assertIsNotEnabled()
        // The text is added after the spaces, so the field holds "   A cabin for two". Only a
        // blank message is refused.
        field.performTextInput("A cabin for two")
        send.assertIsEnabled().performClick()
        shows("Sent! Clara will be in touch shortly.")
        firstButton()
        onBrowse()
    }

    @Test
    fun systemBackReturnsToBrowseThenLeaves() {
        menu()
        tap("Customisation")
        systemBack()
        onBrowse()
        tap("Larchfell Cabin")
        systemBack()
        onBrowse()

        // The activity is kept here so its isFinishing can be read after the last back press. Back
        // on Browse ends the activity.
        val activity = rule.activity
        systemBack()
        assertTrue(activity.isFinishing)
    }
}
