package app.util;

public class StringUtils2 {

    /**
     * Both specified strings cannot be null or empty, must be equals
     */
    public static boolean equalsNonEmpty(String s1, String s2) {
        return !isEmpty(s1) && !isEmpty(s2) && s1.equals(s2);
    }

    /**
     * Two nulls count as equal; one null never equals a non-null string.
     */
    public static boolean equalsNullSafe(String s1, String s2) {
        if(s1 == s2) return true;
        if(s1 == null || s2 == null) return false;
        return s1.equals(s2);
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
