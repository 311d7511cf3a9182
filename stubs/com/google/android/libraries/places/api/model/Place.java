// Stand-in for the Google Places autocomplete API (com.google.android.libraries.places), whose served versions lack it:
// a picked place. The coordinates are an android.location.Location (latitude/longitude), since the
// maps LatLng class is not on the class path.
package com.google.android.libraries.places.api.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public final class Place implements Parcelable {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final Location latLng;

    public Place(String id, String name, String address, Location latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    private Place(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        latLng = in.readParcelable(Location.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(latLng, flags);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
