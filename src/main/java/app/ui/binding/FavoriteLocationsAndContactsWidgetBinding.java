/*
 * Binds a favorites layout that shows four contact slots and four location slots under two title
 * texts. inflate builds R.layout.ml_widget_favorite_locations_and_contacts and calls bind. bind
 * looks up each slot's root view by ID and hands it to ContactItemBinding.bind or
 * LocationWidgetBinding.bind, so the result nests eight child bindings. Lookups run in a fixed
 * order: titles first, then contacts 1 to 4, then locations 1 to 4. The first missing ID aborts
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class FavoriteLocationsAndContactsWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind takes it from the root rather than from an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contactsTitleText;

  @NonNull
  public final TextView locationsTitleText;

  /**
   * Nested bindings, one per contact slot, each wrapping the view found under vContactBackground1
   * to vContactBackground4.
   */
  @NonNull
  public final ContactItemBinding contactBackground1;

  @NonNull
  public final ContactItemBinding contactBackground2;

  @NonNull
  public final ContactItemBinding contactBackground3;

  @NonNull
  public final ContactItemBinding contactBackground4;

  /**
   * Nested bindings for the four location slots, found under vLocationBackground1 to
   * vLocationBackground4.
   */
  @NonNull
  public final LocationWidgetBinding locationBackground1;

  @NonNull
  public final LocationWidgetBinding locationBackground2;

  @NonNull
  public final LocationWidgetBinding locationBackground3;

  @NonNull
  public final LocationWidgetBinding locationBackground4;

  private FavoriteLocationsAndContactsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contactsTitleText,
      @NonNull TextView locationsTitleText, @NonNull ContactItemBinding contactBackground1,
      @NonNull ContactItemBinding contactBackground2,
      @NonNull ContactItemBinding contactBackground3,
      @NonNull ContactItemBinding contactBackground4,
      @NonNull LocationWidgetBinding locationBackground1,
      @NonNull LocationWidgetBinding locationBackground2,
      @NonNull LocationWidgetBinding locationBackground3,
      @NonNull LocationWidgetBinding locationBackground4) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contactsTitleText = contactsTitleText;
    this.locationsTitleText = locationsTitleText;
    this.contactBackground1 = contactBackground1;
    this.contactBackground2 = contactBackground2;
    this.contactBackground3 = contactBackground3;
    this.contactBackground4 = contactBackground4;
    this.locationBackground1 = locationBackground1;
    this.locationBackground2 = locationBackground2;
    this.locationBackground3 = locationBackground3;
    this.locationBackground4 = locationBackground4;
  }

  @NonNull
  public static FavoriteLocationsAndContactsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent after inflating, rather than passing attachToRoot true, keeps root
    // equal to the layout's own top view, which bind expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.ml_widget_favorite_locations_and_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLocationsAndContactsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-ID check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitleContacts;
      TextView contactsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactsTitleText == null) {
        break missingId;
      }
      id = R.id.tvTitleLocations;
      TextView locationsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationsTitleText == null) {
        break missingId;
      }
      id = R.id.vContactBackground1;
      // Kept as a plain View; checking its type is left to ContactItemBinding.bind.
      View contactBackground1View = ViewBindings.findChildViewById(rootView, id);
      if (contactBackground1View == null) {
        break missingId;
      }
      // Each child binding is built right after its view is found, before the next ID is searched.
      // Anything this call throws leaves bind directly, without the missing-ID message below.
      ContactItemBinding contactBackground1 = ContactItemBinding.bind(contactBackground1View);
      id = R.id.vContactBackground2;
      View contactBackground2View = ViewBindings.findChildViewById(rootView, id);
      if (contactBackground2View == null) {
        break missingId;
      }
      ContactItemBinding contactBackground2 = ContactItemBinding.bind(contactBackground2View);
      id = R.id.vContactBackground3;
      View contactBackground3View = ViewBindings.findChildViewById(rootView, id);
      if (contactBackground3View == null) {
        break missingId;
      }
      ContactItemBinding contactBackground3 = ContactItemBinding.bind(contactBackground3View);
      id = R.id.vContactBackground4;
      View contactBackground4View = ViewBindings.findChildViewById(rootView, id);
      if (contactBackground4View == null) {
        break missingId;
      }
      ContactItemBinding contactBackground4 = ContactItemBinding.bind(contactBackground4View);
      id = R.id.vLocationBackground1;
      View locationBackground1View = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground1View == null) {
        break missingId;
      }
      // Location slots are bound only after all four contact slots succeed. For example, if
      // vContactBackground2 is absent, no location view is searched and the error names
      // vContactBackground2.
      LocationWidgetBinding locationBackground1 = LocationWidgetBinding.bind(locationBackground1View);
      id = R.id.vLocationBackground2;
      View locationBackground2View = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground2View == null) {
        break missingId;
      }
      LocationWidgetBinding locationBackground2 = LocationWidgetBinding.bind(locationBackground2View);
      id = R.id.vLocationBackground3;
      View locationBackground3View = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground3View == null) {
        break missingId;
      }
      LocationWidgetBinding locationBackground3 = LocationWidgetBinding.bind(locationBackground3View);
      id = R.id.vLocationBackground4;
      View locationBackground4View = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground4View == null) {
        break missingId;
      }
      LocationWidgetBinding locationBackground4 = LocationWidgetBinding.bind(locationBackground4View);

      return new FavoriteLocationsAndContactsWidgetBinding((ConstraintLayout) rootView, contentLayout,
          contactsTitleText, locationsTitleText, contactBackground1, contactBackground2, contactBackground3,
          contactBackground4, locationBackground1, locationBackground2, locationBackground3,
          locationBackground4);
    }
    // id is the last ID assigned before the break, that is, the first one in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
