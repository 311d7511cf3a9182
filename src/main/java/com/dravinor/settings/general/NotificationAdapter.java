package com.dravinor.settings.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;

import com.dravinor.R;

import java.util.List;

import notify.prefs.AppNotificationSetting;

/**
 * Shows one row per AppNotificationSetting, with icon, label and switch. Tapping a row flips that
 * setting inside the caller's list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView appIcon;
        TextView appName;
        SwitchCompat appSwitch;

        NotificationViewHolder(View v) {
            super(v);
            this.appIcon = (ImageView) v.findViewById(R.id.ivAppIcon);
            this.appName = (TextView) v.findViewById(R.id.tvAppName);
            this.appSwitch = (SwitchCompat) v.findViewById(R.id.stApp);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppNotificationSetting appSetting = items.get(getAdapterPosition());
            // This is the same holder. onBindViewHolder stores it as the row's tag.
            NotificationViewHolder holder = (NotificationViewHolder) v.getTag();
            // The switch is flipped first, and the setting then copies the switch's new state, so
            // the two never disagree.
            holder.appSwitch.setChecked(!holder.appSwitch.isChecked());
            appSetting.setEnabled(holder.appSwitch.isChecked());
            Logger2.debug("ML_NOTIFICATION", "App notification is " + (appSetting.isEnabled() ? "On" : "Off") + " : " + appSetting.getPackageName());

            // The listener is notified only after the setting has already changed.
            if (itemClickListener != null)
                itemClickListener.onItemClick(itemView, getAdapterPosition());
        }
    }

    // provide a reference to the views for each data item
    // complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    // Define listener member variable
    private OnItemClickListener itemClickListener;

    private List<AppNotificationSetting> items;
    private Context context;

    /**
     * The list is kept by reference, so toggles write straight into the caller's settings.
     */
    NotificationAdapter(Context context, List<AppNotificationSetting> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        AppNotificationSetting appSetting = items.get(position);
        // The tag lets onClick get back to the holder from the clicked view.
        holder.itemView.setTag(holder);
        holder.appIcon.setImageDrawable(appSetting.getAppIcon());
        holder.appName.setText(appSetting.getAppLabel());
        // Recycled holders keep the previous row's switch state, so it is reset from the setting
        // on every bind.
        holder.appSwitch.setChecked(appSetting.isEnabled());
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_settings_notification, parent, false);
        NotificationViewHolder vh = new NotificationViewHolder(v);
        return vh;
    }

    /**
     * Passing null removes the listener. onClick checks for null before calling it.
     */
    void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
