/*
 * Holds typed references to the views of the ml_widget_favorite_locations layout, so callers find
 * each view once instead of searching for it repeatedly. inflate creates the layout unattached,
 * adds it to a parent if asked, and then passes the root to bind. bind can also be called on its
 * own with a view inflated elsewhere. It looks up every required child in a fixed order and either
 * returns a fully filled instance or throws an exception naming the first absent id, so a returned
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

public final class FavoriteLocationsBinding {
  /**
   * This is the same object as contentRoot, because both come from the one rootView passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, so btnAdd
   * and btnLocation1 to btnLocation4 act on their member views together, for example when their
   * visibility is set.
   */
  @NonNull
  public final Group btnAdd;

  @NonNull
  public final Group btnLocation1;

  @NonNull
  public final Group btnLocation2;

  @NonNull
  public final Group btnLocation3;

  @NonNull
  public final Group btnLocation4;

  /**
   * Not found by id: bind fills this with the root itself cast to ConstraintLayout, so it and
   * rootView are one object.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView ivBtnAdd;

  @NonNull
  public final ImageView ivLocation1;

  @NonNull
  public final ImageView ivLocation2;

  @NonNull
  public final ImageView ivLocation3;

  @NonNull
  public final ImageView ivLocation4;

  /**
   * nsvLocations and svHolder are looked up like any other child, and bind does not check how they
   * are nested. It only requires each id to exist somewhere below the root.
   */
  @NonNull
  public final NestedScrollView nsvLocations;

  @NonNull
  public final ConstraintLayout svHolder;

  /**
   * The fields ending in 1 to 4 form four parallel sets, each with a Group, an ImageView, two
   * TextViews and a background View. bind requires every one of them, so the number of slots is
   * fixed by these declarations.
   */
  @NonNull
  public final TextView tvAddressLocation1;

  @NonNull
  public final TextView tvAddressLocation2;

  @NonNull
  public final TextView tvAddressLocation3;

  @NonNull
  public final TextView tvAddressLocation4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLocation1;

  @NonNull
  public final TextView tvTitleLocation2;

  @NonNull
  public final TextView tvTitleLocation3;

  @NonNull
  public final TextView tvTitleLocation4;

  @NonNull
  public final View vAddLocationBackground;

  @NonNull
  public final View vLocationBackground1;

  @NonNull
  public final View vLocationBackground2;

  @NonNull
  public final View vLocationBackground3;

  @NonNull
  public final View vLocationBackground4;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it only assigns fields.
   */
  private FavoriteLocationsBinding(@NonNull ConstraintLayout rootView, @NonNull Group btnAdd,
      @NonNull Group btnLocation1, @NonNull Group btnLocation2, @NonNull Group btnLocation3,
      @NonNull Group btnLocation4, @NonNull ConstraintLayout contentRoot,
      @NonNull ImageView ivBtnAdd, @NonNull ImageView ivLocation1, @NonNull ImageView ivLocation2,
      @NonNull ImageView ivLocation3, @NonNull ImageView ivLocation4,
      @NonNull NestedScrollView nsvLocations, @NonNull ConstraintLayout svHolder,
      @NonNull TextView tvAddressLocation1, @NonNull TextView tvAddressLocation2,
      @NonNull TextView tvAddressLocation3, @NonNull TextView tvAddressLocation4,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleLocation1,
      @NonNull TextView tvTitleLocation2, @NonNull TextView tvTitleLocation3,
      @NonNull TextView tvTitleLocation4, @NonNull View vAddLocationBackground,
      @NonNull View vLocationBackground1, @NonNull View vLocationBackground2,
      @NonNull View vLocationBackground3, @NonNull View vLocationBackground4) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnLocation1 = btnLocation1;
    this.btnLocation2 = btnLocation2;
    this.btnLocation3 = btnLocation3;
    this.btnLocation4 = btnLocation4;
    this.contentRoot = contentRoot;
    this.ivBtnAdd = ivBtnAdd;
    this.ivLocation1 = ivLocation1;
    this.ivLocation2 = ivLocation2;
    this.ivLocation3 = ivLocation3;
    this.ivLocation4 = ivLocation4;
    this.nsvLocations = nsvLocations;
    this.svHolder = svHolder;
    this.tvAddressLocation1 = tvAddressLocation1;
    this.tvAddressLocation2 = tvAddressLocation2;
    this.tvAddressLocation3 = tvAddressLocation3;
    this.tvAddressLocation4 = tvAddressLocation4;
    this.tvTitle = tvTitle;
    this.tvTitleLocation1 = tvTitleLocation1;
    this.tvTitleLocation2 = tvTitleLocation2;
    this.tvTitleLocation3 = tvTitleLocation3;
    this.tvTitleLocation4 = tvTitleLocation4;
    this.vAddLocationBackground = vAddLocationBackground;
    this.vLocationBackground1 = vLocationBackground1;
    this.vLocationBackground2 = vLocationBackground2;
    this.vLocationBackground3 = vLocationBackground3;
    this.vLocationBackground4 = vLocationBackground4;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * but never matches rootView itself, and returns null when the root is not a ViewGroup. The
   * result is cast to the declared type when it is assigned, so a view of the wrong class under
   * the right id throws ClassCastException instead of taking the null branch.
   */
  @NonNull
  public static FavoriteLocationsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the failed lookup. For example, if btnLocation3 is absent, id equals
    // R.id.btnLocation3 and the lookups after it never run.
    missingId: {
      id = R.id.btnAdd;
      Group btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnLocation1;
      Group btnLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation1 == null) {
        break missingId;
      }

      id = R.id.btnLocation2;
      Group btnLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation2 == null) {
        break missingId;
      }

      id = R.id.btnLocation3;
      Group btnLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation3 == null) {
        break missingId;
      }

      id = R.id.btnLocation4;
      Group btnLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation4 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups never return the root itself.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the five Group
      // checks have already passed.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.ivBtnAdd;
      ImageView ivBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      id = R.id.ivLocation1;
      ImageView ivLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation1 == null) {
        break missingId;
      }

      id = R.id.ivLocation2;
      ImageView ivLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation2 == null) {
        break missingId;
      }

      id = R.id.ivLocation3;
      ImageView ivLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation3 == null) {
        break missingId;
      }

      id = R.id.ivLocation4;
      ImageView ivLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation4 == null) {
        break missingId;
      }

      id = R.id.nsvLocations;
      NestedScrollView nsvLocations = ViewBindings.findChildViewById(rootView, id);
      if (nsvLocations == null) {
        break missingId;
      }

      id = R.id.svHolder;
      ConstraintLayout svHolder = ViewBindings.findChildViewById(rootView, id);
      if (svHolder == null) {
        break missingId;
      }

      id = R.id.tvAddressLocation1;
      TextView tvAddressLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation1 == null) {
        break missingId;
      }

      id = R.id.tvAddressLocation2;
      TextView tvAddressLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation2 == null) {
        break missingId;
      }

      id = R.id.tvAddressLocation3;
      TextView tvAddressLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation3 == null) {
        break missingId;
      }

      id = R.id.tvAddressLocation4;
      TextView tvAddressLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation1;
      TextView tvTitleLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation1 == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation2;
      TextView tvTitleLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation2 == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation3;
      TextView tvTitleLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation3 == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation4;
      TextView tvTitleLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation4 == null) {
        break missingId;
      }

      id = R.id.vAddLocationBackground;
      View vAddLocationBackground = ViewBindings.findChildViewById(rootView, id);
      if (vAddLocationBackground == null) {
        break missingId;
      }

      id = R.id.vLocationBackground1;
      View vLocationBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (vLocationBackground1 == null) {
        break missingId;
      }

      id = R.id.vLocationBackground2;
      View vLocationBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (vLocationBackground2 == null) {
        break missingId;
      }

      id = R.id.vLocationBackground3;
      View vLocationBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (vLocationBackground3 == null) {
        break missingId;
      }

      id = R.id.vLocationBackground4;
      View vLocationBackground4 = ViewBindings.findChildViewById(rootView, id);
      if (vLocationBackground4 == null) {
        break missingId;
      }

      // This is reached only when every lookup above found its view. The argument order must match
      // the constructor exactly, because many arguments share a type and a swap between them would
      // still compile.
      return new FavoriteLocationsBinding((ConstraintLayout) rootView, btnAdd, btnLocation1,
          btnLocation2, btnLocation3, btnLocation4, contentRoot, ivBtnAdd, ivLocation1, ivLocation2,
          ivLocation3, ivLocation4, nsvLocations, svHolder, tvAddressLocation1, tvAddressLocation2,
          tvAddressLocation3, tvAddressLocation4, tvTitle, tvTitleLocation1, tvTitleLocation2,
          tvTitleLocation3, tvTitleLocation4, vAddLocationBackground, vLocationBackground1,
          vLocationBackground2, vLocationBackground3, vLocationBackground4);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // something like id/btnLocation3 instead of a raw number. This local and the label can both be
    // named missingId because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FavoriteLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the root is created unattached but still gets
    // layout params from parent when a parent is given. Adding it by hand afterwards keeps a
    // single path into bind. parent must be non-null when attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.ml_widget_favorite_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown after the root has
    // already been attached to parent.
    return bind(root);
  }
}
