/*
 * Holds two strings set once in the constructor and exposed only through getters; either may be
 * null.
 */
package instabug.settings;

public class StringPair {
    private String first,second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
