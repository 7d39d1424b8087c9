/*
 * Pairs an amenity label with the drawable resource id of its icon.
 */
package com.torvivo.accommodation.data

import androidx.annotation.DrawableRes

data class Amenity(val label: String, @DrawableRes val icon: Int)
