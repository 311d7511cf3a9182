package app.db

import android.database.sqlite.SQLiteDatabase

/**
 * Utility for verifying the existence of columns in a SQLite database.
 */
object ColumnChecker {

    /**
     * Determines if the given [column] exists in the specified [table] of the receiver database.
     *
     * @receiver The SQLiteDatabase instance.
     * @param table The name of the table.
     * @param column The name of the column to check.
     * @return Boolean indicating if the column exists; false if the lookup fails.
     */
    fun SQLiteDatabase.hasColumn(table: String, column: String): Boolean {
        return runCatching {
            // Single quotes are doubled so the table name stays inside the quoted literal.
            val query = "PRAGMA table_info('${table.replace("'", "''")}')"
            val cursor = rawQuery(query, null) ?: return false
            
            cursor.use {
                // If the table does not exist the result is empty, so getString throws and
                // runCatching turns that into false.
                it.moveToFirst()
                // Compares each row's "name" value exactly and case-sensitively.
                while (it.getString(it.getColumnIndexOrThrow("name")) != column) {
                    if (!it.moveToNext()) return false
                }
            }
            true
        }.getOrDefault(false)
    }
}
