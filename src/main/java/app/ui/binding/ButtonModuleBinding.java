/*
 * Binds the views of the button module layout to typed fields. inflate builds the layout and
 * passes its root to bind. bind finds each required child by id, casts it and builds the holder. A
 * null lookup makes bind throw a NullPointerException naming the first id it could not find.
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

public final class ButtonModuleBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundImage;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final TextView textLabel;

    private ButtonModuleBinding(ConstraintLayout rootView,
            ImageView backgroundImage,
            ImageView iconImage,
            ConstraintLayout rootLayout,
            TextView textLabel) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.textLabel = textLabel;
    }

    public static ButtonModuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params from the parent. addView
        // then attaches it only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_button_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonModuleBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // Because id is set before each search, a break leaves it on the failing view. With
        // ivBackground present and ivIcon absent, the message names ivIcon.
        missingId: {
            id = R.id.ivBackground;
            ImageView backgroundImage = (ImageView) ViewFinder.findChildView(rootView, R.id.ivBackground);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView iconImage = (ImageView) ViewFinder.findChildView(rootView, R.id.ivIcon);
            if (iconImage == null) {
                break missingId;
            }

            // rootLayout is the root cast without a check, so a non-ConstraintLayout root throws a
            // ClassCastException here, before tvText is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tvText;
            TextView textLabel = (TextView) ViewFinder.findChildView(rootView, R.id.tvText);
            if (textLabel == null) {
                break missingId;
            }

            // backgroundImage and iconImage share a type and are placed by position only; the
            // argument order must match the constructor's parameters.
            return new ButtonModuleBinding((ConstraintLayout) rootView, backgroundImage, iconImage, rootLayout,
                    textLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
