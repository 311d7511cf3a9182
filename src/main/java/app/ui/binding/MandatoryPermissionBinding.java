/*
 * Inflates or binds one row of the mandatory permission list: a ConstraintLayout root with a name
 * label, separate enabled and disabled labels and a right arrow icon. Both inflate overloads end
 * in bind. bind checks the root type first, then finds each child by id and throws with the first
 * missing id's resource name.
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

import views.ViewFinder;

public final class MandatoryPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Both this label and tvEnabled must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvDisabled;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvName;

  private MandatoryPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvDisabled, @NonNull TextView tvEnabled, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrowRight = ivArrowRight;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatoryPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatoryPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ml_widget_mandatory_permission, parent, false);
    // Attaching is done here rather than by the inflater, which was given false; a true flag with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatoryPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast runs before any id is assigned, so a root of the wrong type
      // throws ClassCastException at once and never reaches the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewFinder.findViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tvDisabled;
      TextView tvDisabled = ViewFinder.findViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tvEnabled;
      TextView tvEnabled = ViewFinder.findViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MandatoryPermissionBinding((ConstraintLayout) rootView, container, ivArrowRight,
          tvDisabled, tvEnabled, tvName);
    }
    // id is the last value assigned before the break; for example, when only tvEnabled is absent
    // it names tvEnabled, since ivArrowRight and tvDisabled were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
