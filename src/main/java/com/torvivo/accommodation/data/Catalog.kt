/*
 * Provides a fixed in-memory list of stays and simple queries over it. The list is built once,
 * when the object is first used. Every query filters that list, with no storage or network lookup,
 * and returns results in list order. Search matches a trimmed, lowercased query as a substring of
 * a stay's name, location, category title or blurb.
 */
package com.torvivo.accommodation.data

import com.torvivo.accommodation.R

/** Sample inventory; photos are paths under assets/photos. */
object Catalog {
    /**
     * The order here is the order every query returns. Ids must stay unique and stable: byId
     * returns the first match, and favourites are matched against these id strings, so renaming an
     * id drops that stay from saved favourites. Labels and icons are chosen separately, so several
     * labels share one icon, such as ic_flame for a sauna, a wood stove and a heated dome.
     */
    val stays: List<Stay> = listOf(
        // Cabins
        Stay("cab-1", "Larchfell Cabin", "Cairngorms, Scotland", Category.CABINS,
            "photos/hero_cabin.jpg", 145, 4.9, 128, 2, 1, 4,
            "An A-frame among the pines with a glowing hearth and a hot tub under the stars. The kind of quiet you can hear.",
            listOf(Amenity("Wood stove", R.drawable.ic_flame), Amenity("Hot tub", R.drawable.ic_waves), Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("Forest trails", R.drawable.ic_trees))),
        Stay("cab-2", "Hollowbrook Lodge", "Lake District, England", Category.CABINS,
            "photos/cabin_a.jpg", 120, 4.7, 86, 3, 2, 6,
            "A timber lodge above a running brook, with a stone fireplace built for long evenings.",
            listOf(Amenity("Fireplace", R.drawable.ic_flame), Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("Lake views", R.drawable.ic_mountain), Amenity("Parking", R.drawable.ic_car))),
        Stay("cab-3", "Emberpine Retreat", "Bavaria, Germany", Category.CABINS,
            "photos/cabin_b.jpg", 165, 4.8, 64, 2, 1, 4,
            "Snug interiors, a crackling stove and a sauna. Ski in winter, hike all summer.",
            listOf(Amenity("Sauna", R.drawable.ic_flame), Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("Mountain views", R.drawable.ic_mountain), Amenity("Kitchen", R.drawable.ic_utensils))),

        // Apartments
        Stay("apt-1", "The Rooftop on Elm", "Copenhagen, Denmark", Category.APARTMENTS,
            "photos/hero_apartment.jpg", 190, 4.9, 212, 2, 2, 4,
            "A bright top-floor apartment with a designer kitchen and a balcony over the rooftops.",
            listOf(Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("Balcony", R.drawable.ic_wind), Amenity("Espresso bar", R.drawable.ic_coffee), Amenity("Kitchen", R.drawable.ic_utensils))),
        Stay("apt-2", "Maison Marais", "Le Marais, Paris", Category.APARTMENTS,
            "photos/apartment_a.jpg", 210, 4.8, 176, 1, 1, 2,
            "A soft, sunlit one-bed in the Marais. Bakeries below, galleries around the corner.",
            listOf(Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("Coffee", R.drawable.ic_coffee), Amenity("Central", R.drawable.ic_map_pin), Amenity("Kitchen", R.drawable.ic_utensils))),
        Stay("apt-3", "Harbour Loft", "Porto, Portugal", Category.APARTMENTS,
            "photos/apartment_b.jpg", 135, 4.7, 143, 2, 1, 4,
            "An airy loft with river light and tall windows, minutes from the old town.",
            listOf(Amenity("Wi-Fi", R.drawable.ic_wifi), Amenity("River views", R.drawable.ic_waves), Amenity("Balcony", R.drawable.ic_wind), Amenity("Kitchen", R.drawable.ic_utensils))),

        // Glamping
        Stay("gla-1", "Starling Meadow Tent", "Cornwall, England", Category.GLAMPING,
            "photos/hero_glamping.jpg", 110, 4.9, 98, 1, 1, 2,
            "A furnished safari tent with a real bed, a wood-fired bath and nothing overhead but sky.",
            listOf(Amenity("Wood-fired bath", R.drawable.ic_flame), Amenity("Firepit", R.drawable.ic_flame), Amenity("Breakfast", R.drawable.ic_coffee), Amenity("Stargazing", R.drawable.ic_moon))),
        Stay("gla-2", "Willow Bell Tents", "Provence, France", Category.GLAMPING,
            "photos/glamping_a.jpg", 95, 4.6, 71, 1, 1, 3,
            "Bell tents in a lavender field, with lantern light and long, slow sunsets.",
            listOf(Amenity("Firepit", R.drawable.ic_flame), Amenity("Meadow", R.drawable.ic_leaf), Amenity("Breakfast", R.drawable.ic_coffee), Amenity("Parking", R.drawable.ic_car))),
        Stay("gla-3", "Aurora Camp", "Tromsø, Norway", Category.GLAMPING,
            "photos/glamping_b.jpg", 175, 4.9, 54, 1, 1, 2,
            "A heated dome for watching the northern lights from a warm bed. Bucket-list stuff.",
            listOf(Amenity("Heated", R.drawable.ic_flame), Amenity("Aurora views", R.drawable.ic_sparkles), Amenity("Breakfast", R.drawable.ic_coffee), Amenity("Wi-Fi", R.drawable.ic_wifi))),

        // Houses
        Stay("hou-1", "Villa Serena", "Amalfi Coast, Italy", Category.HOUSES,
            "photos/hero_luxury.jpg", 780, 5.0, 61, 5, 5, 10,
            "A cliffside villa with an infinity pool that melts into the sea. Chef and concierge on call.",
            listOf(Amenity("Infinity pool", R.drawable.ic_waves), Amenity("Chef", R.drawable.ic_utensils), Amenity("Sea views", R.drawable.ic_waves), Amenity("Parking", R.drawable.ic_car))),
        Stay("hou-2", "Casa Oliva", "Mallorca, Spain", Category.HOUSES,
            "photos/luxury_a.jpg", 540, 4.9, 88, 4, 4, 8,
            "A restored stone finca with a pool, orange trees and a courtyard made for long lunches.",
            listOf(Amenity("Pool", R.drawable.ic_waves), Amenity("Garden", R.drawable.ic_leaf), Amenity("Kitchen", R.drawable.ic_utensils), Amenity("Parking", R.drawable.ic_car))),
        Stay("hou-3", "The Glass House", "Lake Como, Italy", Category.HOUSES,
            "photos/luxury_c.jpg", 690, 4.9, 47, 4, 3, 8,
            "Walls of glass, a mirror-still pool and the lake at your feet. Architecture you can sleep in.",
            listOf(Amenity("Infinity pool", R.drawable.ic_waves), Amenity("Lake views", R.drawable.ic_mountain), Amenity("Chef", R.drawable.ic_utensils), Amenity("Wi-Fi", R.drawable.ic_wifi))),
    )

    /**
     * Matches by equality on the category value; a category with no stays gives an empty list.
     */
    fun byCategory(c: Category) = stays.filter { it.category == c }
    /**
     * Returns null for an unknown id, and with duplicate ids only the first in list order is
     * found.
     */
    fun byId(id: String) = stays.firstOrNull { it.id == id }
    /**
     * A blank or whitespace-only query returns no stays rather than all of them. For example, "
     * ROOF " becomes "roof" and matches apt-1 through its name "The Rooftop on Elm", and also
     * through its blurb.
     */
    fun search(q: String): List<Stay> {
        // Kotlin's lowercase() is locale-independent, so matching does not change with the device
        // language.
        val t = q.trim().lowercase()
        if (t.isEmpty()) return emptyList()
        return stays.filter {
            // Each field is lowercased before comparing, so case never matters. any stops at the
            // first matching field, so a stay appears once even when several fields match.
            listOf(it.name, it.location, it.category.title, it.blurb).any { f -> f.lowercase().contains(t) }
        }
    }
}

/**
 * Builds a new list of four shared amenities, each with its icon, on every call.
 */
private fun commonAmenities() = listOf(
    Amenity("Wi-Fi", R.drawable.ic_wifi),
    Amenity("Fireplace", R.drawable.ic_flame),
    Amenity("Kitchen", R.drawable.ic_utensils),
    Amenity("Parking", R.drawable.ic_car),
)
