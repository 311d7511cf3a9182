// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a colour theme attribute
// resolved through the served AttrResolver.
package accessibility;

import android.content.Context;

import com.instabug.library.util.AttrResolver;

public final class ColorResolver {

    private ColorResolver() {
    }

    public static int resolveColor(Context context, int attr) {
        return AttrResolver.resolveAttributeColor(context, attr);
    }
}
