/*
 * Lists the screens AstorApp can show; only Detail carries data, the stay to display.
 */
package com.torvivo.accommodation

import com.torvivo.accommodation.data.Stay

/** App screens. */
sealed interface Route {
    data object Browse : Route
    data object Menu : Route
    data object Account : Route
    data object Contact : Route
    data object Customize : Route
    data object Search : Route
    data class Detail(val stay: Stay) : Route
}
