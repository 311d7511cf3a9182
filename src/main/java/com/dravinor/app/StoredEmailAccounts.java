package com.dravinor.app;

import com.dravinor.common.CommonConstants;
import com.dravinor.email.model.EmailAccount;

import java.util.ArrayList;

import account.Account2;
import app.core.AppConstants;
import app.database.MessageDatabase;

/**
 * The accounts of the message database as the older accounts screen sees them: named by their
 * address, on while their stored status is the active one (as the newer screen reads it).
 */
public class StoredEmailAccounts implements EmailAccountStore {

    private final MessageDatabase database;

    public StoredEmailAccounts(MessageDatabase database) {
        this.database = database;
    }

    @Override
    public ArrayList<EmailAccount> getAccounts() {
        ArrayList<EmailAccount> accounts = new ArrayList<>();
        for (Account2 account : database.getAllAccounts()) {
            String state = AppConstants.lastError.equals(account.getToken())
                    ? CommonConstants.STATE_ON : CommonConstants.STATE_OFF;
            accounts.add(new EmailAccount(account.getUserId(), account.getUserId(), state));
        }
        return accounts;
    }

    @Override
    public void updateState(String accountName, String state) {
        database.updateAccountStatus(accountName,
                CommonConstants.STATE_ON.equals(state) ? AppConstants.lastError : AppConstants.logLevelLabel);
    }

    @Override
    public void removeAccount(String accountName) {
        database.deleteAccount(accountName);
        database.deleteEmailDataByEmail(accountName);
    }
}
