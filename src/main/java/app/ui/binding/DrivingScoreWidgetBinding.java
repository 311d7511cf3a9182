/*
 * Binds the driving-score widget layout. inflate builds the view tree from
 * R.layout.ml_widget_driving_score and passes it to bind. bind looks up two images and two text
 * views by ID and wraps them, with the root, in one immutable holder. It fails fast with a
 * NullPointerException naming the first required ID it cannot find.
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

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class DrivingScoreWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView contentBackgroundImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Same object as rootView: bind casts the one root view to ConstraintLayout for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DrivingScoreWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView contentBackgroundImage,
      @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentBackgroundImage = contentBackgroundImage;
    this.leftText = leftText;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DrivingScoreWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent. Attaching is done by hand below, and parent is dereferenced only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ml_widget_driving_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingScoreWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the ID that failed. For example, with tvLeft and tvRight both absent, the
    // break happens at tvLeft and tvRight is never searched.
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.ivContentBackground;
      ImageView contentBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundImage == null) {
        break missingId;
      }
      id = R.id.tvLeft;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }
      id = R.id.tvRight;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DrivingScoreWidgetBinding((ConstraintLayout) rootView, backgroundImage, contentBackgroundImage,
          leftText, rightText, rootLayout);
    }
    // Turns the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
