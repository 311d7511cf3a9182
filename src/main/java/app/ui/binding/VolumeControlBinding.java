/*
 * Inflates or binds the volume control widget, whose root is a BlurView. It exposes a set-volume
 * button, an inner ConstraintLayout holder, an icon and a VerticalSeekBar as typed fields. inflate
 * passes the root to bind, which checks the four children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.dravinor.R;

import eightbitlab.com.blurview.BlurView;

import views.ViewFinder;

/**
 * A view binding class for {@link R.layout#ml_widget_volume_control}.
 */
public final class VolumeControlBinding  {
  private final BlurView rootView;

  public final BlurView container;

  public final Button btSetVolume;

  public final ConstraintLayout holder;

  public final ImageView ivVolume;

  public final VerticalSeekBar sbVolume;

  private VolumeControlBinding(BlurView rootView, BlurView container, Button btSetVolume,
      ConstraintLayout holder, ImageView ivVolume, VerticalSeekBar sbVolume) {
    this.rootView = rootView;
    this.container = container;
    this.btSetVolume = btSetVolume;
    this.holder = holder;
    this.ivVolume = ivVolume;
    this.sbVolume = sbVolume;
  }

  public static VolumeControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the BlurView root. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_widget_volume_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VolumeControlBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Unlike the other bindings here, the root must be a BlurView. Any other root type fails
      // this cast with ClassCastException before any child is checked.
      BlurView container = (BlurView) rootView;

      id = R.id.btSetVolume;
      Button btSetVolume = ViewFinder.findRequiredView(rootView, id);
      if (btSetVolume == null) {
        break missingId;
      }

      id = R.id.holder;
      ConstraintLayout holder = ViewFinder.findRequiredView(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewFinder.findRequiredView(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      VerticalSeekBar sbVolume = ViewFinder.findRequiredView(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      return new VolumeControlBinding((BlurView) rootView, container, btSetVolume, holder, ivVolume,
          sbVolume);
    }
    // Example: with holder missing, btSetVolume has already been found and id holds R.id.holder,
    // so ivVolume and sbVolume are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
