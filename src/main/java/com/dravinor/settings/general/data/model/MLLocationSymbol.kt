/*
 * Pairs each location symbol with a string id and a drawable icon, and maps a stored id back to
 * its symbol. fromId scans all eighteen entries in declaration order, matching the id exactly and
 * case-sensitively. It returns null for a null or unknown id, so callers must handle a missing
 * symbol.
 */
package com.dravinor.settings.general.data.model

import com.dravinor.R

/**
 * The ids are all distinct, so fromId finds at most one entry; if two entries shared an id, the
 * one declared first would win.
 */
enum class MLLocationSymbol(var id: String, var icon: Int) {
    LocationSymbolStar("star", R.drawable.ic_location_star),
    LocationSymbolBed("bed", R.drawable.ic_location_bed),
    LocationSymbolFacebookLite("facebook_lite", R.drawable.ic_location_facebook_lite),
    LocationSymbolStadium("stadium", R.drawable.ic_location_stadium),
    LocationSymbolBeach("beach", R.drawable.ic_location_beach),
    LocationSymbolDiscoBall("disco_ball", R.drawable.ic_location_disco_ball),
    LocationSymbolHome("home", R.drawable.ic_location_home),
    LocationSymbolChapel("chapel", R.drawable.ic_location_chapel),
    LocationSymbolMarker("marker", R.drawable.ic_location_marker),
    LocationSymbolFood("food", R.drawable.ic_location_food),
    LocationSymbolNature("nature", R.drawable.ic_location_nature),
    LocationSymbolHouse("country_house", R.drawable.ic_location_country_house),
    LocationSymbolForYou("for_you", R.drawable.ic_location_for_you),
    LocationSymbolDownTown("downtown", R.drawable.ic_location_downtown),
    LocationSymbolDumbbell("dumbbell", R.drawable.ic_location_dumbbell),
    LocationSymbolBag("doctors_bag", R.drawable.ic_location_doctors_bag),
    LocationSymbolCart("shopping_cart", R.drawable.ic_location_shopping_cart),
    LocationSymbolBooks("books", R.drawable.ic_location_books);

    companion object {
        /**
         * Example: fromId("beach") gives LocationSymbolBeach, while fromId("Beach") gives null.
         */
        fun fromId(id: String?): MLLocationSymbol? {
            if (id == null) return null
            for (value in values()) {
                if (value.id == id) return value
            }
            return null
        }
    }

}
