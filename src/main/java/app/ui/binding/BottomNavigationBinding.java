/*
 * Binds the bottom navigation widget layout, holding typed references to its announce and read-all
 * controls with their icons, labels and underline views, plus a drive mode image and a background
 * image. inflate builds the layout and passes it to bind. bind checks every required child for
 * null in a fixed order and throws a NullPointerException naming the first missing id. The root is
 * kept both privately and as the public rootLayout, through which callers reach it.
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

public final class BottomNavigationBinding {
  /**
   * btnAnnounce, btnReadAll and the two underline fields are typed as plain View, so a view of any
   * class with those ids binds without a cast.
   */
  public final View btnAnnounce;
  public final ImageView btnDriveMode;
  public final View btnReadAll;
  public final ConstraintLayout rootLayout;
  public final ImageView ivAnnounce;
  public final ImageView ivBackground;
  public final ImageView ivReadAll;
  public final TextView tvAnnounce;
  public final TextView tvReadAll;
  public final View vAnnounceUnderline;
  public final View vReadAllUnderline;
  private final ConstraintLayout rootView;

  private BottomNavigationBinding(ConstraintLayout constraintLayout, View view, ImageView imageView,
      View view2, ConstraintLayout constraintLayout2, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, TextView textView, TextView textView2, View view3, View view4) {
    this.rootView = constraintLayout;
    this.btnAnnounce = view;
    this.btnDriveMode = imageView;
    this.btnReadAll = view2;
    this.rootLayout = constraintLayout2;
    this.ivAnnounce = imageView2;
    this.ivBackground = imageView3;
    this.ivReadAll = imageView4;
    this.tvAnnounce = textView;
    this.tvReadAll = textView2;
    this.vAnnounceUnderline = view3;
    this.vReadAllUnderline = view4;
  }

  /**
   * Inflates detached so the widget root, not viewGroup, reaches bind; with z true the root is
   * added to viewGroup afterwards, which then must not be null.
   */
  public static BottomNavigationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z) {
    View inflate = layoutInflater.inflate(R.layout.ml_widget_bottom_navigation, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public static BottomNavigationBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.btnAnnounce;
    View announceButton = ViewFinder.findChildViewById(view, R.id.btnAnnounce);
    if (announceButton != null) {
      i = R.id.btnDriveMode;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.btnDriveMode);
      if (imageView != null) {
        i = R.id.btnReadAll;
        View readAllButton = ViewFinder.findChildViewById(view, R.id.btnReadAll);
        if (readAllButton != null) {
          // Cast between lookups: a root that is not a ConstraintLayout fails here, after the two
          // buttons and the drive mode image are found.
          ConstraintLayout constraintLayout = (ConstraintLayout) view;
          i = R.id.ivAnnounce;
          ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.ivAnnounce);
          if (imageView2 != null) {
            i = R.id.ivBackground;
            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(view,
                R.id.ivBackground);
            if (imageView3 != null) {
              i = R.id.ivReadAll;
              ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(view, R.id.ivReadAll);
              if (imageView4 != null) {
                i = R.id.tvAnnounce;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tvAnnounce);
                if (textView != null) {
                  i = R.id.tvReadAll;
                  TextView textView2 = (TextView) ViewFinder.findChildViewById(view,
                      R.id.tvReadAll);
                  if (textView2 != null) {
                    // Unlike the other steps, i is not set before this lookup; the else branch
                    // below sets it to R.id.vAnnounceUnderline when the result is null, so the
                    // error still names the right view instead of tvReadAll.
                    View announceUnderline = ViewFinder.findChildViewById(view,
                        R.id.vAnnounceUnderline);
                    if (announceUnderline != null) {
                      i = R.id.vReadAllUnderline;
                      View readAllUnderline = ViewFinder.findChildViewById(view,
                          R.id.vReadAllUnderline);
                      if (readAllUnderline != null) {
                        return new BottomNavigationBinding(constraintLayout, announceButton,
                            imageView, readAllButton, constraintLayout, imageView2, imageView3,
                            imageView4, textView, textView2, announceUnderline, readAllUnderline);
                      }
                    } else {
                      // Runs only when the announce underline is null, just before control falls
                      // through to the throw.
                      i = R.id.vAnnounceUnderline;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, with every view present except vReadAllUnderline, i was set to
    // R.id.vReadAllUnderline before its lookup and the message ends with that name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
