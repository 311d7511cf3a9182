package pe

/**
 * Slot callbacks of AppsGridAdapter: the position of the tapped slot and the package it holds
 * ("" for an empty slot).
 */
interface ErrorLog {
    fun onDelete(i: Int, packageName: String)

    fun onAdd(i: Int, packageName: String)
}
