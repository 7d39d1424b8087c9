/*
 * Holds the app's UI state as Compose state, seeded from Store when the view model is created, so
 * screens recompose when a value changes. Each update method writes to Store first and then
 * assigns the matching state property, keeping the two in step. The setters are private, so every
 * change has to go through these methods. Stay lists come straight from the static Catalog.
 */
package com.torvivo.accommodation

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.torvivo.accommodation.data.Catalog
import com.torvivo.accommodation.data.Guest
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.data.Store

/** App-wide UI state backed by the local [Store]. */
class AppViewModel(app: Application) : AndroidViewModel(app) {
    private val store = Store(app)

    /**
     * Each property reads its saved value from Store only once, at construction; later reads come
     * from this state.
     */
    var favourites by mutableStateOf(store.favourites()); private set
    var currency by mutableStateOf(store.currency()); private set
    var guest by mutableStateOf(store.guest()); private set
    var newsletter by mutableStateOf(store.bool(Store.PREF_NEWSLETTER, true)); private set
    var instantBook by mutableStateOf(store.bool(Store.PREF_INSTANT, false)); private set
    var petFriendly by mutableStateOf(store.bool(Store.PREF_PETS, false)); private set

    /**
     * Re-reads the whole set from Store after toggling instead of editing the local copy, so the
     * state is exactly what Store holds.
     */
    fun toggleFavourite(id: String) { store.toggleFavourite(id); favourites = store.favourites() }
    fun isFavourite(id: String) = favourites.contains(id)

    fun updateCurrency(code: String) { store.setCurrency(code); currency = code }

    /**
     * Converts the per-night price into the current currency with Store.convert, then prefixes
     * Store.symbol by plain string concatenation.
     */
    fun price(stay: Stay): String {
        val v = Store.convert(stay.pricePerNight, currency)
        return Store.symbol(currency) + v
    }

    // customization
    fun updateNewsletter(v: Boolean) { store.setBool(Store.PREF_NEWSLETTER, v); newsletter = v }
    fun updateInstantBook(v: Boolean) { store.setBool(Store.PREF_INSTANT, v); instantBook = v }
    fun updatePetFriendly(v: Boolean) { store.setBool(Store.PREF_PETS, v); petFriendly = v }

    fun signIn(name: String, email: String) {
        store.signIn(name, email); guest = store.guest()
    }
    /**
     * Sets guest to null directly instead of re-reading Store.
     */
    fun signOut() { store.signOut(); guest = null }

    fun search(q: String) = Catalog.search(q)
    /**
     * Results keep Catalog order, not the order in which favourites were added.
     */
    fun favouriteStays() = Catalog.stays.filter { favourites.contains(it.id) }
}
