/*
 * Value object for one posted notification: its ids, source packages, text fields and times. It
 * offers two levels of equality. equalsContent compares only the package and text fields, so items
 * with different ids can still be found to carry the same content. equals adds the id,
 * notification id, timestamp, key and tag. hashCode hashes exactly the fields that equals
 * compares, so postTime and category affect neither of them.
 */
package com.dravinor.services.notification.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class MLNotificationItem implements Serializable, Cloneable {

    public long id = 0;
    public int notificationId = 0;
    public String pkg = null;
    public String realPkg = null;
    public String ticker = null;
    public String title = null;
    public String text = null;
    public String category = null;
    public long timestamp;
    public String tag = null;
    public long postTime;
    public String key;

    @Override
    public MLNotificationItem clone() {
        try {
            return (MLNotificationItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Compare package and text content fields only
    public boolean equalsContent(Object obj) {
        if (obj == null) {
            return false;
        }

        // Callers pass an MLNotificationItem or null. TextUtils.equals treats two nulls as equal,
        // so an item with no ticker matches another item with no ticker.
        MLNotificationItem that = (MLNotificationItem) obj;
        return TextUtils.equals(pkg, that.pkg) &&
                TextUtils.equals(realPkg, that.realPkg) &&
                TextUtils.equals(ticker, that.ticker) &&
                TextUtils.equals(title, that.title) &&
                TextUtils.equals(text, that.text);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        MLNotificationItem that = (MLNotificationItem) obj;
        return this.id == that.id &&
                this.notificationId == that.notificationId &&
                this.timestamp == that.timestamp &&
                TextUtils.equals(this.key, that.key) &&
                TextUtils.equals(this.tag, that.tag) &&
                equalsContent(obj);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, notificationId, timestamp, key, tag,
                pkg, realPkg, ticker, title, text});
    }

    @Override
    public String toString() {
        // Numbers are formatted with the default locale. Tag and category are left out of the
        // text.
        return String.format(Locale.getDefault(),
                "id = %d, title = %s, text = %s, notificationId = %d, pkg=%s, realPkg=%s, " +
                        "timestamp = %d, postTime = %d, key = %s, ticker = %s",
                this.id, this.title, this.text, this.notificationId, this.pkg, this.realPkg,
                this.timestamp, this.postTime, this.key, this.ticker
        );
    }
}
