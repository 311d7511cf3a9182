/*
 * Binds the layout inflated from dialog_promo_code, a LinearLayout root holding two Buttons and an
 * EditText, into one object of public final fields. inflate builds the tree and passes its root to
 * bind, which looks up the three children in order and throws on the first null result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravinor.R;
import views.ViewFinder;

public final class PromoCodeDialogBinding {
  private final LinearLayout rootView;

  public final Button btApply;

  public final Button btCancel;

  public final EditText etPromoCode;

  private PromoCodeDialogBinding(LinearLayout rootView, Button btApply,
      Button btCancel, EditText etPromoCode) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.btCancel = btCancel;
    this.etPromoCode = etPromoCode;
  }

  /**
   * Returns the same root view that bind received, cast to LinearLayout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromoCodeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoCodeDialogBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.btApply;
      Button btApply = (Button) ViewFinder.find(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = (Button) ViewFinder.find(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      EditText etPromoCode = (EditText) ViewFinder.find(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all three lookups have
      // succeeded.
      return new PromoCodeDialogBinding((LinearLayout) rootView, btApply, btCancel, etPromoCode);
    }
    // If btApply is found but btCancel is not, id still holds R.id.btCancel, so the message ends
    // in id/btCancel and etPromoCode is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
