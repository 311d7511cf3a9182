/*
 * Serializable holder for one mail account's session: authentication result, account, folders
 * keyed by string, and mailbox details. The session is ready only when both the account and an
 * unexpired authentication result are set and the folders have been loaded.
 */
package com.dravinor.services.mail.provider.exchange;

import com.microsoft.graph.models.MailFolder;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * The account session information
 */

public class MLExchangeAccountSessionInfo implements Serializable
{
    public IAuthenticationResult authenticationResult;
    public IAccount account;

    /**
     * isSessionReady only requires this map to be non-null, so an empty map still counts as
     * loaded.
     */
    public HashMap<String, MailFolder> folders;

    public String userName;
    public String userEmail;
    public String userTimeZone;
    //the last modified timeStamp of the user's mailbox.
    public long lastModifiedTime;
    public long unreadCount;
    public long messageCount;

    public void clearAuthenticationResult()
    {
        // With the result cleared, hasValidAuthentication and isSessionReady return false until a
        // new result is assigned.
        this.authenticationResult = null;
    }

    public boolean isSessionReady()
    {
        return hasValidAuthentication() && this.folders != null;
    }

    public boolean hasValidAuthentication()
    {
        if (this.account == null || this.authenticationResult == null)
            return false;

        Date mCurrentDate = authenticationResult.getExpiresOn();
        long mills = mCurrentDate.getTime();
        // A result expiring at exactly the current millisecond counts as already invalid.
        return mills > System.currentTimeMillis();
    }

    @Override
    public String toString()
    {
        return String.format(
                "username=%s, email=%s, timezone=%s, folders=%s, lastModifiedTime=%d, unreadCount = %d, messageCount = %d",
                userName, userEmail, userTimeZone, folders, lastModifiedTime, unreadCount, messageCount);
    }
}
