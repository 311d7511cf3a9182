/*
 * Cleans up an e-mail message in place before it is used. filter() checks first whether the
 * message is promotional and stops there if so; when the user's preference allows, the body is
 * then replaced by a string resource and the status set to 2. Otherwise it cuts the body before
 * the sender's signature, when that preference is on, and then removes long runs of repeated
 * symbol fragments. One shared instance is obtained through getInstance, which swaps in the latest
 * Context on every call.
 */
package mail.filter;

import android.content.Context;

import com.dravinor.R;
import com.dravinor.model.email.MLEmailServiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.Logger2;
import prefs.responder.GlobalPreferences;

public class EmailBodyFilter {
    /**
     * These phrases are matched against the lowercased body, so they must stay lowercase.
     */
    private static final String[] unsubscribePhrases = {"unsubscribe<http", "safeunsubscribe",
            "unsubscribe from", "unsubscribe here", "hbonow@"};

    private static EmailBodyFilter instance;

    private Context context;

    private EmailBodyFilter(Context context) {
        this.context = context;
    }

    /**
     * True when every character is a letter, digit, space character, '!', '?' or '.'; an empty
     * string is true.
     */
    private boolean isSimpleText(String text) {
        for(int i = 0 ; i < text.length() ; ++i) {
            if (!Character.isLetterOrDigit(text.charAt(i)) &&
                    !Character.isSpaceChar(text.charAt(i)) &&
                    text.charAt(i) != '!' && text.charAt(i) != '?' && text.charAt(i) != '.')
                return false;
        }
        return true;
    }

    private String[] spacedVariants(String s) {
        // A key only matches with a space before it and a space, ". " or ", " after it, so a key
        // at the very start or end of the body is not found.
        return new String[]{" " + s + " ", " " + s + ". ", " " + s + ", "};
    }

    private boolean markPromotional(MLEmailServiceMessage message) {
        // A message already flagged as a promotion skips the phrase scan.
        boolean promotion = message.isPromotion();
        if(!promotion) {
            for (String phrase : unsubscribePhrases) {
                if (message.getBody() != null && message.getBody().toLowerCase().contains(phrase)) {
                    promotion = true;
                    break;
                }
            }
        }

        // The method returns true even when the preference is off, so filter() still skips
        // signature and repeat removal for such messages.
        if(GlobalPreferences.getInstance(context).isFilterPromotionalEmails() & promotion){
            message.setFilterStatus(2);
            message.setBody(context.getString(R.string.loud_promotion_email_not_read), false);
        }
        return promotion;
    }

    // Drops runs of four or more repeats of a 1 to 3 character fragment that is not plain text
    private void stripRepeats(MLEmailServiceMessage message) {
        String body = message.getBody();
        // A body of two characters or fewer cannot hold a run of four.
        if (body == null || body.length() <= 2) return;
        boolean copy[] = new boolean[body.length()];
        Arrays.fill(copy, true);
        // Example: in "ab====c", n is 1 and start is 2, and "=" equals the next character three
        // times, so repeat reaches 4, indexes 2 to 5 are cleared and "abc" remains.
        for(int n = 1 ; n <= 3 ; ++n) {
            for (int start = 0 ; start + n <= body.length() ; ++start) {
                // Fragments made only of plain text are skipped, so "aaaa" or "...." survive.
                if (isSimpleText(body.substring(start, start + n))) continue;
                int repeat = 1;
                int index = start;
                while (index + 2 * n <= body.length() &&
                        body.substring(index, index + n).equals(body.substring(index + n, index + 2 * n))) {
                    ++repeat;
                    index += n;
                }
                // Cleared positions accumulate over every fragment length and start, so
                // overlapping runs are all removed.
                if (repeat >= 4) {
                    for (int j = start; j < start + repeat * n; ++j) {
                        copy[j] = false;
                    }
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < body.length(); ++i) {
            if (copy[i]) {
                builder.append(body.charAt(i));
            }
        }
        message.setBody(builder.toString(), false);
    }

    // Cuts the body at the last occurrence of the sender's name (in any word order) or e-mail
    private void removeSignature(MLEmailServiceMessage message) {
        if(!GlobalPreferences.getInstance(context).isStopReadingBeforeEmailSignature()) return;
        String senderName = message.getSenderName();
        if(senderName == null) return;
        // The name is split on single spaces; names of more than three words are logged and left
        // untouched.
        String parts[] = senderName.split(" ");
        if(parts.length > 3) {
            Logger2.warning("ML_EMAIL", "filter signature: long name: " + Arrays.toString(parts));
            return;
        }
        // Example: "Ann Lee" gives the keys Ann, Lee, "Ann Lee", "Lee Ann", then the sender's
        // e-mail.
        List<String> keys = permutations(parts);
        keys.add(message.getEmail());
        Logger2.debug("ML_EMAIL", "filter signature: name: " + Arrays.toString(parts) + ", keys = " + keys);
        String body = message.getBody();
        if (body == null) return;
        // Keys are tried in list order, single words before full names, and the first key with any
        // matching variant wins; the body is cut at that variant's last occurrence, which drops
        // the leading space and everything after it.
        for (String key : keys) {
            for(String keyVariant : spacedVariants(key)) {
                int index = body.lastIndexOf(keyVariant);
                if (index == -1) continue;
                String reducedBody = body.substring(0, index);
                Logger2.debug("ML_EMAIL", "Signature eliminated from body: new = " + reducedBody + ", old = " + body);
                message.setBody(reducedBody, false);
                return;
            }
        }
    }

    /**
     * The singleton keeps only the latest Context, because each call overwrites it.
     */
    public static EmailBodyFilter getInstance(Context context) {
        if(instance == null) {
            instance = new EmailBodyFilter(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * The result starts with the individual words and then every ordering joined by spaces; for
     * one word that word appears twice, and three words give 9 entries.
     */
    public static List<String> permutations(String[] arg) {
        List<String> result = new ArrayList<>();
        result.addAll(Arrays.asList(arg));
        permute(arg, 0, result);
        return result;
    }

    private static void permute(String[] arr, int k, List<String> out){
        // The base case joins the current ordering of the whole array.
        if (k == arr.length - 1){
            StringBuilder sb = new StringBuilder();
            for(int i = 0 ; i < arr.length ; ++i) {
                sb.append(arr[i]);
                if(i < arr.length - 1) sb.append(" ");
            }
            out.add(sb.toString());
            return;
        }
        for (int i = k ; i < arr.length ; i++) {
            swap(arr, k, i);
            permute(arr, k + 1, out);
            // Swapping back restores the order, so the caller's array is unchanged when permute
            // returns.
            swap(arr, k, i);
        }
    }

    private static void swap(String[] arr, int i, int j){
        String temp = arr[i];
        arr[i] = arr[j];
        arr[j] = temp;
    }

    public MLEmailServiceMessage filter(MLEmailServiceMessage message) {
        // Order matters: a promotional message returns at once, and signature removal runs before
        // repeat stripping.
        if(markPromotional(message)) return message;
        removeSignature(message);
        stripRepeats(message);
        return message;
    }
}
