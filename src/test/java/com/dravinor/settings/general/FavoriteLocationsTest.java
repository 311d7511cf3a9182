package com.dravinor.settings.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.settings.home.MLNavigationSettingsActivity;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import prefs.responder.GlobalPreferences;

/**
 * A favourite place picked on the add-location screen is stored where Home reads it, is listed on
 * the favourites screen, and a tap on it starts navigation (here: choosing the navigation app).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationsTest {

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pickedPlaceIsStoredListedAndNavigable() {
        MLSettingsAddLocationActivity add =
                Robolectric.buildActivity(MLSettingsAddLocationActivity.class).setup().get();
        // The place picker needs the Places key the build does not carry, so its answer is
        // delivered as the picker would return it.
        Location latLng = new Location("places");
        latLng.setLatitude(48.1);
        latLng.setLongitude(11.5);
        add.onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra(Autocomplete.EXTRA_PLACE, new Place("p1", "Main office", "1 Main St", latLng)));
        assertEquals("1 Main St", ((EditText) add.findViewById(R.id.addressInput)).getText().toString());
        GridView symbols = add.findViewById(R.id.symbolGrid);
        symbols.getAdapter().getView(0, null, symbols).performClick();
        ((EditText) add.findViewById(R.id.labelInput)).setText("Office");
        add.findViewById(R.id.saveButton).performClick();

        assertTrue(add.isFinishing());
        MLLocation[] stored = GlobalPreferences.getInstance(RuntimeEnvironment.getApplication()).getFavoriteLocations();
        assertEquals(1, stored.length);
        assertEquals("Office", stored[0].getLabel());
        assertEquals("1 Main St", stored[0].getAddress());
        assertEquals(48.1, stored[0].getLatitude(), 1e-9);

        MLSettingsFavoritesLocationAndContactsActivity favorites =
                Robolectric.buildActivity(MLSettingsFavoritesLocationAndContactsActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.favoriteLocationsList);
        assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ivBackground).performClick();

        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MLNavigationSettingsActivity.class.getName(), navigation.getComponent().getClassName());
    }
}
