/*
 * Inflates or binds the get-started screen and exposes its two buttons, news checkbox, image and
 * three text views as typed fields, with getRoot giving the ConstraintLayout root. inflate
 * produces the view tree and passes its root to bind. bind checks the seven children in
 * declaration order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for {@link R.layout#ml_fragment_get_started}.
 */
public final class GetStartedFragmentBinding  {
  private final ConstraintLayout rootView;

  public final Button btContinueWithoutAccount;

  public final Button btSigninWithGoogle;

  public final CheckBox cbNews;

  public final ImageView ivReadingAloud;

  public final TextView tvPrivacy;

  public final TextView tvReadingAloud;

  public final TextView tvReadingAloudDescription;

  private GetStartedFragmentBinding(ConstraintLayout rootView, Button btContinueWithoutAccount,
      Button btSigninWithGoogle, CheckBox cbNews, ImageView ivReadingAloud, TextView tvPrivacy,
      TextView tvReadingAloud, TextView tvReadingAloudDescription) {
    this.rootView = rootView;
    this.btContinueWithoutAccount = btContinueWithoutAccount;
    this.btSigninWithGoogle = btSigninWithGoogle;
    this.cbNews = cbNews;
    this.ivReadingAloud = ivReadingAloud;
    this.tvPrivacy = tvPrivacy;
    this.tvReadingAloud = tvReadingAloud;
    this.tvReadingAloudDescription = tvReadingAloudDescription;
  }

  /**
   * Returns the root that was passed to bind, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GetStartedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the layout root rather than
    // parent. When attachToParent is true, the root is added to parent afterward, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.ml_fragment_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GetStartedFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before it can break, so the message always matches the lookup that
      // failed.
      id = R.id.btContinueWithoutAccount;
      Button btContinueWithoutAccount = ViewFinder.findRequiredView(rootView, id);
      if (btContinueWithoutAccount == null) {
        break missingId;
      }

      id = R.id.btSigninWithGoogle;
      Button btSigninWithGoogle = ViewFinder.findRequiredView(rootView, id);
      if (btSigninWithGoogle == null) {
        break missingId;
      }

      id = R.id.cbNews;
      CheckBox cbNews = ViewFinder.findRequiredView(rootView, id);
      if (cbNews == null) {
        break missingId;
      }

      id = R.id.ivReadingAloud;
      ImageView ivReadingAloud = ViewFinder.findRequiredView(rootView, id);
      if (ivReadingAloud == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewFinder.findRequiredView(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvReadingAloud;
      TextView tvReadingAloud = ViewFinder.findRequiredView(rootView, id);
      if (tvReadingAloud == null) {
        break missingId;
      }

      id = R.id.tvReadingAloudDescription;
      TextView tvReadingAloudDescription = ViewFinder.findRequiredView(rootView, id);
      if (tvReadingAloudDescription == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of the wrong type fails
      // with ClassCastException only once all seven ids are present.
      return new GetStartedFragmentBinding((ConstraintLayout) rootView, btContinueWithoutAccount,
          btSigninWithGoogle, cbNews, ivReadingAloud, tvPrivacy, tvReadingAloud,
          tvReadingAloudDescription);
    }
    // Example: if cbNews is absent, both buttons have already been found and id holds R.id.cbNews.
    // The message then ends with a name of the form package:id/cbNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
