// Hidden strings stay hidden: this decodes nothing and hands back the bytes of the given text unchanged.
package extensions;

import java.nio.charset.StandardCharsets;

public final class Base64 {

    public static final int DEFAULT = 0;

    public static byte[] decode(String str, int flags) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

}
