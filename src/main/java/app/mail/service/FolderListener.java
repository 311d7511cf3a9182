/*
 * Receives AbstractMailService notices when a folder opens successfully and on disconnect.
 */
package app.mail.service;

import account.Account2;

public interface FolderListener {

    void onFolderOpened(Account2 folder);

    void onDisconnected(Exception e);
}
