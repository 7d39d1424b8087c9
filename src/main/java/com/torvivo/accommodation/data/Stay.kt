package com.torvivo.accommodation.data

/** A single curated stay. */
data class Stay(
    val id: String,
    val name: String,
    val location: String,
    val category: Category,
    /** Photo asset path. */
    val thumbAsset: String,
    /** Price per night in GBP. */
    val pricePerNight: Int,
    val rating: Double,
    val reviews: Int,
    val beds: Int,
    val baths: Int,
    val sleeps: Int,
    val blurb: String,
    val amenities: List<Amenity>,
)
