/*
 * Gathers the views of the empty audio-apps layout into one object so callers reach them as typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up each required child
 * by id in a fixed order, casts it and hands everything to the private constructor. If any lookup
 * comes back null, bind throws a NullPointerException naming that view, so no binding is built
 * with a missing field.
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

public final class AudioAppsEmptyBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds what AddButtonBinding.bind returns for the btnAdd child, not the raw view.
     */
    public final AddButtonBinding addButton;

    public final ImageView gradientView;

    public final ConstraintLayout rootLayout;

    public final ImageView appIconView;

    public final TextView titleText;

    public final TextView titleTopText;

    private AudioAppsEmptyBinding(ConstraintLayout rootView,
            AddButtonBinding addButton,
            ImageView gradientView,
            ConstraintLayout rootLayout,
            ImageView appIconView,
            TextView titleText,
            TextView titleTopText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.gradientView = gradientView;
        this.rootLayout = rootLayout;
        this.appIconView = appIconView;
        this.titleText = titleText;
        this.titleTopText = titleTopText;
    }

    public static AudioAppsEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even though attaching is deferred, so the inflater can build the
        // root's layout params from it. With attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.ml_widget_audio_apps_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AudioAppsEmptyBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // If btnAdd is found but gradient is not, id still holds R.id.gradient when the break
        // jumps here. The message then names gradient.
        missingId: {
            id = R.id.btnAdd;
            View btnAdd = ViewFinder.findChildView(rootView, R.id.btnAdd);
            if (btnAdd == null) {
                break missingId;
            }
            AddButtonBinding addButton = AddButtonBinding.bind(btnAdd);

            id = R.id.gradient;
            ImageView gradientView = (ImageView) ViewFinder.findChildView(rootView, R.id.gradient);
            if (gradientView == null) {
                break missingId;
            }

            // rootLayout is the root itself, cast without a check. A root that is not a
            // ConstraintLayout fails here with a ClassCastException, before the later lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ivAppIcon1;
            ImageView appIconView = (ImageView) ViewFinder.findChildView(rootView, R.id.ivAppIcon1);
            if (appIconView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tvTitle);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTitleTop;
            TextView titleTopText = (TextView) ViewFinder.findChildView(rootView, R.id.tvTitleTop);
            if (titleTopText == null) {
                break missingId;
            }

            return new AudioAppsEmptyBinding((ConstraintLayout) rootView, addButton, gradientView, rootLayout,
                    appIconView, titleText, titleTopText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
