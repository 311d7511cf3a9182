/*
 * Binds the views of layout ml_widget_contacts_ to typed final fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each child by resource ID in a fixed order, casts
 * it to the field's class and passes all of them to the private constructor. The first ID that
 * finds nothing ends the lookups with a NullPointerException naming that ID, so an instance exists
 * only when every field is non-null. The root itself is cast to ConstraintLayout and is stored
 * twice, as rootView and as containerLayout.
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

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class ContactsWidgetBinding {
  /**
   * Root of the bound tree, set from the cast in bind; it is the same object as containerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group helpers apply their visibility to every view they reference, so
   * changing one of these groups changes those views together.
   */
  @NonNull
  public final Group btnAdd;

  /**
   * The numbered fields come in matching sets: for each N from 1 to 4 there is a group
   * btnContactN, an image ivContactN, a text tvContactN and a background vContactBackgroundN.
   */
  @NonNull
  public final Group btnContact1;

  @NonNull
  public final Group btnContact2;

  @NonNull
  public final Group btnContact3;

  @NonNull
  public final Group btnContact4;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivBtnAdd;

  @NonNull
  public final ImageView ivContact1;

  @NonNull
  public final ImageView ivContact2;

  @NonNull
  public final ImageView ivContact3;

  @NonNull
  public final ImageView ivContact4;

  @NonNull
  public final TextView tvContact1;

  @NonNull
  public final TextView tvContact2;

  @NonNull
  public final TextView tvContact3;

  @NonNull
  public final TextView tvContact4;

  @NonNull
  public final TextView tvTitle;

  /**
   * The background fields are typed as plain View, so bind does no cast for them and any view
   * class under these IDs is accepted.
   */
  @NonNull
  public final View vAddContactBackground;

  @NonNull
  public final View vContactBackground1;

  @NonNull
  public final View vContactBackground2;

  @NonNull
  public final View vContactBackground3;

  @NonNull
  public final View vContactBackground4;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Several parameters share a type, so swapping two of them in the call would still compile but
   * would bind the wrong view to a field.
   */
  private ContactsWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Group btnAdd,
      @NonNull Group btnContact1, @NonNull Group btnContact2, @NonNull Group btnContact3,
      @NonNull Group btnContact4, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView ivBtnAdd, @NonNull ImageView ivContact1, @NonNull ImageView ivContact2,
      @NonNull ImageView ivContact3, @NonNull ImageView ivContact4, @NonNull TextView tvContact1,
      @NonNull TextView tvContact2, @NonNull TextView tvContact3, @NonNull TextView tvContact4,
      @NonNull TextView tvTitle, @NonNull View vAddContactBackground,
      @NonNull View vContactBackground1, @NonNull View vContactBackground2,
      @NonNull View vContactBackground3, @NonNull View vContactBackground4) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContact1 = btnContact1;
    this.btnContact2 = btnContact2;
    this.btnContact3 = btnContact3;
    this.btnContact4 = btnContact4;
    this.containerLayout = containerLayout;
    this.ivBtnAdd = ivBtnAdd;
    this.ivContact1 = ivContact1;
    this.ivContact2 = ivContact2;
    this.ivContact3 = ivContact3;
    this.ivContact4 = ivContact4;
    this.tvContact1 = tvContact1;
    this.tvContact2 = tvContact2;
    this.tvContact3 = tvContact3;
    this.tvContact4 = tvContact4;
    this.tvTitle = tvTitle;
    this.vAddContactBackground = vAddContactBackground;
    this.vContactBackground1 = vContactBackground1;
    this.vContactBackground2 = vContactBackground2;
    this.vContactBackground3 = vContactBackground3;
    this.vContactBackground4 = vContactBackground4;
  }

  @NonNull
  public static ContactsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params for the root from its layout_
    // attributes, and attach is always passed as false here. Attaching, when asked, is done on the
    // next lines by addView.
    View root = inflater.inflate(R.layout.ml_widget_contacts_, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly even
    // though the parameter is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup still throws even when root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout that holds
   * every ID below. Otherwise it throws a ClassCastException or the NullPointerException at the
   * end.
   */
  @NonNull
  public static ContactsWidgetBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so a break on null leaves it holding the ID that failed.
    // Declaring it outside the block keeps it readable after the break. For example, if btnAdd is
    // found but btnContact1 is not, id equals R.id.btnContact1 at the break and no later lookups
    // run.
    missingId: {
      id = R.id.btnAdd;
      Group btnAdd = (Group) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnContact1;
      Group btnContact1 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (btnContact1 == null) {
        break missingId;
      }

      id = R.id.btnContact2;
      Group btnContact2 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (btnContact2 == null) {
        break missingId;
      }

      id = R.id.btnContact3;
      Group btnContact3 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (btnContact3 == null) {
        break missingId;
      }

      id = R.id.btnContact4;
      Group btnContact4 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (btnContact4 == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. If the root is some other class,
      // this cast throws ClassCastException instead of the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ivBtnAdd;
      ImageView ivBtnAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      id = R.id.ivContact1;
      ImageView ivContact1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContact1 == null) {
        break missingId;
      }

      id = R.id.ivContact2;
      ImageView ivContact2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContact2 == null) {
        break missingId;
      }

      id = R.id.ivContact3;
      ImageView ivContact3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContact3 == null) {
        break missingId;
      }

      id = R.id.ivContact4;
      ImageView ivContact4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContact4 == null) {
        break missingId;
      }

      id = R.id.tvContact1;
      TextView tvContact1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact1 == null) {
        break missingId;
      }

      id = R.id.tvContact2;
      TextView tvContact2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact2 == null) {
        break missingId;
      }

      id = R.id.tvContact3;
      TextView tvContact3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact3 == null) {
        break missingId;
      }

      id = R.id.tvContact4;
      TextView tvContact4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAddContactBackground;
      View vAddContactBackground = ViewBindings.findChildViewById(rootView, id);
      if (vAddContactBackground == null) {
        break missingId;
      }

      id = R.id.vContactBackground1;
      View vContactBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (vContactBackground1 == null) {
        break missingId;
      }

      id = R.id.vContactBackground2;
      View vContactBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (vContactBackground2 == null) {
        break missingId;
      }

      id = R.id.vContactBackground3;
      View vContactBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (vContactBackground3 == null) {
        break missingId;
      }

      id = R.id.vContactBackground4;
      View vContactBackground4 = ViewBindings.findChildViewById(rootView, id);
      if (vContactBackground4 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and containerLayout end up
      // holding one object.
      return new ContactsWidgetBinding((ConstraintLayout) rootView, btnAdd, btnContact1, btnContact2,
          btnContact3, btnContact4, containerLayout, ivBtnAdd, ivContact1, ivContact2, ivContact3,
          ivContact4, tvContact1, tvContact2, tvContact3, tvContact4, tvTitle, vAddContactBackground,
          vContactBackground1, vContactBackground2, vContactBackground3, vContactBackground4);
    }
    // Reached only through a break. getResourceName turns the int in id into its resource name, so
    // the message names the view, such as one ending in id/btnContact1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
