/*
 * Names the mail providers an account can use. Each provider maps to a string id, an IMAP or SMTP
 * domain resource, an icon resource and a mail-service singleton. Both int codes and string ids
 * convert back to a constant through the static lookups, which default to Gmail when nothing
 * matches.
 */
package com.dravinor.model;

import af.GmailProvider;

import android.content.Context;

import com.dravinor.R;

import app.mail.service.AbstractMailService;

import app.mail.exchange.ExchangeMailService2;

public enum MLProviderType {
    MLProviderGmail(0),
    MLProviderYahoo(1),
    MLProviderOutlook(2),
    MLProviderMSExchange(3),
    MLProvideriMap(4);

    private int value;
    public int getValue() {
        return value;
    }

    /**
     * The Context argument is not used. Every constant has a fixed string id, so the result is
     * never null.
     */
    public String getValue(Context context) {
        String text = null;
        switch(this) {
            case MLProviderGmail:
                text = "gmail";
                break;
            case MLProviderYahoo:
                text = "yahoo";
                break;
            case MLProviderOutlook:
                text = "outlook";
                break;
            case MLProviderMSExchange:
                text = "ms_exchange";
                break;
            case MLProvideriMap:
                text = "imap";
                break;
        }

        return text;
    }

    private MLProviderType(int value) {
        this.value = value;
    }

    public boolean compare(int value) {
        return this.value == value;
    }

    public static MLProviderType getValue(int value) {
        MLProviderType[] services = values();
        for (int i = 0; i < services.length; i++) {
            if (services[i].compare(value)) {
                return services[i];
            }
        }

        return MLProviderGmail;
    }

    /**
     * Compares serviceId with each constant's string id; an unknown id such as "aol" gives
     * MLProviderGmail.
     */
    public static MLProviderType getValue(Context context, String serviceId) {
        MLProviderType[] services = values();
        for (int i = 0; i < services.length; i++) {
            if (services[i].getValue(context).equals(serviceId)) {
                return services[i];
            }
        }

        return MLProviderGmail;
    }

    /**
     * receive selects the IMAP resource; otherwise the SMTP one is used. Exchange and generic IMAP
     * share the same pair of generic domain resources.
     */
    public String getDomain(Context context, boolean receive) {
        int resourceId = -1;
        switch(this) {
            case MLProviderGmail:
                if (receive) {
                    resourceId = R.string.domain_imap_gmail;
                } else {
                    resourceId = R.string.domain_smtp_gmail;
                }
                break;
            case MLProviderYahoo:
                if (receive) {
                    resourceId = R.string.domain_imap_yahoo;
                } else {
                    resourceId = R.string.domain_smtp_yahoo;
                }
                break;
            case MLProviderOutlook:
                if (receive) {
                    resourceId = R.string.domain_imap_outlook;
                } else {
                    resourceId = R.string.domain_smtp_outlook;
                }
                break;
            case MLProviderMSExchange:
                if (receive) {
                    resourceId = R.string.domain_imap;
                } else {
                    resourceId = R.string.domain_smtp;
                }
                break;
            case MLProvideriMap:
                if (receive) {
                    resourceId = R.string.domain_imap;
                } else {
                    resourceId = R.string.domain_smtp;
                }
                break;
        }

        String domain = context.getString(resourceId);
        return domain;
    }

    /**
     * Every constant has a case, so the initial -1 is never returned for a valid constant.
     */
    public int getIconResId() {
        int resourceId = -1;
        switch(this) {
            case MLProviderGmail:
                resourceId = R.drawable.gmail_icon;
                break;
            case MLProviderYahoo:
                resourceId = R.drawable.yahoo_icon;
                break;
            case MLProviderOutlook:
                resourceId = R.drawable.outlook_icon;
                break;
            case MLProviderMSExchange:
                resourceId = R.drawable.msexchange_icon;
                break;
            case MLProvideriMap:
                resourceId = R.drawable.ic_imap;
                break;
        }

        return resourceId;
    }

    /**
     * Outlook and Exchange both return the same ExchangeMailService2 singleton. Yahoo and generic
     * IMAP get null, so callers must handle a null service.
     */
    public AbstractMailService getProvider(Context context) {
        AbstractMailService service = null;
        switch(this) {
            case MLProviderGmail:
                service = GmailProvider.getInstance(context);
                break;
            case MLProviderOutlook:
                service = ExchangeMailService2.getInstance(context);
                break;
            case MLProviderMSExchange:
                service = ExchangeMailService2.getInstance(context);
                break;
            case MLProviderYahoo:
            case MLProvideriMap:
            default:
                break;
        }

        return service;
    }
}
