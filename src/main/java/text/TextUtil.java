package text;

/** Text helpers for short outgoing messages. */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * Cuts text to at most maxLength characters (none left when maxLength is 0 or less); null
     * stays null.
     */
    public static String truncateText(String text, int maxLength) {
        if (text == null) return null;
        if (maxLength <= 0) return "";
        return text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
