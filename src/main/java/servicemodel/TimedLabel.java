/*
 * Pairs a text label with a duration in milliseconds and rewrites ampersands in the label at
 * construction.
 */
package servicemodel;

import java.util.Locale;

public class TimedLabel {
    public String label;
    public int durationMs;

    public TimedLabel(String label, int durationMs) {
        this.label = label;
        this.durationMs = durationMs;

        sanitize();
    }

    /**
     * A null label is left as is. For example, "rock&roll" becomes "rock and roll".
     */
    private void sanitize() {
        if (label == null) {
            return;
        }
        label = label.replaceAll("&", " and ");
    }

    @Override
    public String toString() {
        // Formats with the default locale, so for example ("walk", 1500) gives "(walk: 1500ms)".
        return String.format(Locale.getDefault(), "(%s: %dms)", label, durationMs);
    }
}
