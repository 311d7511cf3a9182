/*
 * Notification list restricted to one package. The first accepted item fixes the package name, and
 * add rejects any later item whose pkg differs by returning false.
 */
package com.dravinor.services.notification.model;

import java.util.ArrayList;

public class MLPackageNotifications extends ArrayList<MLNotificationItem> {
    private String mPackageName;

    @Override
    public boolean add(MLNotificationItem notification) {
        // If the first item's pkg is null, the name stays null, so the next item's pkg becomes the
        // name.
        if (mPackageName == null) {
            mPackageName = notification.pkg;
        } else if (!mPackageName.equals(notification.pkg)) {
            // only notification from one package can be added to this list
            return false;
        }

        return super.add(notification);
    }

    public String getPackageName() {
        return mPackageName;
    }
}
