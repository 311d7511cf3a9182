package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravinor.R;

import views.ViewFinder;

/**
 * View binding of widget_bosch_button: background image, left icon with its top number and the
 * right-hand text and sub text.
 */
public final class BoschButtonBinding {
  private final FrameLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView leftIcon;

  public final TextView leftTopNumber;

  public final RelativeLayout leftContent;

  public final TextView rightText;

  public final TextView rightSubText;

  private BoschButtonBinding(FrameLayout rootView, ImageView backgroundImage, ImageView leftIcon,
      TextView leftTopNumber, RelativeLayout leftContent, TextView rightText,
      TextView rightSubText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.leftIcon = leftIcon;
    this.leftTopNumber = leftTopNumber;
    this.leftContent = leftContent;
    this.rightText = rightText;
    this.rightSubText = rightSubText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BoschButtonBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.widget_bosch_button, null, false));
  }

  public static BoschButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = ViewFinder.findViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView leftIcon = ViewFinder.findViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tvLeftTopNumber;
      TextView leftTopNumber = ViewFinder.findViewById(rootView, id);
      if (leftTopNumber == null) {
        break missingId;
      }

      id = R.id.vgLeftContent;
      RelativeLayout leftContent = ViewFinder.findViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView rightText = ViewFinder.findViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tvRightSubText;
      TextView rightSubText = ViewFinder.findViewById(rootView, id);
      if (rightSubText == null) {
        break missingId;
      }

      return new BoschButtonBinding((FrameLayout) rootView, backgroundImage, leftIcon,
          leftTopNumber, leftContent, rightText, rightSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
