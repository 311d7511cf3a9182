package com.dravinor.model.email;

import javax.mail.Folder;
import javax.mail.Store;

import account.Account2;

import app.mail.service.AbstractMailService;

/**
 * Implemented by lambdas in MLEmailServiceMessage; EmailTask.execute returns their boolean result.
 */
public interface EmailOperation {
    // Runs against the provider API when one is given, otherwise against the IMAP store and inbox
    boolean run(AbstractMailService provider,
                Store store, Folder folder, Account2 acc,
                MLEmailServiceMessage emailServiceMessage, MLEmailServiceMessage.EmailTask accountEmail) throws Exception;
}
