/*
 * Builds an org.json JSONArray from the list's elements via its collection constructor.
 */
package app.data

import org.json.JSONArray

fun List<*>.toJsonArray(): JSONArray = JSONArray(this)
