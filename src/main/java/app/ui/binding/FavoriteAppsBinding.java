/*
 * Binds the views of the favourite-apps layout to typed fields: three grids, their labels and a
 * linear container. inflate creates the layout and passes its root to bind. bind resolves each
 * child by id in a fixed order, casting each to its declared type, then builds the holder. The
 * first null lookup ends binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

public final class FavoriteAppsBinding {
    private final ConstraintLayout rootView;

    public final TextView audioAppsLabel;

    public final GridView audioAppsGrid;

    public final LinearLayout contentLayout;

    public final GridView favoriteAppsGrid;

    public final TextView navigationAppsLabel;

    public final GridView navigationAppsGrid;

    public final TextView otherAppsLabel;

    /**
     * The parameters are ordered differently from the field declarations. Three GridViews and
     * three TextViews are told apart only by position, so a reordered call would still compile yet
     * store the wrong views.
     */
    private FavoriteAppsBinding(ConstraintLayout rootView,
            GridView favoriteAppsGrid,
            GridView audioAppsGrid,
            GridView navigationAppsGrid,
            LinearLayout contentLayout,
            TextView audioAppsLabel,
            TextView navigationAppsLabel,
            TextView otherAppsLabel) {
        this.rootView = rootView;
        this.favoriteAppsGrid = favoriteAppsGrid;
        this.audioAppsGrid = audioAppsGrid;
        this.navigationAppsGrid = navigationAppsGrid;
        this.contentLayout = contentLayout;
        this.audioAppsLabel = audioAppsLabel;
        this.navigationAppsLabel = navigationAppsLabel;
        this.otherAppsLabel = otherAppsLabel;
    }

    public static FavoriteAppsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root even though attachment happens separately
        // through addView. Requesting attachment with a null parent throws there.
        View root = inflater.inflate(R.layout.widget_add_favorite_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteAppsBinding bind(View rootView) {
        // The id last tried names the missing view when a lookup fails.
        int id;
        // id is reassigned before each lookup so that, after a break, it points at the view that
        // was absent. If gvFavoriteApps and gvFavoriteAudioApps exist but gvFavoriteNavigationApps
        // does not, the message names gvFavoriteNavigationApps.
        missingId: {
            id = R.id.gvFavoriteApps;
            GridView favoriteAppsGrid = (GridView) ViewFinder.findChildView(rootView, R.id.gvFavoriteApps);
            if (favoriteAppsGrid == null) {
                break missingId;
            }

            id = R.id.gvFavoriteAudioApps;
            GridView audioAppsGrid = (GridView) ViewFinder.findChildView(rootView, R.id.gvFavoriteAudioApps);
            if (audioAppsGrid == null) {
                break missingId;
            }

            id = R.id.gvFavoriteNavigationApps;
            GridView navigationAppsGrid = (GridView) ViewFinder.findChildView(rootView,
                    R.id.gvFavoriteNavigationApps);
            if (navigationAppsGrid == null) {
                break missingId;
            }

            id = R.id.lnLyt;
            // The view with id lnLyt must be a LinearLayout or one of its subclasses; otherwise
            // the cast throws a ClassCastException rather than the missing-view error.
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.lnLyt);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tvAudioAppsLabel;
            TextView audioAppsLabel = (TextView) ViewFinder.findChildView(rootView, R.id.tvAudioAppsLabel);
            if (audioAppsLabel == null) {
                break missingId;
            }

            id = R.id.tvNavigationAppsLabel;
            TextView navigationAppsLabel = (TextView) ViewFinder.findChildView(rootView,
                    R.id.tvNavigationAppsLabel);
            if (navigationAppsLabel == null) {
                break missingId;
            }

            id = R.id.tvOtherAppsLabel;
            TextView otherAppsLabel = (TextView) ViewFinder.findChildView(rootView, R.id.tvOtherAppsLabel);
            if (otherAppsLabel == null) {
                break missingId;
            }

            // The unchecked cast of the root to ConstraintLayout runs only after every child
            // lookup succeeds. A root of another type therefore fails here with a
            // ClassCastException, not earlier.
            return new FavoriteAppsBinding((ConstraintLayout) rootView, favoriteAppsGrid, audioAppsGrid,
                    navigationAppsGrid, contentLayout, audioAppsLabel, navigationAppsLabel, otherAppsLabel);
        }
        // The message uses the resource name from getResourceName, so it shows the entry name
        // instead of the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
