/*
 * Keeps per-device settings in one private SharedPreferences file: a set of favourite stay ids,
 * the chosen display currency code, boolean flags read by key, and a guest name and email pair.
 * Every write goes through apply, so the in-memory value changes at once and the disk write
 * happens in the background. The companion holds the keys, the supported currency codes with their
 * symbols, and a fixed-rate conversion of GBP prices into the display currency.
 */
package com.torvivo.accommodation.data

import android.content.Context

/** Lightweight local persistence (per-device) for favourites, currency and
 *  settings. */
class Store(context: Context) {

    private val prefs = context.getSharedPreferences("astor_store", Context.MODE_PRIVATE)

    fun favourites(): Set<String> = prefs.getStringSet(FAVS, emptySet()) ?: emptySet()

    fun toggleFavourite(id: String): Boolean {
        // Copies into a new mutable set rather than editing the set that getStringSet returned,
        // which SharedPreferences does not allow callers to modify.
        val set = favourites().toMutableSet()
        // The return value is the new state: true when the id was just added and false when it was
        // just removed.
        val nowFav = if (set.contains(id)) { set.remove(id); false } else { set.add(id); true }
        prefs.edit().putStringSet(FAVS, set).apply()
        return nowFav
    }

    fun isFavourite(id: String): Boolean = favourites().contains(id)

    /**
     * Returns GBP when no currency has been saved yet.
     */
    fun currency(): String = prefs.getString(CURRENCY, "GBP") ?: "GBP"
    fun setCurrency(c: String) { prefs.edit().putString(CURRENCY, c).apply() }

    /**
     * Returns def when the key has never been written.
     */
    fun bool(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
    fun setBool(key: String, v: Boolean) { prefs.edit().putBoolean(key, v).apply() }

    // Local guest identity. This is not backend authentication; it simply
    // remembers who is booking on this device.
    fun guest(): Guest? {
        // Both fields must be stored, so if either the name or the email is missing the guest
        // counts as signed out.
        val name = prefs.getString(ACC_NAME, null) ?: return null
        val email = prefs.getString(ACC_EMAIL, null) ?: return null
        return Guest(name, email)
    }

    /**
     * Values are trimmed before they are saved but not otherwise checked.
     */
    fun signIn(name: String, email: String) {
        prefs.edit().putString(ACC_NAME, name.trim())
            .putString(ACC_EMAIL, email.trim()).apply()
    }

    fun signOut() {
        prefs.edit().remove(ACC_NAME).remove(ACC_EMAIL).apply()
    }

    companion object {
        const val FAVS = "favourites"
        const val CURRENCY = "currency"
        const val ACC_NAME = "acc_name"
        const val ACC_EMAIL = "acc_email"
        const val PREF_INSTANT = "pref_instant_book"
        const val PREF_NEWSLETTER = "pref_newsletter"
        const val PREF_PETS = "pref_pets"

        /**
         * Each pair maps a currency code to its display symbol, and GBP comes first.
         */
        val currencies = listOf("GBP" to "£", "EUR" to "€", "USD" to "$")

        /**
         * An unknown code falls back to the pound sign, for example "JPY" gives "£".
         */
        fun symbol(code: String): String = currencies.firstOrNull { it.first == code }?.second ?: "£"

        // Display-currency conversion from the GBP base.
        fun convert(gbp: Int, code: String): Int = when (code) {
            "EUR" -> (gbp * 1.17).toInt()
            "USD" -> (gbp * 1.27).toInt()
            else -> gbp
        }
    }
}
