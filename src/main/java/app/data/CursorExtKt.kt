/*
 * Reads cursor columns by name, throwing IllegalArgumentException when a column is absent, and
 * reads any non-zero integer as true.
 */
package app.data

import android.database.Cursor

fun Cursor.getBoolean(key: String) = getInt(key).intToBoolean()

fun Int.intToBoolean() = this != 0

fun Cursor.getInt(key: String) = getInt(getColumnIndexOrThrow(key))

fun Cursor.getLong(key: String) = getLong(getColumnIndexOrThrow(key))

fun Cursor.getString(key: String) = getString(getColumnIndexOrThrow(key))

fun Cursor.getNonNullString(key: String): String = getString(getColumnIndexOrThrow(key))
