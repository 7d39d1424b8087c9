/*
 * Tests the rules under the screens without any UI. It covers the catalogue's search and lookups,
 * currency conversion and symbols, the Store's favourites and guest, and the view model's stored
 * choices. Stores and view models are built on the test Application. A new instance built on the
 * same application stands in for a restart, so each assert after one reads only what was stored.
 * The last test checks that each typography style draws a real font of its weight.
 */
package com.torvivo.accommodation

import android.app.Application
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.test.core.app.ApplicationProvider
import com.torvivo.accommodation.data.Catalog
import com.torvivo.accommodation.data.Category
import com.torvivo.accommodation.data.Guest
import com.torvivo.accommodation.data.Store
import com.torvivo.accommodation.ui.theme.AppTypography
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the jobs: the catalogue's queries, prices, and what the store keeps. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Compares stay ids in their result order, so these asserts also pin down that order.
     */
    private fun ids(q: String) = Catalog.search(q).map { it.id }

    @Test
    fun searchIsTrimmedCaseInsensitiveAndSkipsAmenities() {
        // The query is trimmed and the case ignored. A blank query returns nothing rather than
        // everything. "glamping" matches all three glamping stays, while "espresso", an amenity,
        // matches none.
        assertEquals(listOf("apt-2"), ids("  PARIS "))
        assertEquals(listOf("gla-1", "gla-2", "gla-3"), ids("glamping"))
        assertEquals(listOf("cab-3"), ids("ski"))
        assertEquals(emptyList<String>(), ids("   "))
        assertEquals(emptyList<String>(), ids("espresso"))
    }

    @Test
    fun byCategoryKeepsOrderAndByIdKnowsOnlyCatalogueIds() {
        assertEquals(listOf("hou-1", "hou-2", "hou-3"), Catalog.byCategory(Category.HOUSES).map { it.id })
        assertEquals("Aurora Camp", Catalog.byId("gla-3")?.name)
        assertNull(Catalog.byId("gla-9"))
        assertEquals(Category.CABINS, Category.byId("cabins"))
        // Category ids are case-sensitive, so the upper-case form is unknown.
        assertNull(Category.byId("CABINS"))
    }

    @Test
    fun convertTruncatesAndUnknownCodesStayInPounds() {
        // Converted amounts are truncated whole numbers. An unknown code such as JPY leaves the
        // amount in pounds, unchanged at 99, and keeps the £ symbol.
        assertEquals(115, Store.convert(99, "EUR"))
        assertEquals(125, Store.convert(99, "USD"))
        assertEquals(99, Store.convert(99, "JPY"))
        assertEquals("€", Store.symbol("EUR"))
        assertEquals("$", Store.symbol("USD"))
        assertEquals("£", Store.symbol("JPY"))
    }

    @Test
    fun favouriteToggleAddsThenRemoves() {
        val store = Store(app)
        // toggleFavourite returns true when it adds an id and false when it removes it. A new
        // Store then reads back only apt-1.
        assertTrue(store.toggleFavourite("cab-1"))
        assertTrue(store.toggleFavourite("apt-1"))
        assertFalse(store.toggleFavourite("cab-1"))
        assertEquals(setOf("apt-1"), Store(app).favourites())
    }

    @Test
    fun signInTrimsAndSignOutForgets() {
        val store = Store(app)
        // Both the name and the email are trimmed before they are stored.
        store.signIn("  Ann Lee ", " ann@lee.org ")
        assertEquals(Guest("Ann Lee", "ann@lee.org"), Store(app).guest())
        store.signOut()
        assertNull(Store(app).guest())
    }

    @Test
    fun viewModelChoicesSurviveANewViewModel() {
        val before = AppViewModel(app)
        // Newsletter is the only preference that starts on.
        assertTrue(before.newsletter)
        before.updateCurrency("USD")
        before.updateNewsletter(false)
        before.updateInstantBook(true)
        before.updatePetFriendly(true)
        before.toggleFavourite("hou-2")

        val after = AppViewModel(app)
        assertEquals("USD", after.currency)
        // price() joins the symbol of the chosen currency to the converted amount.
        assertEquals("$685", after.price(Catalog.byId("hou-2")!!))
        assertFalse(after.newsletter)
        assertTrue(after.instantBook)
        assertTrue(after.petFriendly)
        assertEquals(listOf("hou-2"), after.favouriteStays().map { it.id })
    }

    @Test
    fun everyTypographyWeightIsItsOwnFontNotAFauxBold() {
        // Each style is resolved twice: once normally and once with synthesis turned off. If a
        // weight had no font of its own, the normal result would be a synthesised bold and would
        // differ. The !! requires every listed style to set a fontWeight.
        val fonts = createFontFamilyResolver(app)
        with(AppTypography) { listOf(displayLarge, displayMedium, headlineSmall, titleLarge, bodyLarge) }.forEach {
            val asDrawn = fonts.resolve(it.fontFamily, it.fontWeight!!).value
            assertEquals(fonts.resolve(it.fontFamily, it.fontWeight!!, fontSynthesis = FontSynthesis.None).value, asDrawn)
        }
    }
}
