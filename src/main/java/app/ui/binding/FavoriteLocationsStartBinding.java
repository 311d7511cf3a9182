/*
 * Gathers the root of an inflated layout and its required children into one object of public final
 * fields: two images, a title, and four numbered groups of ImageView, TextView and
 * ConstraintLayout fields. inflate builds the view tree and hands its root to bind. bind runs 23
 * id lookups in a fixed order and throws on the first null result, so construction happens only
 * after every lookup has succeeded. contentLayout is the root itself, not a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;
import views.ViewFinder;

public final class FavoriteLocationsStartBinding {
  private final ConstraintLayout rootView;

  /**
   * civApp1 and civApp2 are the first two lookups, so a layout missing either one fails before any
   * other child is checked.
   */
  public final ImageView civApp1;

  public final ImageView civApp2;

  /**
   * Refers to the root view itself, because bind fills it by casting rootView, so it is always the
   * same object as the private root field.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView ivAdd1;

  public final ImageView ivAdd2;

  public final ImageView ivAdd3;

  public final ImageView ivAdd4;

  public final ImageView ivLocation1;

  public final ImageView ivLocation2;

  public final ImageView ivLocation3;

  public final ImageView ivLocation4;

  public final TextView tvLocationAddress1;

  public final TextView tvLocationAddress2;

  public final TextView tvLocationAddress3;

  public final TextView tvLocationAddress4;

  public final TextView tvLocationTitle1;

  public final TextView tvLocationTitle2;

  public final TextView tvLocationTitle3;

  public final TextView tvLocationTitle4;

  /**
   * Looked up after all the numbered title and address views and just before the four containers.
   */
  public final TextView tvTitle;

  public final ConstraintLayout vFavoriteLocation1;

  public final ConstraintLayout vFavoriteLocation2;

  public final ConstraintLayout vFavoriteLocation3;

  public final ConstraintLayout vFavoriteLocation4;

  /**
   * Being private, this constructor can only be reached through bind. Many arguments share a type,
   * so swapping two ImageView or TextView arguments here or at the call in bind still compiles but
   * wires a field to the wrong view.
   */
  private FavoriteLocationsStartBinding(ConstraintLayout rootView,
      ImageView civApp1, ImageView civApp2,
      ConstraintLayout contentLayout, ImageView ivAdd1,
      ImageView ivAdd2, ImageView ivAdd3, ImageView ivAdd4,
      ImageView ivLocation1, ImageView ivLocation2,
      ImageView ivLocation3, ImageView ivLocation4,
      TextView tvLocationAddress1, TextView tvLocationAddress2,
      TextView tvLocationAddress3, TextView tvLocationAddress4,
      TextView tvLocationTitle1, TextView tvLocationTitle2,
      TextView tvLocationTitle3, TextView tvLocationTitle4,
      TextView tvTitle, ConstraintLayout vFavoriteLocation1,
      ConstraintLayout vFavoriteLocation2, ConstraintLayout vFavoriteLocation3,
      ConstraintLayout vFavoriteLocation4) {
    this.rootView = rootView;
    this.civApp1 = civApp1;
    this.civApp2 = civApp2;
    this.contentLayout = contentLayout;
    this.ivAdd1 = ivAdd1;
    this.ivAdd2 = ivAdd2;
    this.ivAdd3 = ivAdd3;
    this.ivAdd4 = ivAdd4;
    this.ivLocation1 = ivLocation1;
    this.ivLocation2 = ivLocation2;
    this.ivLocation3 = ivLocation3;
    this.ivLocation4 = ivLocation4;
    this.tvLocationAddress1 = tvLocationAddress1;
    this.tvLocationAddress2 = tvLocationAddress2;
    this.tvLocationAddress3 = tvLocationAddress3;
    this.tvLocationAddress4 = tvLocationAddress4;
    this.tvLocationTitle1 = tvLocationTitle1;
    this.tvLocationTitle2 = tvLocationTitle2;
    this.tvLocationTitle3 = tvLocationTitle3;
    this.tvLocationTitle4 = tvLocationTitle4;
    this.tvTitle = tvTitle;
    this.vFavoriteLocation1 = vFavoriteLocation1;
    this.vFavoriteLocation2 = vFavoriteLocation2;
    this.vFavoriteLocation3 = vFavoriteLocation3;
    this.vFavoriteLocation4 = vFavoriteLocation4;
  }

  public static FavoriteLocationsStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, which lets parent supply layout
    // params, and attaching is left to addView, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ml_widget_favorite_locations_and_navigation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id first and then casts the lookup result. A view that exists under
   * that id but is of another class fails the cast with ClassCastException instead of reaching the
   * null check.
   */
  public static FavoriteLocationsStartBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.civApp1;
      ImageView civApp1 = (ImageView) ViewFinder.find(rootView, id);
      if (civApp1 == null) {
        break missingId;
      }

      id = R.id.civApp2;
      ImageView civApp2 = (ImageView) ViewFinder.find(rootView, id);
      if (civApp2 == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast to ConstraintLayout, so a root of any other type
      // throws ClassCastException at this point, after both civApp lookups have already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivAdd1;
      ImageView ivAdd1 = (ImageView) ViewFinder.find(rootView, id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.ivAdd2;
      ImageView ivAdd2 = (ImageView) ViewFinder.find(rootView, id);
      if (ivAdd2 == null) {
        break missingId;
      }

      id = R.id.ivAdd3;
      ImageView ivAdd3 = (ImageView) ViewFinder.find(rootView, id);
      if (ivAdd3 == null) {
        break missingId;
      }

      id = R.id.ivAdd4;
      ImageView ivAdd4 = (ImageView) ViewFinder.find(rootView, id);
      if (ivAdd4 == null) {
        break missingId;
      }

      id = R.id.ivLocation1;
      ImageView ivLocation1 = (ImageView) ViewFinder.find(rootView, id);
      if (ivLocation1 == null) {
        break missingId;
      }

      id = R.id.ivLocation2;
      ImageView ivLocation2 = (ImageView) ViewFinder.find(rootView, id);
      if (ivLocation2 == null) {
        break missingId;
      }

      id = R.id.ivLocation3;
      ImageView ivLocation3 = (ImageView) ViewFinder.find(rootView, id);
      if (ivLocation3 == null) {
        break missingId;
      }

      id = R.id.ivLocation4;
      ImageView ivLocation4 = (ImageView) ViewFinder.find(rootView, id);
      if (ivLocation4 == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress1;
      TextView tvLocationAddress1 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationAddress1 == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress2;
      TextView tvLocationAddress2 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationAddress2 == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress3;
      TextView tvLocationAddress3 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationAddress3 == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress4;
      TextView tvLocationAddress4 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationAddress4 == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle1;
      TextView tvLocationTitle1 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationTitle1 == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle2;
      TextView tvLocationTitle2 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationTitle2 == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle3;
      TextView tvLocationTitle3 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationTitle3 == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle4;
      TextView tvLocationTitle4 = (TextView) ViewFinder.find(rootView, id);
      if (tvLocationTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The four containers are looked up last, so a missing container is reported only once all
      // 19 earlier lookups have passed.
      id = R.id.vFavoriteLocation1;
      ConstraintLayout vFavoriteLocation1 = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (vFavoriteLocation1 == null) {
        break missingId;
      }

      id = R.id.vFavoriteLocation2;
      ConstraintLayout vFavoriteLocation2 = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (vFavoriteLocation2 == null) {
        break missingId;
      }

      id = R.id.vFavoriteLocation3;
      ConstraintLayout vFavoriteLocation3 = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (vFavoriteLocation3 == null) {
        break missingId;
      }

      id = R.id.vFavoriteLocation4;
      ConstraintLayout vFavoriteLocation4 = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (vFavoriteLocation4 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, and the cast root is passed twice,
      // once as the root and once as contentLayout.
      return new FavoriteLocationsStartBinding((ConstraintLayout) rootView, civApp1, civApp2,
          contentLayout, ivAdd1, ivAdd2, ivAdd3, ivAdd4, ivLocation1, ivLocation2, ivLocation3,
          ivLocation4, tvLocationAddress1, tvLocationAddress2, tvLocationAddress3, tvLocationAddress4,
          tvLocationTitle1, tvLocationTitle2, tvLocationTitle3, tvLocationTitle4, tvTitle,
          vFavoriteLocation1, vFavoriteLocation2, vFavoriteLocation3, vFavoriteLocation4);
    }
    // The label and this local can both be named missingId because Java keeps labels in a separate
    // namespace. getResourceName returns the full package:type/entry name, so if ivLocation3 is
    // absent the message ends in id/ivLocation3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
