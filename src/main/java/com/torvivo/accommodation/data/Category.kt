/*
 * Defines the four marketplace accommodation categories as a fixed enum, each carrying a string
 * id, a title, a tagline, a hero photo asset path, a drawable icon resource and a longer
 * description. The companion lookup turns a stored or passed id string back into its category.
 */
package com.torvivo.accommodation.data

import com.torvivo.accommodation.R

/** Marketplace categories. */
enum class Category(
    val id: String,
    val title: String,
    val tagline: String,
    val heroAsset: String,
    val icon: Int,
    val description: String,
) {
    /**
     * Arguments follow the constructor order: id, title, tagline, hero asset path, icon, then the
     * description, which is joined from several literals with +.
     */
    CABINS(
        "cabins", "Wood Cabins", "Timber & woodsmoke", "photos/hero_cabin.jpg",
        R.drawable.ic_tree_pine,
        "Timber-framed retreats tucked into the treeline. Wake to birdsong and " +
        "the hush of the forest, spend the evening by a crackling stove, and let " +
        "the world grow quiet. Every cabin is hand-picked for its view and its silence.",
    ),
    APARTMENTS(
        "apartments", "Apartments", "The right address", "photos/hero_apartment.jpg",
        R.drawable.ic_building_2,
        "City stays with good light and the right address. Steps from the coffee, " +
        "the galleries and the late trains home. Sleek, considered spaces for a " +
        "weekend in town or a month of living like a local.",
    ),
    GLAMPING(
        "glamping", "Glamping", "Canvas & constellations", "photos/hero_glamping.jpg",
        R.drawable.ic_tent,
        "Canvas and constellations — all the wild, none of the roughing it. Proper " +
        "beds, warm lanterns and a wood-fired soak under an open sky. The outdoors, " +
        "tucked in for the night.",
    ),
    HOUSES(
        "houses", "Luxurious Houses", "Room to breathe", "photos/hero_luxury.jpg",
        R.drawable.ic_house_plus,
        "Grand houses with room to breathe. Infinity pools, stocked kitchens and " +
        "privacy for the whole party. When the occasion calls for something " +
        "unforgettable, these are the addresses we reach for.",
    );

    companion object {
        /**
         * Matches on the lowercase id field, not the enum name, so "cabins" gives CABINS while
         * "CABINS" or a null id gives null.
         */
        fun byId(id: String?): Category? = entries.firstOrNull { it.id == id }
    }
}
