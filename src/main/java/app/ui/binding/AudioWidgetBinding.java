/*
 * Resolves the views of the audio widget layout into one holder of typed fields. inflate creates
 * the layout and hands its root to bind. bind looks up each child by id in a fixed order, casting
 * each to the type its field declares. The first null lookup stops binding and raises a
 * NullPointerException that names the missing id, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

public final class AudioWidgetBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout closeButton;

    public final ImageView nextButton;

    public final ImageView previousButton;

    public final ConstraintLayout rootLayout;

    public final ImageView buttonIcon;

    public final TextView titleText;

    public final View buttonBackground;

    private AudioWidgetBinding(ConstraintLayout rootView,
            RelativeLayout closeButton,
            ImageView nextButton,
            ImageView previousButton,
            ConstraintLayout rootLayout,
            ImageView buttonIcon,
            TextView titleText,
            View buttonBackground) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.rootLayout = rootLayout;
        this.buttonIcon = buttonIcon;
        this.titleText = titleText;
        this.buttonBackground = buttonBackground;
    }

    /**
     * Returns the root ConstraintLayout, the same object exposed as rootLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AudioWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent lets the inflater build layout params for the root. Attachment is left to
        // addView so that bind receives the root rather than the parent. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.ml_widget_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AudioWidgetBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // Assigning id before every lookup is what lets the code after this block report the right
        // view. If btnClose and btnNext exist but btnPrevious does not, id is R.id.btnPrevious at
        // the break.
        missingId: {
            id = R.id.btnClose;
            // The cast requires btnClose to be a RelativeLayout or one of its subclasses in the
            // layout; any other type throws a ClassCastException instead of the missing-view
            // error.
            RelativeLayout closeButton = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.btnClose);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageView nextButton = (ImageView) ViewFinder.findChildView(rootView, R.id.btnNext);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            ImageView previousButton = (ImageView) ViewFinder.findChildView(rootView, R.id.btnPrevious);
            if (previousButton == null) {
                break missingId;
            }

            // The unchecked cast of the root runs before ivBtnIcon is looked up, so a wrong root
            // type is reported ahead of any later missing child.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ivBtnIcon;
            ImageView buttonIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.ivBtnIcon);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vBtnBackground;
            // There is no cast here, so vBtnBackground may be any View subclass.
            View buttonBackground = ViewFinder.findChildView(rootView, R.id.vBtnBackground);
            if (buttonBackground == null) {
                break missingId;
            }

            // nextButton and previousButton are both ImageViews and are matched only by argument
            // position, so swapping them would still compile but bind the wrong views.
            return new AudioWidgetBinding((ConstraintLayout) rootView, closeButton, nextButton, previousButton,
                    rootLayout, buttonIcon, titleText, buttonBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
