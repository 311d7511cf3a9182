/*
 * Inflates or binds the audio apps widget layout and exposes its title, four app icons and an add
 * button as typed fields. inflate creates the view tree and hands its root to bind. bind looks up
 * children in a fixed order, lets AddButtonBinding bind the add button's own children, and throws
 * a NullPointerException naming the first missing id.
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

/**
 * A view binding class for {@link R.layout#ml_widget_audio_apps}.
 */
public final class AudioAppsWidgetBinding  {
  private final ConstraintLayout rootView;

  public final AddButtonBinding btnAdd;

  public final ImageView btnIvAudioApp1;

  public final ImageView btnIvAudioApp2;

  public final ImageView btnIvAudioApp3;

  public final ImageView btnIvAudioApp4;

  public final ConstraintLayout container;

  public final TextView tvTitle;

  private AudioAppsWidgetBinding(ConstraintLayout rootView, AddButtonBinding btnAdd,
      ImageView btnIvAudioApp1, ImageView btnIvAudioApp2, ImageView btnIvAudioApp3,
      ImageView btnIvAudioApp4, ConstraintLayout container, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnIvAudioApp1 = btnIvAudioApp1;
    this.btnIvAudioApp2 = btnIvAudioApp2;
    this.btnIvAudioApp3 = btnIvAudioApp3;
    this.btnIvAudioApp4 = btnIvAudioApp4;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  public static AudioAppsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs. A non-null parent still supplies layout params, and the root is added by hand
    // afterward, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.ml_widget_audio_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioAppsWidgetBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAdd;
      View btnAdd = ViewFinder.findRequiredView(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      // The nested bind casts the add button to ConstraintLayout and throws its own exception for
      // a missing ivAdd or ivBackground. That exception leaves this method directly, so its
      // message names the inner id.
      AddButtonBinding btnAdd1 = AddButtonBinding.bind(btnAdd);

      id = R.id.btnIvAudioApp1;
      ImageView btnIvAudioApp1 = ViewFinder.findRequiredView(rootView, id);
      if (btnIvAudioApp1 == null) {
        break missingId;
      }

      id = R.id.btnIvAudioApp2;
      ImageView btnIvAudioApp2 = ViewFinder.findRequiredView(rootView, id);
      if (btnIvAudioApp2 == null) {
        break missingId;
      }

      id = R.id.btnIvAudioApp3;
      ImageView btnIvAudioApp3 = ViewFinder.findRequiredView(rootView, id);
      if (btnIvAudioApp3 == null) {
        break missingId;
      }

      id = R.id.btnIvAudioApp4;
      ImageView btnIvAudioApp4 = ViewFinder.findRequiredView(rootView, id);
      if (btnIvAudioApp4 == null) {
        break missingId;
      }

      // container and the root field refer to the same object. The cast comes after five lookups,
      // so a missing earlier view is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findRequiredView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AudioAppsWidgetBinding((ConstraintLayout) rootView, btnAdd1, btnIvAudioApp1,
          btnIvAudioApp2, btnIvAudioApp3, btnIvAudioApp4, container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
