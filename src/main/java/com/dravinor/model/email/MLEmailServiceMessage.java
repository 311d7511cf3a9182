/*
 * Models one received email and runs mailbox actions for it: send or reply, archive, delete, mark
 * read, and existence checks. Each action wraps one private operation method in an EmailOperation
 * lambda and hands it to an EmailTask. The task looks up the owning account by recipient address.
 * Exchange, Outlook and Gmail accounts go through a provider API; any other provider goes through
 * an IMAP store with the Inbox opened read-write. A non-null listener makes the task run on
 * AsyncTask's thread pool and report through the listener; without one it runs on the calling
 * thread and returns its result directly. Stored copies are read and removed through
 * MessageDatabase and the service hub.
 */
package com.dravinor.model.email;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.utility.MLPhoneUtils;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLProviderType;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.mail.MLSyncEmailService;
import com.dravinor.speech.MLSpeechService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Store;
import javax.mail.UIDFolder;

import account.Account2;
import account.AccountCallback;

import app.core.ErrorLogger;

import app.database.AppSettings;
import app.database.MessageDatabase;

import app.log.Logger2;

import app.mail.service.AbstractMailService;
import app.mail.service.SmtpSender;

import notify.prefs.MessageCallback;

import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

import servicemodel.SpeechEngineManager;
import servicemodel.TimedLabel;

import text.TextUtil;

import app.device.DeviceUtils;

public class MLEmailServiceMessage extends MLBaseServiceMessage {

    private String mVipStatus;
    private String mThreadID;

    private String mDBId;
    private String mEmailUID;
    private String mEmail;
    /**
     * Filled only by setRecipientListString; index 0 is skipped when speaking, and the remaining
     * entries are the other recipients.
     */
    private ArrayList<String> mRecipientList;
    private String mRecipientListString;
    private int mAttachmentCount;
    private int mInlineImageCounter;

    /**
     * Read two ways: bit 1 adds a spoken note in sendWithList, and exportTo refuses a status of
     * exactly 2.
     */
    private int mFilterStatus = 0;
    private String mMessageId;
    private String mBody;
    private String mUserName;
    private String mRealPkg;
    private boolean mIsPromotion = false;

    public MLEmailServiceMessage(Context context) {
        super(context, MLServiceType.MLServiceEmail);
    }

    /**
     * With a provider the API answers the lookup. Otherwise the UID is looked up in the open
     * inbox. When checkTrash is set and the inbox has no match, the "Trash" folder is opened
     * read-only just long enough to look there too. mEmailUID must parse as a long, or
     * NumberFormatException propagates to the task.
     */
    private boolean existsInMailbox(boolean checkTrash, AbstractMailService provider,
                                    Store store, Folder folder, Account2 acc,
                                    MLEmailServiceMessage emailServiceMessage, EmailTask accountEmail) throws Exception {
        if (provider != null)
            return provider.refreshMessages(checkTrash, getEmailUID());
        long uid = Long.parseLong(mEmailUID);
        boolean found = ((UIDFolder) folder).getMessageByUID(uid) != null;
        if (found)
            return true;
        if (checkTrash) {
            Folder trashFolder = store.getFolder("Trash");
            trashFolder.open(Folder.READ_ONLY);
            found = ((UIDFolder) trashFolder).getMessageByUID(uid) != null;
            trashFolder.close(true);
            return found;
        }
        return false;
    }

    /**
     * accountEmail must be the SendEmailTask whose prepareArgs already filled toAddress, subject,
     * body and inReplyTo. A null inReplyTo sends a new mail, and anything else sends a reply to
     * that id. The SMTP path returns true whenever no exception is thrown.
     */
    private static boolean sendMail(AbstractMailService provider,
                                    Store store, Folder folder, Account2 acc,
                                    MLEmailServiceMessage emailServiceMessage, EmailTask accountEmail) throws Exception {
        SendEmailTask sender = (SendEmailTask) accountEmail;
        if (provider != null) {
            if (sender.inReplyTo == null)
                return provider.sendMail(sender.toAddress, acc.getUserId(), sender.subject, sender.body);

            return provider.sendReply(sender.toAddress, acc.getUserId(), sender.inReplyTo, sender.subject, sender.body);
        }
        // The SMTP sender is built from the account fields that loadAccount copied into the task.
        SmtpSender email = new SmtpSender(acc.getEmail(), sender.accountAddress, sender.accountUser, sender.providerType);
        String inReplyTo = sender.inReplyTo;
        if (inReplyTo == null)
            email.sendPlainText(sender.subject, sender.body, sender.toAddress);
        else
            email.sendReplyMessage(sender.subject, sender.body, sender.toAddress, inReplyTo);
        return true;
    }

    public static List<MLBaseServiceMessage> loadEmails(Context context) {
        return loadEmailsByKey("email_data", context);
    }

    /**
     * The key names the stored data set to read. The result is copied into a new list so it can be
     * typed as the base message class.
     */
    public static List<MLBaseServiceMessage> loadEmailsByKey(String messageDataEmailReceivedTimeSent, Context context) {
        ArrayList<MLEmailServiceMessage> list = MessageDatabase.getInstance(context).getEmailMessages(messageDataEmailReceivedTimeSent);
        return new ArrayList<>(list);
    }

    public static void clearAllEmails(Context context) {
        MessageDatabase.getInstance(context).clearEmailData();
    }

    /**
     * Removes the row by its database id from the same "email_data" set that loadEmails reads.
     */
    public static void deleteStoredEmail(Context context, long dbid) {
        MessageDatabase.getInstance(context).deleteById("email_data", String.valueOf(dbid));
    }


    /**
     * The API path calls trashMessage, the same call deleteMessage uses. The IMAP path only copies
     * the message into an existing "Archive" folder without flagging the original, and returns
     * false if the server has no such folder.
     */
    private boolean archiveMessage(AbstractMailService provider,
                                   Store store, Folder folder, Account2 acc,
                                   MLEmailServiceMessage emailServiceMessage, EmailTask accountEmail) throws Exception {
        if (provider != null)
            return provider.trashMessage(getEmailUID());

        if (store.getFolder("Archive").exists()) {
            Folder archiveFolder = store.getFolder("Archive");
            archiveFolder.open(Folder.READ_WRITE);
            try {
                Logger2.verbose("ML_EMAIL", "Archive - Step3");
                Long uid = Long.valueOf(this.mEmailUID);
                Message srcmsg = ((UIDFolder) folder).getMessageByUID(uid.longValue());
                folder.copyMessages(new Message[]{srcmsg}, archiveFolder);
                Logger2.verbose("ML_EMAIL", "Archive - Step4");
            } finally {
                archiveFolder.close(false);
            }
            return true;
        }
        return false;
    }

    /**
     * On IMAP the message is copied to "Trash", or to "Archive" when there is no Trash folder, and
     * then flagged DELETED. It is removed for good only when execute closes the inbox with
     * expunge. A UID that is no longer in the inbox is logged and still counts as success.
     */
    private boolean deleteMessage(AbstractMailService provider,
                                  Store store, Folder folder, Account2 acc,
                                  MLEmailServiceMessage emailServiceMessage, EmailTask accountEmail) throws Exception {

        if (provider != null)
            return provider.trashMessage(getEmailUID());

        Folder destFolder;
        // Only the existence of Trash is checked; the fallback Archive folder is opened without
        // such a check.
        if (store.getFolder("Trash").exists()) {
            destFolder = store.getFolder("Trash");
        } else {
            destFolder = store.getFolder("Archive");
        }
        destFolder.open(Folder.READ_WRITE);
        try {
            Logger2.verbose("ML_EMAIL", "Delete - Step3");
            Long uid = Long.valueOf(this.mEmailUID);
            Message srcmsg = ((UIDFolder) folder).getMessageByUID(uid.longValue());
            if (srcmsg != null)
                folder.copyMessages(new Message[]{srcmsg}, destFolder);
            Logger2.verbose("ML_EMAIL", "Delete - Step4");
            if (srcmsg == null) {
                Logger2.error("ML_EMAIL", "Already deleted");
            } else {
                srcmsg.setFlag(Flags.Flag.DELETED, true);
                System.out.println("Deleted mail");
            }
        } finally {
            destFolder.close(false);
        }
        return true;
    }

    /**
     * Sets the SEEN flag on IMAP or asks the provider to mark it read. A message already gone from
     * the inbox is logged as a warning and still returns true.
     */
    private boolean markMessageRead(AbstractMailService provider,
                                    Store store, Folder folder, Account2 acc,
                                    MLEmailServiceMessage emailServiceMessage, EmailTask accountEmail) throws Exception {
        if (provider != null) {
            return provider.setMessageRead(getEmailUID(), true);
        }

        Long uid = Long.valueOf(this.mEmailUID);
        Message srcmsg = ((UIDFolder) folder).getMessageByUID(uid.longValue());
        if (srcmsg == null) {
            Logger2.warning("ML_EMAIL", "Already deleted");
        } else {
            srcmsg.setFlag(Flags.Flag.SEEN, true);
        }
        return true;
    }

    /**
     * Used as the task's errorHandler for the read action, so it replaces the default listener
     * reporting in EmailTask.onResult. A null error means success: the message is marked dismissed
     * and deleted and its stored data is removed by UID before the listener is told.
     */
    private void onReadResult(String errorMessage, MessageCallback listener) {
        if (errorMessage == null) {
            setDismissed(true);
            setDeleted(true);
            MLApp.getInstance().getServiceHub().deleteEmailDataByUid(getEmailUID());
            if (listener != null) {
                listener.onMessage(this);
            }
        } else {
            // On failure only the dismissed state is reset; the deleted flag and stored data are
            // left as they were.
            setDismissed(false);
            if (listener != null) {
                listener.onMessageFailed(this, errorMessage);
            }
        }
    }

    @Override
    public boolean isExempt() {
        return true;
    }

    @Override
    public boolean supportsSend() {
        return true;
    }

    /**
     * Passes false, so a message that has moved to Trash no longer counts as readable. The check
     * contacts the server synchronously on the calling thread.
     */
    @Override
    public boolean canBeRead() throws Exception {
        return super.canBeRead() && checkExistsOnServer(false);
    }

    /**
     * Calls super.canSend directly rather than the override, because the override calls back into
     * this method and would recurse.
     */
    public boolean sendEmailTask(String toAddress, String inReplyTo, String subject, String body, MessageCallback listener) {
        if (!super.canSend(toAddress, subject, body, listener))
            return false;

        EmailOperation op = (provider, store, folder, acc, emailServiceMessage, accountEmail) -> sendMail(provider, store, folder, acc, emailServiceMessage, accountEmail);
        // The five strings passed to execute are mapped by SendEmailTask.prepareArgs in this
        // order: account key, recipient, subject, body, reply id.
        SendEmailTask task = new SendEmailTask(getRecipientAddress(), getEmailUID(), op, null, "Send Email", listener);
        if (listener != null) {
            new EmailTaskRunner(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getRecipientAddress(), toAddress, subject, body, inReplyTo);
            return true;
        }
        // Synchronous path: errors are routed through onResult, but with no listener and no
        // errorHandler that call reports nothing, so the caller sees only false.
        try {
            return task.execute(getRecipientAddress(), toAddress, subject, body, inReplyTo);
        } catch (Exception e) {
            task.onResult(e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean isExemptFromCheck() {
        // A message the base class exempts is also registered as unread with the sync service
        // before true is returned.
        if (super.isExemptFromCheck()) {
            MLSyncEmailService.addUnreadMessage(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean canSend(String toAddress, String subject, String body, MessageCallback listener) {
        // For emails the permission check also performs the send, so a true result means the send
        // was accepted or, with a listener, started.
        return super.canSend(toAddress, subject, body, listener) && sendEmailTask(toAddress, null, subject, body, listener);
    }

    @Override
    public boolean supportsReply() {
        return true;
    }

    @Override
    public boolean supportsAutoReply() {
        return false;
    }

    @Override
    public boolean supportsCall() {
        return true;
    }

    /**
     * After the base check passes, this method starts the archive operation, labelled "Archive
     * Email", on the mailbox.
     */
    @Override
    public boolean canReply(MessageCallback listener) {
        if (!super.canReply(listener)) {
            return false;
        }
        EmailOperation op = (provider, store, folder, acc, emailAccount, accountEmail) ->
                archiveMessage(provider, store, folder, acc, emailAccount, accountEmail);
        EmailTask task = new EmailTask(getRecipientAddress(), getEmailUID(), op, null, "Archive Email", listener);
        if (listener != null) {
            new EmailTaskRunner(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        try {
            return task.execute();
        } catch (Exception e) {
            task.onResult(e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean openInApp(MessageCallback listener) {

        if (!super.openInApp(listener)) {
            return false;
        }
        // The stored copy is removed before the server delete runs, so it is gone even when the
        // delete later fails.
        MLApp.getInstance().getServiceHub().deleteEmailDataByUid(getEmailUID());
        EmailOperation op = (provider, store, folder, acc, emailAccount, accountEmail) ->
                deleteMessage(provider, store, folder, acc, emailAccount, accountEmail);
        EmailTask task = new EmailTask(getRecipientAddress(), getEmailUID(), op, null, "Delete Email", listener);
        if (listener != null) {
            new EmailTaskRunner(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        try {
            return task.execute();
        } catch (Exception e) {
            task.onResult(e.getLocalizedMessage());
            return false;
        }

    }

    /**
     * When the user prefers emails to stay unread, the listener gets a failure with a not-required
     * message and nothing touches the server. Otherwise the read task always runs in the
     * background, even with a null listener, and onReadResult handles its outcome.
     */
    @Override
    public boolean tryDismiss(MessageCallback listener) {
        if (super.tryDismiss(listener)) {
            if (GlobalPreferences.getInstance(context).isMarkEmailUnread()) {
                if (listener != null)
                    listener.onMessageFailed(this, context.getString(R.string.not_required_action));
                return false;
            }
            EmailOperation op = (prv, st, fl, acc, msg, acct) -> markMessageRead(prv, st, fl, acc, msg, acct);
            EmailTask task = new EmailTask(getRecipientAddress(), getEmailUID(), op, (emailAccount, listener2) -> onReadResult(emailAccount, listener2), "Read Email", listener);

            new EmailTaskRunner(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
        return false;
    }

    @Override
    public boolean supportsOpenInApp() {
        return true;
    }

    /**
     * Changes local state only; no server call is made. Sent-marking by received time happens only
     * while the speech service is in the inbox-email reading mode.
     */
    @Override
    public boolean dismiss() {
        super.dismiss();
        setDismissed(true);
        setDeleted(true);
        if (MLSpeechService.getReadingMode() == MLReadingMode.MLOpenReadInboxEmail) {
            MLApp.getInstance().getServiceHub().markEmailSentByReceivedTime(String.valueOf(this.getReceivedTimestamp()));
        }
        MLApp.getInstance().getServiceHub().deleteEmailDataByUid(getEmailUID());
        return true;
    }

    // Setters
    public void setEmailUID(String emailUID) {
        mEmailUID = emailUID;
    }


    public void setAttachmentCount(int attachmentCount) {
        mAttachmentCount = attachmentCount;
    }


    /**
     * The parameter shadows the field. When stripping fails, the value reached so far is kept: for
     * example, if HTML conversion succeeds and URL stripping throws, the plain text without URL
     * stripping is stored.
     */
    public void setBody(String mBody, boolean pStrip) {
        if (pStrip) {
            try {
                mBody = DeviceUtils.htmlToPlainText(mBody, true);
                mBody = DeviceUtils.stripUrls(mBody);
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
                ErrorLogger.logMessage("ML_EMAIL", "Stripping failed: " + mBody);
            }
        }
        if (TextUtils.isEmpty(mBody))
            Logger2.warning("ML_EMAIL", "Empty body email: " + this);
        this.mBody = mBody;
    }

    public void setDBId(String DBId) {
        this.mDBId = DBId;
    }

    public void setFilterStatus(int status) {
        this.mFilterStatus = status;
    }

    public void setInlineImageCounter(int counter) {
        this.mInlineImageCounter = counter;
    }

    public void setMessageId(String messageId) {
        this.mMessageId = messageId;
    }

    public void setPromotion(boolean isPromotion) {
        this.mIsPromotion = isPromotion;
    }

    public void setRealPkg(String mRealPkg) {
        this.mRealPkg = mRealPkg;
    }

    public void setRecipientList(ArrayList<String> mRecipientList) {
        this.mRecipientList = mRecipientList;
    }

    @Override
    public void setSenderName(String mUserName) {
        this.mUserName = mUserName;
    }


    public void setRecipientListString(String mRecipientListString) {
        this.mRecipientListString = mRecipientListString;
        ArrayList<String> recipientList = new ArrayList<String>();
        StringTokenizer tokens = new StringTokenizer(this.mRecipientListString, ",");
        while (tokens.hasMoreElements())
            recipientList.add((String) tokens.nextElement());
        setRecipientList(recipientList);
    }

    // Fetch display names as well and separate
    public void setUserInfo(String userInfo) {
        if (userInfo == null) {
            return;
        }
        super.setSenderName(userInfo);
        List<String> addressDetails = AbstractMailService.parseAddress(userInfo);
        mUserName = addressDetails.get(0);
        mEmail = addressDetails.get(1);
    }

    public void setThreadID(String threadID) {
        this.mThreadID = threadID;
    }

    @Deprecated
    public void setVipStatus(String vipStatus) {
        this.mVipStatus = vipStatus;
    }


    /**
     * Builds timed speech segments: the subject prefixed by a spoken label with a 1500 ms delay
     * when it is not empty, then the body text with the caller's delay, then a 500 ms note when
     * bit 1 of the filter status is set. For example, a status of 3 adds the note and a status of
     * 2 does not.
     */
    @Override
    public boolean sendWithList(ResponderPreferences pref, final int delay, boolean remove_all_old_messages, final String utteranceId) {
        List<TimedLabel> labels = new ArrayList<>();
        String message = getMessage();
        if (TextUtils.isEmpty(message)) {
            Logger2.warning("ML_EMAIL", "Empty subject email: " + this);
        } else {
            labels.add(new TimedLabel(context.getString(R.string.loud_subject) + message, 1500));
        }
        labels.add(new TimedLabel(getTextFor(pref), delay));
        if ((getFilterStatus() & 1) > 0)
            labels.add(new TimedLabel(context.getString(R.string.loud_signature_not_read), 500));
        SpeechEngineManager.getInstance().speakSegments(labels, false, utteranceId, false, remove_all_old_messages);
        return true;
    }

    @Override
    public boolean isExportable() {
        return true;
    }

    // Spoken header naming the sender and, if any, the other recipients
    @Override
    public String getBodyFor(ResponderPreferences pref) {
        // Entry 0 of the recipient list is not spoken, so the wording counts the other entries.
        // Zero or one entry names only the sender. Two entries name entry 1, three name entries 1
        // and 2. Five entries fall into the last branch and speak the count 4.
        ArrayList<String> mMultipleRecipients = getRecipientList();
        int recipientListCount = mMultipleRecipients != null ? mMultipleRecipients.size() : 0;
        String tts = " ";
        if (recipientListCount >= 0) {
            if (recipientListCount == 0 || recipientListCount == 1) {
                String string = isMarkAsNew() ? context.getString(R.string.loud_new_email_comes) : context.getString(R.string.loud_email_comes);
                tts = String.format(Locale.getDefault(), string, getSenderName());
            } else if (recipientListCount == 2) {
                String string = isMarkAsNew() ? context.getString(R.string.loud_new_email_comes_you_and_one) : context.getString(R.string.loud_email_comes_you_and_one);
                tts = String.format(Locale.getDefault(), string, mMultipleRecipients.get(1), getSenderName());
            } else if (recipientListCount == 3) {
                String string = isMarkAsNew() ? context.getString(R.string.loud_new_email_comes_you_and_two) : context.getString(R.string.loud_email_comes_you_and_two);
                tts = String.format(Locale.getDefault(), string, mMultipleRecipients.get(1), mMultipleRecipients.get(2), getSenderName());

            } else {
                String string = isMarkAsNew() ? context.getString(R.string.loud_new_email_comes_you_and_others) : context.getString(R.string.loud_email_comes_you_and_others);
                tts = String.format(Locale.getDefault(), string, recipientListCount - 1, getSenderName());

            }
        }
        return tts;
    }

    @Override
    public String getTextFor(ResponderPreferences pref) {
        // The attachment note is the same single string whatever the count, as long as it is above
        // zero. The result is the body and the note joined by a newline, so it ends in a newline
        // when there is no note.
        String attachmentNote = getAttachmentCount() > 0 ? context.getString(R.string.loud_no_one_attachment) : "";
        if (TextUtils.isEmpty(getBody()))
            Logger2.warning("ML_EMAIL", "Empty body email: " + this);
        return getBody() + "\n" + attachmentNote;
    }

    public int getAttachmentCount() {
        return mAttachmentCount;
    }

    public String getBody() {
        return mBody;
    }

    public String getEmailUID() {
        return mEmailUID;
    }

    public int getFilterStatus() {
        return mFilterStatus;
    }

    public int getInlineImageCount() {
        return mInlineImageCounter;
    }


    public String getMessageId() {
        return mMessageId;
    }

    public String getRealPkg() {
        return mRealPkg;
    }

    public ArrayList<String> getRecipientList() {
        return mRecipientList;
    }

    @Override
    public String getSenderName() {
        return mUserName;
    }

    public String getRecipientListString() {
        return mRecipientListString;
    }


    public String getEmail() {
        return mEmail;
    }

    public String getSuperUserName() {
        return super.getSenderName();
    }

    public String getThreadID() {
        return mThreadID;
    }

    @Deprecated
    public String getVipStatus() {
        return mVipStatus;
    }

    /**
     * Returns false without contacting the server when no account matches the recipient address.
     * Otherwise it runs synchronously with no listener, so the caller gets the operation's result
     * or the task's exception.
     */
    public boolean checkExistsOnServer(boolean probe) throws Exception {
        ArrayList<Account2> list = MLApp.getInstance().getServiceHub().getAccountsByEmail(getRecipientAddress());
        if (list == null || list.isEmpty()) {
            return false;
        }
        EmailOperation op = (prv, st, fl, acc, msg, acct) -> existsInMailbox(probe, prv, st, fl, acc, msg, acct);
        EmailTask task = new EmailTask(getRecipientAddress(), getEmailUID(), op, null, "isExist", null);
        return task.execute();
    }

    /**
     * Forwards the email as a short text through the carrier's email-to-SMS gateway. A phone
     * number must be set, the country code must be US, and the carrier must have a known gateway;
     * failing any of these returns false.
     */
    @Override
    public boolean exportTo(Context context) {
        if (!isExportable()) {
            return false;
        }
        if(getFilterStatus() == 2){
            Logger2.error("ML_AUTO", "We are not handling promotion email notification in auto-mode");
            return false;
        }

        AppSettings settings = AppSettings.getInstance();
        String num = settings.getMobileNumber();
        String carrierName = settings.getMobileCarrier();
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        String repcode = MLPhoneUtils.getCountryCode(context);
        if (!repcode.equals(Locale.US.getCountry())) {
            Logger2.error("ML_AUTO", "None US country doesn't support auto mode");
            return false;
        }

        final String from = getRecipientAddress();
        // The gateway is a format pattern that receives the national number, which produces the
        // destination address tonum.
        final String to = MLPhoneUtils.getGatewayForCarrier(carrierName);
        if (to == null) {
            Toast.makeText(context, context.getString(R.string.mobile_carrior_not_supported), Toast.LENGTH_SHORT).show();
            Logger2.info("ML_AUTO", context.getString(R.string.mobile_carrior_not_supported) + ":" + num);
            return false;
        }

        String shortNumber = MLPhoneUtils.parseNationalNumber(num);
        final String tonum = String.format(Locale.ENGLISH, to, shortNumber);

        final String subject = getMessage();
        final String message = getBody();
        // Leaves room for the address and up to 40 subject characters in a 130-character budget.
        // For example, a 22-character address with a 60-character subject keeps 130 - 22 - 40 = 68
        // body characters.
        final String shortMessage = TextUtil.truncateText(message, 130 - tonum.length() - Math.min(40, subject.length()));
        // canSend performs the send here. The non-null listener makes it run in the background, so
        // true means only that the send was started.
        return canSend(tonum, subject, shortMessage,
                new MessageCallback() {
                    @Override
                    public void onMessage(MLBaseServiceMessage sentMessage) {
                        Logger2.debug("ML_AUTO", String.format("Completed to send email to email-sms-gateway: from = %s, to = %s, subject = (%s), message = (%s)", from, tonum, subject, message));
                        Logger2.info("ML_AUTO", String.format("Completed to send email to email-sms-gateway: from = %s, to = %s", from, tonum));
                    }

                    @Override
                    public void onMessageFailed(MLBaseServiceMessage thisPackage, String err) {
                        Logger2.debug("ML_AUTO", String.format("Failed to send email to email-sms-gateway: reason = %s, from = %s, to = %s, subject = (%s), message = (%s)", err, from, tonum, subject, thisPackage));
                        Logger2.info("ML_AUTO", String.format("Completed to send email to email-sms-gateway: reason = %s, from = %s, to = %s", err, from, tonum));
                    }
                });
    }

    public boolean isPromotion() {
        return mIsPromotion;
    }

    /**
     * Inner class, so it reads the outer message's context and passes the outer instance to the
     * operation and the listener. The account is resolved once, in the constructor, from userKey,
     * which every caller sets to the message's recipient address.
     */
    public class EmailTask {
        private String userKey;

        private String emailUid;
        private EmailOperation operation;
        private AccountCallback errorHandler;
        private String actionName;
        private MessageCallback listener;
        private Account2 account;

        // Information about the user
        public String accountName = "";
        public String accountAddress = "";
        public String accountUser = "";
        public String accountHost = "";
        /**
         * Stays null when no account matches or the key is not recognised, and execute then
         * refuses to run.
         */
        public MLProviderType providerType;

        EmailTask(String userKey, String emailUid, EmailOperation operation, AccountCallback errorHandler, String actionName, MessageCallback listener) {
            this.userKey = userKey;
            this.emailUid = emailUid;
            this.operation = operation;
            this.errorHandler = errorHandler;
            this.actionName = actionName;
            this.listener = listener;
            loadAccount();
        }

        /**
         * Takes the first account registered for the address. An empty list leaves every field at
         * its default, and a null list or any lookup error is caught and logged with the same
         * effect.
         */
        private void loadAccount() {

            ArrayList<Account2> acc = MLApp.getInstance().getServiceHub().getAccountsByEmail(userKey);
            try {
                if (acc.size() > 0) {
                    account = acc.get(0);
                    accountAddress = account.getEmail();
                    accountName = account.getProviderKey();
                    providerType = com.dravinor.model.MLProviderType.getValue(context, accountName);
                    accountUser = account.getServerHost();
                    accountHost = account.getSecretKey();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError("ML_EMAIL", e);
            }
        }

        /**
         * Throws a connection error when no account or provider type is known. prepareArgs runs
         * before any connection so subclasses have their fields ready for the operation.
         */
        protected boolean execute(String... args) throws Exception {
            if (account == null || providerType == null)
                throw new Exception(context.getResources().getString(R.string.loud_unable_to_connect));
            Logger2.debug("ML_EMAIL", this.actionName + " Email: " + DeviceUtils.truncateName(this.account.getEmail()));
            prepareArgs(args);
            switch (providerType) {
                case MLProviderMSExchange:
                case MLProviderOutlook:
                // API providers connect once with no retry; a null provider or a failed connect
                // throws the connection error.
                case MLProviderGmail: {
                    AbstractMailService provider = providerType.getProvider(context);
                    if (provider == null || !provider.connect(account))
                        throw new Exception(context.getResources().getString(R.string.loud_unable_to_connect));
                    return operation.run(provider, null, null, account, MLEmailServiceMessage.this, this);
                }
                default:
                    // IMAP is tried up to five times. A MessagingException, whether from
                    // connecting or from the operation itself, logs and retries. Any other
                    // exception stops the loop, and both end in the same connection error being
                    // thrown.
                    for (int i = 0; i < 5; ++i) {
                        Folder mInbox = null;
                        try {
                            Logger2.verbose("ML_EMAIL", this.actionName + " - Step1");
                            Store mEmailStore = MLSyncEmailService.connectImap(providerType, userKey, accountAddress, accountHost, accountUser).store;
                            mInbox = mEmailStore.getFolder("Inbox");
                            mInbox.open(Folder.READ_WRITE);
                            Logger2.verbose("ML_EMAIL", this.actionName + " - Step2");
                            boolean ret = operation.run(null, mEmailStore, mInbox, account, MLEmailServiceMessage.this, this);
                            // Closing with expunge set removes messages flagged DELETED, which
                            // completes deleteMessage. On failure the finally block closes without
                            // expunge instead.
                            mInbox.close(true);
                            Logger2.verbose("ML_EMAIL", this.actionName + " - Step5");
                            return ret;
                        } catch (MessagingException e) {
                            ErrorLogger.logError("ML_EMAIL", e);
                            Logger2.debug("ML_EMAIL", this.actionName + " - Retry connect again: " + i);
                        } catch (Exception e1) {
                            ErrorLogger.logError("ML_EMAIL", e1);
                            break;
                        } finally {
                            // The store is the shared cached connection and stays open.
                            closeQuietly(mInbox);
                        }
                    }
                    throw new Exception(context.getResources().getString(R.string.loud_unable_to_connect));
            }
        }

        /**
         * Closes only a folder that is still open, so after the normal close in execute it does
         * nothing; close errors are logged, not thrown.
         */
        private void closeQuietly(Folder inbox) {
            try {
                if (inbox != null && inbox.isOpen())
                    inbox.close(false);
            } catch (MessagingException e) {
                ErrorLogger.logError("ML_EMAIL", e);
            }
        }

        /**
         * Does nothing in the base task; SendEmailTask overrides it to take its fields from the
         * execute arguments.
         */
        protected void prepareArgs(String... args) {

        }

        /**
         * An errorHandler, when set, takes over all reporting. Otherwise a null message means
         * success, and each outcome reaches the listener only if one was given.
         */
        protected void onResult(String errorMsg) {

            if (errorHandler != null) {
                errorHandler.onResult(errorMsg, listener);
                return;
            }
            if (errorMsg == null) {
                if (listener != null) {
                    listener.onMessage(MLEmailServiceMessage.this);
                }
            } else {
                if (listener != null) {
                    listener.onMessageFailed(MLEmailServiceMessage.this, errorMsg);
                }
            }
        }
    }

    /**
     * Carries the send fields used by sendMail; it must be built with the sendMail operation,
     * which casts the task to this type.
     */
    public class SendEmailTask extends EmailTask {
        public String inReplyTo;
        public String toAddress;
        public String body;
        public String subject;
        public String accountKey;

        SendEmailTask(String userKey, String emailUid, EmailOperation op, AccountCallback cb, String action, MessageCallback listener) {
            super(userKey, emailUid, op, cb, action, listener);
        }

        /**
         * Expects at least five arguments in the order sendEmailTask passes them; fewer cause an
         * index exception inside execute.
         */
        @Override
        protected void prepareArgs(String... args) {
            accountKey = args[0];
            toAddress = args[1];
            subject = args[2];
            body = args[3];
            inReplyTo = args[4];
        }

    }

    /**
     * Runs a task on a background thread and turns an exception into its localized message, with
     * null meaning success.
     */
    public class EmailTaskRunner extends AsyncTask<String, Void, String> {
        EmailTask task;

        EmailTaskRunner(EmailTask task) {
            this.task = task;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                task.execute(params);
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
                return e.getLocalizedMessage();
            }
            return null;
        }

        /**
         * Runs on the main thread after the background work, so listener callbacks and
         * onReadResult happen there.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            task.onResult(result);
        }
    }

}
