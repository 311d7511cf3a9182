/*
 * Binds the views of the empty audio layout to typed fields. inflate creates the layout and passes
 * its root to bind. bind resolves each required child by id and casts it to its declared type. The
 * first lookup that returns null ends the search and is reported by resource name in a
 * NullPointerException, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dravinor.R;

import views.ViewFinder;

public final class AudioEmptyBinding {
    private final ConstraintLayout rootView;

    public final TextView editShortcutsButton;

    public final Guideline guideline;

    public final ConstraintLayout rootLayout;

    public final ImageView musicIcon;

    public final TextView titleText;

    private AudioEmptyBinding(ConstraintLayout rootView,
            TextView editShortcutsButton,
            Guideline guideline,
            ConstraintLayout rootLayout,
            ImageView musicIcon,
            TextView titleText) {
        this.rootView = rootView;
        this.editShortcutsButton = editShortcutsButton;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.musicIcon = musicIcon;
        this.titleText = titleText;
    }

    /**
     * Returns the same object that rootLayout holds, because bind passes the root view into both
     * constructor slots.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AudioEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView means the inflate result is
        // always the layout root, which bind needs. It also keeps the parent's layout params. A
        // true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.ml_widget_audio_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AudioEmptyBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // Each lookup assigns id first, so after a break id identifies the view that was missing.
        // For example, a layout lacking ivMusicIcon reports that id even though guideline was
        // found.
        missingId: {
            id = R.id.btnEditShortcuts;
            TextView editShortcutsButton = (TextView) ViewFinder.findChildView(rootView, R.id.btnEditShortcuts);
            if (editShortcutsButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here without a check, so a different root type
            // throws a ClassCastException before ivMusicIcon is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ivMusicIcon;
            ImageView musicIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.ivMusicIcon);
            if (musicIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tvTitle);
            if (titleText == null) {
                break missingId;
            }

            return new AudioEmptyBinding((ConstraintLayout) rootView, editShortcutsButton, guideline, rootLayout,
                    musicIcon, titleText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
