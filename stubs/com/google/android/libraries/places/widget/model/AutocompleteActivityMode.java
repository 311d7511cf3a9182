// Stand-in for the Google Places autocomplete API (com.google.android.libraries.places), whose served versions lack it:
// how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
