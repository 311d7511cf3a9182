package util

class Utils {
    /**
     * Private constructor so this class cannot be instantiated from outside.
     */
    private constructor() {
        // hide constructor
    }
}
