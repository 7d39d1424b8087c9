package com.torvivo.accommodation.data

/** A locally "signed-in" guest. No backend. */
data class Guest(val name: String, val email: String)
