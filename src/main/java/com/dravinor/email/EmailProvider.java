package com.dravinor.email;

import android.content.Context;

import java.util.Locale;

/** The mail provider of an address, told by its domain (unknown domains are plain IMAP). */
public enum EmailProvider {
    MLProviderGmail,
    MLProviderYahoo,
    MLProviderOutlook,
    MLProviderMSExchange,
    MLProvideriMap;

    public static EmailProvider getProvider(Context context, String address) {
        if (address == null) return MLProvideriMap;
        String lower = address.toLowerCase(Locale.ROOT);
        String domain = lower.substring(lower.lastIndexOf('@') + 1);
        if (domain.equals("gmail.com") || domain.equals("googlemail.com")) return MLProviderGmail;
        if (domain.startsWith("yahoo.") || domain.startsWith("ymail.")) return MLProviderYahoo;
        if (domain.startsWith("outlook.") || domain.startsWith("hotmail.") || domain.startsWith("live.")
                || domain.startsWith("msn.")) return MLProviderOutlook;
        return MLProvideriMap;
    }
}
