/*
 * Names the three home screen layouts, each with a fixed integer code; getValue(int) maps a code
 * back to its mode by linear search and returns Normal for any unknown code.
 */
package com.dravinor.services.bosch;

public enum MLBoschHomeMode {
    MLBoschHomeModeNormal(1),
    MLBoschHomeModeFavoritePlaces(2),
    MLBoschHomeModeFavoriteContacts(3);

    private int value;

    public int getValue() {
        return value;
    }

    public static MLBoschHomeMode getValue(int value) {
        for (int idx = 0; idx < values().length; idx++)
            if (values()[idx].compare(value))
                return values()[idx];

        return MLBoschHomeModeNormal;
    }

    private MLBoschHomeMode(int value) {
        this.value = value;
    }

    public boolean compare(int value) {
        return this.value == value;
    }
}
