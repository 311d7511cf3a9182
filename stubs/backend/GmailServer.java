// Stand-in for Google's Gmail servers and the token server behind the phone's Google token
// service, which are not on this machine. LocalBackend hands it the paths under /gmail/v1/ (the
// Gmail REST calls GmailProvider makes: profile, messages list/get/modify/send/trash) and
// /oauth2/ (tokens issued for an address, and revoked). Mailboxes come from stubs/backend/mail.json;
// every answer is computed from them and from what the app did since (labels changed, mails sent).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GmailServer {

    /** One message of a mailbox: its labels change as the app reads, trashes and sends. */
    public static class Mail {
        public final String id;
        public final String threadId;
        public final long internalDate;
        public final Set<String> labels = new LinkedHashSet<>();
        public final byte[] raw;
        public final String messageId;
        public final String to;
        public final String subject;
        final String snippet;

        Mail(String id, String threadId, long internalDate, byte[] raw, MimeMessage parsed) throws MessagingException, IOException {
            this.id = id;
            this.threadId = threadId;
            this.internalDate = internalDate;
            this.raw = raw;
            this.messageId = parsed.getMessageID();
            Address[] recipients = parsed.getRecipients(Message.RecipientType.TO);
            this.to = recipients == null || recipients.length == 0 ? null : ((InternetAddress) recipients[0]).getAddress();
            this.subject = parsed.getSubject();
            Object content = parsed.getContent();
            String text = content instanceof String ? ((String) content).trim() : "";
            this.snippet = text.length() > 100 ? text.substring(0, 100) : text;
        }
    }

    /** The status and JSON body of one answer. */
    public static final class Reply {
        public final int code;
        public final String body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body.toString();
        }
    }

    private static final Pattern MESSAGE_PATH = Pattern.compile("/gmail/v1/users/([^/]+)/(profile|messages)(?:/([^/]+))?(?:/([^/]+))?");
    private static final Session SESSION = Session.getInstance(new Properties());

    private final Map<String, List<Mail>> mailboxes = new HashMap<>();
    /** Issued access tokens and the address each one was issued for. */
    private final Map<String, String> tokens = new HashMap<>();
    private long lastId;

    /** Reads the mailboxes: address → list of {from, to, subject, body, date, unread, category}. */
    public GmailServer(File mailJson) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(mailJson.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try {
            for (Map.Entry<String, JsonElement> box : data.entrySet()) {
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement mail : box.getValue().getAsJsonArray()) entries.add(mail.getAsJsonObject());
                // Ids grow with the date, as Gmail's do.
                entries.sort((a, b) -> Long.compare(a.get("date").getAsLong(), b.get("date").getAsLong()));
                List<Mail> mails = new ArrayList<>();
                for (JsonObject entry : entries) mails.add(received(entry));
                mailboxes.put(box.getKey().toLowerCase(Locale.ROOT), mails);
            }
        } catch (MessagingException e) {
            throw new IOException("mail.json: " + e.getMessage(), e);
        }
    }

    private Mail received(JsonObject entry) throws MessagingException, IOException {
        String id = nextId();
        long date = entry.get("date").getAsLong() * 1000L;
        MimeMessage message = new MimeMessage(SESSION) {
            @Override
            protected void updateMessageID() throws MessagingException {
                setHeader("Message-ID", "<" + id + "@mail.stand-in>");
            }
        };
        message.setFrom(new InternetAddress(entry.get("from").getAsString()));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(entry.get("to").getAsString()));
        message.setSubject(entry.get("subject").getAsString(), "UTF-8");
        message.setText(entry.get("body").getAsString(), "UTF-8");
        message.setSentDate(new Date(date));
        message.saveChanges();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        message.writeTo(raw);
        Mail mail = new Mail(id, id, date, raw.toByteArray(), message);
        mail.labels.add("INBOX");
        String category = entry.has("category") ? entry.get("category").getAsString().toUpperCase(Locale.ROOT) : "PRIMARY";
        mail.labels.add(category.equals("PRIMARY") ? "CATEGORY_PERSONAL" : "CATEGORY_" + category);
        if (!entry.has("unread") || entry.get("unread").getAsBoolean()) mail.labels.add("UNREAD");
        return mail;
    }

    private String nextId() {
        return String.format(Locale.ROOT, "%016x", 0x18c0000000000000L + ++lastId);
    }

    /** The messages of an address as they stand now (a copy), or null without a mailbox. */
    public synchronized List<Mail> mailbox(String address) {
        List<Mail> mails = mailboxes.get(address.toLowerCase(Locale.ROOT));
        return mails == null ? null : new ArrayList<>(mails);
    }

    /** The answer for a path of this server, or null when the path is not one of its. */
    public synchronized Reply handle(String method, String path, Map<String, String> query, String body, String authorization) {
        if (path.equals("/oauth2/token")) {
            // The phone's token service asks for an address's token after checking that the phone
            // holds the account.
            String address = query.get("account");
            if (address == null || address.isEmpty()) return error(400, "INVALID_ARGUMENT", "account missing");
            // An address keeps its token until the token is revoked.
            String token = null;
            for (Map.Entry<String, String> issued : tokens.entrySet()) {
                if (issued.getValue().equals(address.toLowerCase(Locale.ROOT))) token = issued.getKey();
            }
            if (token == null) token = "ya29." + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, address.toLowerCase(Locale.ROOT));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            return new Reply(200, o);
        }
        if (path.equals("/oauth2/revoke")) {
            tokens.remove(query.get("token"));
            return new Reply(200, new JsonObject());
        }
        Matcher m = MESSAGE_PATH.matcher(path);
        if (!m.matches()) return path.startsWith("/gmail/") ? error(404, "NOT_FOUND", "no such call") : null;

        String owner = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        String user = m.group(1).toLowerCase(Locale.ROOT);
        if (owner == null || !(user.equals("me") || user.equals(owner))) {
            return error(401, "UNAUTHENTICATED", "Request had invalid authentication credentials.");
        }
        List<Mail> mails = mailboxes.get(owner);
        if (mails == null) return error(400, "FAILED_PRECONDITION", "Mail service not enabled");
        try {
            if (m.group(2).equals("profile")) return profile(owner, mails);
            String id = m.group(3);
            String action = m.group(4);
            if (id == null) return method.equals("GET") ? list(mails, query) : error(404, "NOT_FOUND", "no such call");
            if (id.equals("send") && action == null && method.equals("POST")) return send(mails, body);
            Mail mail = find(mails, id);
            if (mail == null) return error(404, "NOT_FOUND", "Requested entity was not found.");
            if (action == null && method.equals("GET")) return get(mail, query.get("format"));
            if ("modify".equals(action) && method.equals("POST")) return modify(mail, body);
            if ("trash".equals(action) && method.equals("POST")) {
                mail.labels.remove("INBOX");
                mail.labels.add("TRASH");
                return new Reply(200, minimal(mail));
            }
            return error(404, "NOT_FOUND", "no such call");
        } catch (MessagingException | IOException | RuntimeException e) {
            return error(400, "INVALID_ARGUMENT", String.valueOf(e.getMessage()));
        }
    }

    private static Mail find(List<Mail> mails, String id) {
        for (Mail mail : mails) if (mail.id.equals(id)) return mail;
        return null;
    }

    private static Reply profile(String owner, List<Mail> mails) {
        Set<String> threads = new LinkedHashSet<>();
        for (Mail mail : mails) threads.add(mail.threadId);
        JsonObject o = new JsonObject();
        o.addProperty("emailAddress", owner);
        o.addProperty("messagesTotal", mails.size());
        o.addProperty("threadsTotal", threads.size());
        return new Reply(200, o);
    }

    /** messages.list: labelIds all present, the q terms joined by AND; newest first, in pages. */
    private static Reply list(List<Mail> mails, Map<String, String> query) {
        List<String> labelIds = new ArrayList<>();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().startsWith("labelIds")) labelIds.add(e.getValue());
        }
        String q = query.getOrDefault("q", "").trim();
        List<String> terms = q.isEmpty() ? new ArrayList<>() : List.of(q.split("\\s+AND\\s+"));
        List<Mail> found = new ArrayList<>();
        for (Mail mail : mails) {
            if (!mail.labels.containsAll(labelIds) || (mail.labels.contains("TRASH") && !labelIds.contains("TRASH"))) continue;
            boolean all = true;
            for (String term : terms) all &= matches(mail, term);
            if (all) found.add(0, mail);
        }
        int max = Math.min(500, query.containsKey("maxResults") ? (int) Math.min(Integer.MAX_VALUE, Long.parseLong(query.get("maxResults"))) : 100);
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(found.size(), from + max);
        JsonObject o = new JsonObject();
        if (from < to) {
            JsonArray page = new JsonArray();
            for (Mail mail : found.subList(from, to)) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", mail.id);
                ref.addProperty("threadId", mail.threadId);
                page.add(ref);
            }
            o.add("messages", page);
        }
        if (to < found.size()) o.addProperty("nextPageToken", String.valueOf(to));
        o.addProperty("resultSizeEstimate", found.size());
        return new Reply(200, o);
    }

    /** One q term: after:/before: (epoch seconds), is:unread/is:read, or an OR group of category:. */
    private static boolean matches(Mail mail, String term) {
        term = term.trim();
        if (term.startsWith("(") && term.endsWith(")")) {
            for (String alternative : term.substring(1, term.length() - 1).split("\\s+OR\\s+")) {
                if (matches(mail, alternative)) return true;
            }
            return false;
        }
        int colon = term.indexOf(':');
        if (colon < 0) throw new IllegalArgumentException("Invalid query term: " + term);
        String key = term.substring(0, colon).toLowerCase(Locale.ROOT);
        String value = term.substring(colon + 1).toLowerCase(Locale.ROOT);
        switch (key) {
            case "after":
                return mail.internalDate / 1000L >= Long.parseLong(value);
            case "before":
                return mail.internalDate / 1000L < Long.parseLong(value);
            case "is":
                if (value.equals("unread")) return mail.labels.contains("UNREAD");
                if (value.equals("read")) return !mail.labels.contains("UNREAD");
                throw new IllegalArgumentException("Invalid query term: " + term);
            case "category":
                String label = value.equals("primary") || value.equals("personal") ? "CATEGORY_PERSONAL"
                        : "CATEGORY_" + value.toUpperCase(Locale.ROOT);
                return mail.labels.contains(label);
            default:
                throw new IllegalArgumentException("Invalid query term: " + term);
        }
    }

    private static JsonObject minimal(Mail mail) {
        JsonObject o = new JsonObject();
        o.addProperty("id", mail.id);
        o.addProperty("threadId", mail.threadId);
        JsonArray labels = new JsonArray();
        for (String label : mail.labels) labels.add(label);
        o.add("labelIds", labels);
        o.addProperty("snippet", mail.snippet);
        o.addProperty("sizeEstimate", mail.raw.length);
        o.addProperty("internalDate", String.valueOf(mail.internalDate));
        return o;
    }

    private static Reply get(Mail mail, String format) {
        JsonObject o = minimal(mail);
        if ("raw".equals(format)) {
            o.addProperty("raw", Base64.getUrlEncoder().encodeToString(mail.raw));
        } else if (format != null && !format.equals("minimal")) {
            return error(400, "INVALID_ARGUMENT", "format not served here: " + format);
        }
        return new Reply(200, o);
    }

    private static Reply modify(Mail mail, String body) {
        JsonObject change = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (change.has("removeLabelIds")) {
            for (JsonElement label : change.getAsJsonArray("removeLabelIds")) mail.labels.remove(label.getAsString());
        }
        if (change.has("addLabelIds")) {
            for (JsonElement label : change.getAsJsonArray("addLabelIds")) mail.labels.add(label.getAsString());
        }
        return new Reply(200, minimal(mail));
    }

    /** Stored in the sender's mailbox as sent; a reply joins the thread of the mail it answers. */
    private Reply send(List<Mail> mails, String body) throws MessagingException, IOException {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        byte[] raw = Base64.getUrlDecoder().decode(sent.get("raw").getAsString());
        MimeMessage parsed = new MimeMessage(SESSION, new ByteArrayInputStream(raw));
        String id = nextId();
        String threadId = sent.has("threadId") ? sent.get("threadId").getAsString() : id;
        String inReplyTo = parsed.getHeader("In-Reply-To", null);
        for (Mail mail : mails) {
            if (inReplyTo != null && (inReplyTo.equals(mail.messageId) || inReplyTo.equals(mail.id))) threadId = mail.threadId;
        }
        Mail mail = new Mail(id, threadId, System.currentTimeMillis(), raw, parsed);
        mail.labels.add("SENT");
        mails.add(mail);
        return new Reply(200, minimal(mail));
    }

    private static Reply error(int code, String status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return new Reply(code, o);
    }
}
