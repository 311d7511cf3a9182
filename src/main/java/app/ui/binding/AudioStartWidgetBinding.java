/*
 * Binds the audio start widget layout. bind finds four image views and an artist text view by id
 * and wraps them, together with the root, in a holder whose fields are all final. inflate creates
 * the layout and delegates to bind, taking both a viewGroup and a z flag.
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

public final class AudioStartWidgetBinding {
  public final ImageView civApp1;
  public final ImageView civApp2;
  public final ImageView civApp3;
  public final ImageView civApp4;
  public final ConstraintLayout rootLayout;
  private final ConstraintLayout rootView;
  public final TextView tvArtist;

  private AudioStartWidgetBinding(ConstraintLayout constraintLayout, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ConstraintLayout constraintLayout2, TextView textView) {
    this.rootView = constraintLayout;
    this.civApp1 = imageView;
    this.civApp2 = imageView2;
    this.civApp3 = imageView3;
    this.civApp4 = imageView4;
    this.rootLayout = constraintLayout2;
    this.tvArtist = textView;
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates without attaching so bind gets the widget root; with z true the root is added to
   * viewGroup afterwards, which then must not be null.
   */
  public static AudioStartWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z) {
    View inflate = layoutInflater.inflate(R.layout.ml_widget_audio_start, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public static AudioStartWidgetBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.civApp1;
    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.civApp1);
    if (imageView != null) {
      i = R.id.civApp2;
      ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.civApp2);
      if (imageView2 != null) {
        i = R.id.civApp3;
        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(view, R.id.civApp3);
        if (imageView3 != null) {
          i = R.id.civApp4;
          ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(view, R.id.civApp4);
          if (imageView4 != null) {
            // The cast sits between lookups, so a root of another type fails with
            // ClassCastException after civApp1 to civApp4 are found but before tvArtist is
            // checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.tvArtist;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tvArtist);
            if (textView != null) {
              // constraintLayout fills both the private root and rootLayout.
              return new AudioStartWidgetBinding(constraintLayout, imageView, imageView2, imageView3,
                  imageView4, constraintLayout, textView);
            }
          }
        }
      }
    }
    // i names only the first missing id: if civApp3 is absent, the message names civApp3 even when
    // civApp4 is also absent.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
