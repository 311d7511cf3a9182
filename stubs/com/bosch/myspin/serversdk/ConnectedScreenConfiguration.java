// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: look of the screen shown on the phone
// while it is connected to the head unit.
package com.bosch.myspin.serversdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class ConnectedScreenConfiguration implements Parcelable {

    public static final int DEFAULT_STYLE = 0;

    /** Builds the unlock icon shown on the connected screen. */
    public interface UnlockIconFactory {
        View apply(Context context, ViewGroup parent);
    }

    private final boolean iconEnabled;
    private final boolean titleEnabled;
    private final boolean messageEnabled;
    private final boolean swipeEnabled;
    private final int style;
    private final int backgroundColor;
    private final String unlockText;
    private final transient UnlockIconFactory unlockIconFactory;

    private ConnectedScreenConfiguration(Builder builder) {
        iconEnabled = builder.iconEnabled;
        titleEnabled = builder.titleEnabled;
        messageEnabled = builder.messageEnabled;
        swipeEnabled = builder.swipeEnabled;
        style = builder.style;
        backgroundColor = builder.backgroundColor;
        unlockText = builder.unlockText;
        unlockIconFactory = builder.unlockIconFactory;
    }

    protected ConnectedScreenConfiguration(Parcel in) {
        iconEnabled = in.readInt() != 0;
        titleEnabled = in.readInt() != 0;
        messageEnabled = in.readInt() != 0;
        swipeEnabled = in.readInt() != 0;
        style = in.readInt();
        backgroundColor = in.readInt();
        unlockText = in.readString();
        unlockIconFactory = null;
    }

    /** The connected screen is shown when it has anything to show. */
    public boolean isEnabled() {
        return iconEnabled || titleEnabled || messageEnabled || swipeEnabled;
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    public boolean isMessageEnabled() {
        return messageEnabled;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isSwipeToUnlockEnabled() {
        return swipeEnabled;
    }

    public String getUnlockText() {
        return unlockText;
    }

    public UnlockIconFactory getUnlockIconFactory() {
        return unlockIconFactory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconEnabled ? 1 : 0);
        dest.writeInt(titleEnabled ? 1 : 0);
        dest.writeInt(messageEnabled ? 1 : 0);
        dest.writeInt(swipeEnabled ? 1 : 0);
        dest.writeInt(style);
        dest.writeInt(backgroundColor);
        dest.writeString(unlockText);
    }

    public static final Creator<ConnectedScreenConfiguration> CREATOR = new Creator<ConnectedScreenConfiguration>() {
        @Override
        public ConnectedScreenConfiguration createFromParcel(Parcel in) {
            return new ConnectedScreenConfiguration(in);
        }

        @Override
        public ConnectedScreenConfiguration[] newArray(int size) {
            return new ConnectedScreenConfiguration[size];
        }
    };

    public static class Builder {
        private boolean iconEnabled;
        private boolean titleEnabled;
        private boolean messageEnabled;
        private boolean swipeEnabled;
        private int style = DEFAULT_STYLE;
        private int backgroundColor = Color.BLACK;
        private String unlockText;
        private UnlockIconFactory unlockIconFactory;

        public Builder setIconEnabled(boolean enabled) {
            iconEnabled = enabled;
            return this;
        }

        public Builder setTitleEnabled(boolean enabled) {
            titleEnabled = enabled;
            return this;
        }

        public Builder setMessageEnabled(boolean enabled) {
            messageEnabled = enabled;
            return this;
        }

        public Builder setSwipeEnabled(boolean enabled) {
            swipeEnabled = enabled;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ConnectedScreenConfiguration build() {
            return new ConnectedScreenConfiguration(this);
        }
    }
}
