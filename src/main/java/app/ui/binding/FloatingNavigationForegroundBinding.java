package app.ui.binding;

import com.dravinor.services.floating_navigation.MLFloatingNavigationForegroundButtonWidget;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

/**
 * Views of the in-app part of the floating navigation (vgForeground in
 * layout_floating_navigation): the message header and the column of buttons.
 */
public final class FloatingNavigationForegroundBinding {

    /** The header above the buttons: who the message is from, its app and the other unread ones. */
    public static final class Header {
        @NonNull public final ConstraintLayout background;
        @NonNull public final ImageView avatar;
        @NonNull public final GridView unreadList;
        @NonNull public final ImageView icon;
        @NonNull public final TextView moreIndicator;
        @NonNull public final TextView title;

        Header(@NonNull ConstraintLayout background, @NonNull ImageView avatar, @NonNull GridView unreadList,
               @NonNull ImageView icon, @NonNull TextView moreIndicator, @NonNull TextView title) {
            this.background = background;
            this.avatar = avatar;
            this.unreadList = unreadList;
            this.icon = icon;
            this.moreIndicator = moreIndicator;
            this.title = title;
        }
    }

    @NonNull private final LinearLayout rootView;
    @NonNull public final Header header;
    @NonNull public final ScrollView buttonGroupScrollView;
    @NonNull public final LinearLayout buttonGroupLayout;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget autoReplyButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget callButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget closeButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget deleteButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget markAsUnreadButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget pauseButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget readEntireEmailButton;
    @NonNull public final MLFloatingNavigationForegroundButtonWidget skipButton;

    private FloatingNavigationForegroundBinding(@NonNull LinearLayout rootView, @NonNull Header header,
            @NonNull ScrollView buttonGroupScrollView, @NonNull LinearLayout buttonGroupLayout,
            @NonNull MLFloatingNavigationForegroundButtonWidget[] buttons) {
        this.rootView = rootView;
        this.header = header;
        this.buttonGroupScrollView = buttonGroupScrollView;
        this.buttonGroupLayout = buttonGroupLayout;
        this.autoReplyButton = buttons[0];
        this.callButton = buttons[1];
        this.closeButton = buttons[2];
        this.deleteButton = buttons[3];
        this.markAsUnreadButton = buttons[4];
        this.pauseButton = buttons[5];
        this.readEntireEmailButton = buttons[6];
        this.skipButton = buttons[7];
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static FloatingNavigationForegroundBinding bind(@NonNull View rootView) {
        ConstraintLayout vgHeader = find(rootView, R.id.vgHeader);
        Header header = new Header(vgHeader, find(vgHeader, R.id.bgImage), find(vgHeader, R.id.gvUnreadMessages),
                find(vgHeader, R.id.messagingTypeIcon), find(vgHeader, R.id.threeDotsTv), find(vgHeader, R.id.tvTitle));
        ScrollView scrollView = find(rootView, R.id.svButtonGroup);
        LinearLayout group = find(scrollView, R.id.vgButtonGroup);
        int[] ids = {R.id.btnAutoReply, R.id.btnCall, R.id.btnClose, R.id.btnDelete, R.id.btnMarkAsUnread,
                R.id.btnPause, R.id.btnReadEntireEmail, R.id.btnSkip};
        MLFloatingNavigationForegroundButtonWidget[] buttons = new MLFloatingNavigationForegroundButtonWidget[ids.length];
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = find(group, ids[i]);
        }
        return new FloatingNavigationForegroundBinding((LinearLayout) rootView, header, scrollView, group, buttons);
    }
}
