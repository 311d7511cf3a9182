/*
 * Wraps the home activity layout in an object that holds a typed, final reference to each named
 * child view, so callers read fields instead of searching the view tree. Both inflate overloads
 * build the hierarchy from its layout resource and pass it to bind. bind looks up every required
 * child in a fixed order and only then calls the private constructor. If a lookup returns null,
 * bind stops there and throws a NullPointerException naming the missing id, so a returned binding
 * never has a null field. The root is stored twice: privately for getRoot and publicly as
 * rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.dravinor.R;
import com.dravinor.services.bosch.MLBoschButtonWidget;
import views.ViewFinder;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding stays tied to the one view tree it was made from.
 */
public final class ActivityBoschHomeBinding {
  /**
   * Same object as rootLayout; kept private and reached through getRoot.
   */
  private final ConstraintLayout rootView;
  /**
   * The twelve button widget fields below are filled in constructor argument order, which matches
   * the order bind finds them in; since they share one type, swapping two arguments would compile
   * and silently put the wrong widget in a field.
   */
  public final MLBoschButtonWidget bbwFavoriteContact1;
  public final MLBoschButtonWidget bbwFavoriteContact2;
  public final MLBoschButtonWidget bbwFavoriteContact3;
  public final MLBoschButtonWidget bbwFavoriteContact4;
  public final MLBoschButtonWidget bbwFavoriteContacts;
  public final MLBoschButtonWidget bbwFavoritePlaceHome;
  public final MLBoschButtonWidget bbwFavoritePlaceOther1;
  public final MLBoschButtonWidget bbwFavoritePlaceOther2;
  public final MLBoschButtonWidget bbwFavoritePlaceWork;
  public final MLBoschButtonWidget bbwFavoritePlaces;
  public final MLBoschButtonWidget bbwPausePlayDrive;
  public final MLBoschButtonWidget bbwReadMessage;
  /**
   * Guideline is a ConstraintLayout helper that serves as an anchor for constraints; all six are
   * still required, so a layout lacking any of them fails to bind.
   */
  public final Guideline glBottom;
  public final Guideline glCenterHorizontal;
  public final Guideline glCenterLeftVertical;
  public final Guideline glCenterRightVertical;
  public final Guideline glCenterVertical;
  public final Guideline glTop;
  /**
   * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references, so changing one of these fields affects several widgets at once.
   */
  public final Group gpFavoriteContacts;
  public final Group gpFavoritePlaces;
  public final Group gpHome;
  public final ImageButton ibFavoriteContactClose;
  public final ImageButton ibFavoritePlaceClose;
  public final ImageView ivVoiceCommandReady;
  /**
   * Public alias of the root; bind passes the same cast view for this and rootView.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Takes views that bind has already resolved and found non-null; it does no checks of its own,
   * so it must be called only from bind.
   */
  private ActivityBoschHomeBinding(ConstraintLayout constraintLayout,
      MLBoschButtonWidget mLBoschButtonWidget, MLBoschButtonWidget mLBoschButtonWidget2,
      MLBoschButtonWidget mLBoschButtonWidget3, MLBoschButtonWidget mLBoschButtonWidget4,
      MLBoschButtonWidget mLBoschButtonWidget5, MLBoschButtonWidget mLBoschButtonWidget6,
      MLBoschButtonWidget mLBoschButtonWidget7, MLBoschButtonWidget mLBoschButtonWidget8,
      MLBoschButtonWidget mLBoschButtonWidget9, MLBoschButtonWidget mLBoschButtonWidget10,
      MLBoschButtonWidget mLBoschButtonWidget11, MLBoschButtonWidget mLBoschButtonWidget12,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Group group, Group group2,
      Group group3, ImageButton imageButton, ImageButton imageButton2, ImageView imageView,
      ConstraintLayout constraintLayout2) {
    this.rootView = constraintLayout;
    this.bbwFavoriteContact1 = mLBoschButtonWidget;
    this.bbwFavoriteContact2 = mLBoschButtonWidget2;
    this.bbwFavoriteContact3 = mLBoschButtonWidget3;
    this.bbwFavoriteContact4 = mLBoschButtonWidget4;
    this.bbwFavoriteContacts = mLBoschButtonWidget5;
    this.bbwFavoritePlaceHome = mLBoschButtonWidget6;
    this.bbwFavoritePlaceOther1 = mLBoschButtonWidget7;
    this.bbwFavoritePlaceOther2 = mLBoschButtonWidget8;
    this.bbwFavoritePlaceWork = mLBoschButtonWidget9;
    this.bbwFavoritePlaces = mLBoschButtonWidget10;
    this.bbwPausePlayDrive = mLBoschButtonWidget11;
    this.bbwReadMessage = mLBoschButtonWidget12;
    this.glBottom = guideline;
    this.glCenterHorizontal = guideline2;
    this.glCenterLeftVertical = guideline3;
    this.glCenterRightVertical = guideline4;
    this.glCenterVertical = guideline5;
    this.glTop = guideline6;
    this.gpFavoriteContacts = group;
    this.gpFavoritePlaces = group2;
    this.gpHome = group3;
    this.ibFavoriteContactClose = imageButton;
    this.ibFavoritePlaceClose = imageButton2;
    this.ivVoiceCommandReady = imageView;
    this.rootLayout = constraintLayout2;
  }

  /**
   * Returns the top-level view the binding was built from, the same object as rootLayout.
   */
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * With no parent, the layout inflates without parent layout params and is attached nowhere, so
   * the caller must place getRoot() itself.
   */
  public static ActivityBoschHomeBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than the
   * parent, which is what bind expects. When z is true the root is then added to viewGroup by
   * hand. Passing z as true with a null viewGroup fails at addView with a NullPointerException.
   */
  public static ActivityBoschHomeBinding inflate(LayoutInflater layoutInflater,
      ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.activity_bosch_home, viewGroup, false);
    // Adding after inflation still lets inflate return the layout root instead of viewGroup.
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public static ActivityBoschHomeBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.bbwFavoriteContact1;
    MLBoschButtonWidget mLBoschButtonWidget = (MLBoschButtonWidget) ViewFinder.findChildViewById(
        view, R.id.bbwFavoriteContact1);
    if (mLBoschButtonWidget != null) {
      // Each i assignment comes just before its lookup; if the two were swapped, a failure would
      // report the previously found view instead of the missing one.
      i = R.id.bbwFavoriteContact2;
      MLBoschButtonWidget mLBoschButtonWidget2 = (MLBoschButtonWidget) ViewFinder.findChildViewById(
          view, R.id.bbwFavoriteContact2);
      if (mLBoschButtonWidget2 != null) {
        i = R.id.bbwFavoriteContact3;
        MLBoschButtonWidget mLBoschButtonWidget3 =
            (MLBoschButtonWidget) ViewFinder.findChildViewById(view, R.id.bbwFavoriteContact3);
        if (mLBoschButtonWidget3 != null) {
          // For example, if bbwFavoriteContact1 to bbwFavoriteContact3 are found but
          // bbwFavoriteContact4 is not, i holds R.id.bbwFavoriteContact4, control falls out
          // through every enclosing if to the throw, and the message ends with that id's resource
          // name.
          i = R.id.bbwFavoriteContact4;
          MLBoschButtonWidget mLBoschButtonWidget4 =
              (MLBoschButtonWidget) ViewFinder.findChildViewById(view, R.id.bbwFavoriteContact4);
          if (mLBoschButtonWidget4 != null) {
            i = R.id.bbwFavoriteContacts;
            MLBoschButtonWidget mLBoschButtonWidget5 =
                (MLBoschButtonWidget) ViewFinder.findChildViewById(view, R.id.bbwFavoriteContacts);
            if (mLBoschButtonWidget5 != null) {
              i = R.id.bbwFavoritePlaceHome;
              MLBoschButtonWidget mLBoschButtonWidget6 =
                  (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                      R.id.bbwFavoritePlaceHome);
              if (mLBoschButtonWidget6 != null) {
                i = R.id.bbwFavoritePlaceOther1;
                MLBoschButtonWidget mLBoschButtonWidget7 =
                    (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                        R.id.bbwFavoritePlaceOther1);
                if (mLBoschButtonWidget7 != null) {
                  i = R.id.bbwFavoritePlaceOther2;
                  MLBoschButtonWidget mLBoschButtonWidget8 =
                      (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                          R.id.bbwFavoritePlaceOther2);
                  if (mLBoschButtonWidget8 != null) {
                    i = R.id.bbwFavoritePlaceWork;
                    MLBoschButtonWidget mLBoschButtonWidget9 =
                        (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                            R.id.bbwFavoritePlaceWork);
                    if (mLBoschButtonWidget9 != null) {
                      i = R.id.bbwFavoritePlaces;
                      MLBoschButtonWidget mLBoschButtonWidget10 =
                          (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                              R.id.bbwFavoritePlaces);
                      if (mLBoschButtonWidget10 != null) {
                        i = R.id.bbwPausePlayDrive;
                        MLBoschButtonWidget mLBoschButtonWidget11 =
                            (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                                R.id.bbwPausePlayDrive);
                        if (mLBoschButtonWidget11 != null) {
                          i = R.id.bbwReadMessage;
                          MLBoschButtonWidget mLBoschButtonWidget12 =
                              (MLBoschButtonWidget) ViewFinder.findChildViewById(view,
                                  R.id.bbwReadMessage);
                          if (mLBoschButtonWidget12 != null) {
                            // From here the same pattern continues through the guidelines, groups
                            // and image views; a missing guideline or group fails binding exactly
                            // like a missing button.
                            i = R.id.glBottom;
                            Guideline guideline = (Guideline) ViewFinder.findChildViewById(view,
                                R.id.glBottom);
                            if (guideline != null) {
                              i = R.id.glCenterHorizontal;
                              Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(view,
                                  R.id.glCenterHorizontal);
                              if (guideline2 != null) {
                                i = R.id.glCenterLeftVertical;
                                Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(
                                    view, R.id.glCenterLeftVertical);
                                if (guideline3 != null) {
                                  i = R.id.glCenterRightVertical;
                                  Guideline guideline4 = (Guideline) ViewFinder.findChildViewById(
                                      view, R.id.glCenterRightVertical);
                                  if (guideline4 != null) {
                                    i = R.id.glCenterVertical;
                                    Guideline guideline5 =
                                        (Guideline) ViewFinder.findChildViewById(view,
                                            R.id.glCenterVertical);
                                    if (guideline5 != null) {
                                      i = R.id.glTop;
                                      Guideline guideline6 =
                                          (Guideline) ViewFinder.findChildViewById(view,
                                              R.id.glTop);
                                      if (guideline6 != null) {
                                        i = R.id.gpFavoriteContacts;
                                        Group group = (Group) ViewFinder.findChildViewById(view,
                                            R.id.gpFavoriteContacts);
                                        if (group != null) {
                                          i = R.id.gpFavoritePlaces;
                                          Group group2 = (Group) ViewFinder.findChildViewById(view,
                                              R.id.gpFavoritePlaces);
                                          if (group2 != null) {
                                            i = R.id.gpHome;
                                            Group group3 = (Group) ViewFinder.findChildViewById(
                                                view, R.id.gpHome);
                                            if (group3 != null) {
                                              i = R.id.ibFavoriteContactClose;
                                              ImageButton imageButton =
                                                  (ImageButton) ViewFinder.findChildViewById(view,
                                                      R.id.ibFavoriteContactClose);
                                              if (imageButton != null) {
                                                i = R.id.ibFavoritePlaceClose;
                                                ImageButton imageButton2 =
                                                    (ImageButton) ViewFinder.findChildViewById(view,
                                                        R.id.ibFavoritePlaceClose);
                                                if (imageButton2 != null) {
                                                  i = R.id.ivVoiceCommandReady;
                                                  ImageView imageView =
                                                      (ImageView) ViewFinder.findChildViewById(view,
                                                          R.id.ivVoiceCommandReady);
                                                  if (imageView != null) {
                                                    // The root is cast only after every child lookup has
                                                    // succeeded, so a complete layout whose root is not
                                                    // a ConstraintLayout throws ClassCastException here
                                                    // rather than the missing-view error.
                                                    ConstraintLayout constraintLayout =
                                                        (ConstraintLayout) view;
                                                    // The same root object fills both the private root
                                                    // and rootLayout.
                                                    return new ActivityBoschHomeBinding(
                                                        constraintLayout, mLBoschButtonWidget,
                                                        mLBoschButtonWidget2, mLBoschButtonWidget3,
                                                        mLBoschButtonWidget4, mLBoschButtonWidget5,
                                                        mLBoschButtonWidget6, mLBoschButtonWidget7,
                                                        mLBoschButtonWidget8, mLBoschButtonWidget9,
                                                        mLBoschButtonWidget10,
                                                        mLBoschButtonWidget11,
                                                        mLBoschButtonWidget12, guideline,
                                                        guideline2, guideline3, guideline4,
                                                        guideline5, guideline6, group, group2,
                                                        group3, imageButton, imageButton2,
                                                        imageView, constraintLayout);
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id in i into
    // a readable resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
