/*
 * Binds the views of the button widget layout, whose root is a FrameLayout, to typed fields. The
 * inflate overloads create the layout and bind resolves each required child by id in a fixed
 * order. It casts each child to the type its field declares. The first id that yields null stops
 * binding with a NullPointerException naming that view. The root is cast only when the binding is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravinor.R;

import views.ViewFinder;

public final class ButtonWidgetBinding {
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final ImageView leftIcon;

    public final TextView leftTopNumber;

    public final LinearLayout rightContent;

    public final TextView rightSubText;

    public final TextView rightText;

    public final RelativeLayout leftContent;

    private ButtonWidgetBinding(FrameLayout rootView,
            ImageView backgroundImage,
            ImageView leftIcon,
            TextView leftTopNumber,
            LinearLayout rightContent,
            TextView rightSubText,
            TextView rightText,
            RelativeLayout leftContent) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.leftIcon = leftIcon;
        this.leftTopNumber = leftTopNumber;
        this.rightContent = rightContent;
        this.rightSubText = rightSubText;
        this.rightText = rightText;
        this.leftContent = leftContent;
    }

    /**
     * Returns the FrameLayout root handed to the constructor by bind.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonWidgetBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root gets no layout params from a
        // parent until it is added to one.
        return inflate(inflater, null, false);
    }

    public static ButtonWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a parent but attachToParent false, the inflater still builds the root's layout
        // params from parent. addView attaches it only on request, and a true flag with a null
        // parent throws.
        View root = inflater.inflate(R.layout.widget_bosch_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonWidgetBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // Each lookup first stores its id, so a break leaves id naming the missing view. If every
        // view up to tvRightSubText exists but tvRightText does not, the message names
        // tvRightText.
        missingId: {
            id = R.id.ivBackground;
            ImageView backgroundImage = (ImageView) ViewFinder.findChildView(rootView, R.id.ivBackground);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.ivLeftIcon;
            ImageView leftIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.ivLeftIcon);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.tvLeftTopNumber;
            TextView leftTopNumber = (TextView) ViewFinder.findChildView(rootView, R.id.tvLeftTopNumber);
            if (leftTopNumber == null) {
                break missingId;
            }

            id = R.id.tvRightContent;
            // The cast requires the view with this id to be a LinearLayout; a view of another type
            // throws a ClassCastException rather than the missing-view error.
            LinearLayout rightContent = (LinearLayout) ViewFinder.findChildView(rootView, R.id.tvRightContent);
            if (rightContent == null) {
                break missingId;
            }

            id = R.id.tvRightSubText;
            TextView rightSubText = (TextView) ViewFinder.findChildView(rootView, R.id.tvRightSubText);
            if (rightSubText == null) {
                break missingId;
            }

            id = R.id.tvRightText;
            TextView rightText = (TextView) ViewFinder.findChildView(rootView, R.id.tvRightText);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.vgLeftContent;
            RelativeLayout leftContent = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.vgLeftContent);
            if (leftContent == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all seven lookups succeed, so a
            // wrong root type surfaces as a ClassCastException once every child was found.
            // rightSubText and rightText are both TextViews matched by position, so their order
            // must match the constructor.
            return new ButtonWidgetBinding((FrameLayout) rootView, backgroundImage, leftIcon, leftTopNumber,
                    rightContent, rightSubText, rightText, leftContent);
        }
        // getResourceName converts the stored numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
