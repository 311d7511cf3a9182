package com.dravinor.services.floating_navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;

import java.util.List;

import app.device.DeviceUtils;

/**
 * The other unread messages in the floating navigation header, one app icon each; at most
 * MAX_ITEMS are shown (the header's "more" mark covers the rest).
 */
public class FloatingNavigationUnreadAdapter extends BaseAdapter {

    private static final int MAX_ITEMS = 3;

    private final MLReadingMode mode;
    private final Context context;
    private final List<MLBaseServiceMessage> messages;

    public FloatingNavigationUnreadAdapter(MLReadingMode mode, Context context, List<MLBaseServiceMessage> messages) {
        this.mode = mode;
        this.context = context;
        this.messages = messages;
    }

    public MLReadingMode getMode() {
        return mode;
    }

    @Override
    public int getCount() {
        return Math.min(messages.size(), MAX_ITEMS);
    }

    @Override
    public MLBaseServiceMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) DeviceUtils.dpToPx(24);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        MLBaseServiceMessage message = getItem(position);
        view.setImageDrawable(message.getServiceType().getIcon(context));
        view.setContentDescription(message.getSenderName());
        return view;
    }
}
