package com.dravinor.app;

import com.dravinor.email.model.EmailAccount;

import java.util.ArrayList;

/**
 * The stored email accounts as the older accounts screen sees them. An account's state is
 * CommonConstants.STATE_ON or STATE_OFF.
 */
public interface EmailAccountStore {

    ArrayList<EmailAccount> getAccounts();

    void updateState(String accountName, String state);

    void removeAccount(String accountName);
}
