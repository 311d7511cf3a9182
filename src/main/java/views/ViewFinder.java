package views;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

/**
 * View lookups used by the generated binding classes. The two-argument lookups return null when
 * the id is absent, so the bindings can report the missing id themselves; the lookups that take a
 * description are the ButterKnife ones and throw, naming the field.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findViewById(rootView, id);
    }

    /**
     * Looks only below the direct children of a ViewGroup, so the root itself never matches.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
