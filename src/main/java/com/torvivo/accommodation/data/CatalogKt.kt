@file:JvmName("CatalogKt")

package com.torvivo.accommodation.data

import com.torvivo.accommodation.R

/**
 * Returns a new list of four common amenities on each call.
 */
private fun amen() = listOf(
    Amenity("Wi-Fi", R.drawable.ic_wifi),
    Amenity("Fireplace", R.drawable.ic_flame),
    Amenity("Kitchen", R.drawable.ic_utensils),
    Amenity("Parking", R.drawable.ic_car),
)
