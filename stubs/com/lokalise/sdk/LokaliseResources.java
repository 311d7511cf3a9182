// Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no registry serves: Resources that look strings up in the
// downloaded translations first. With none downloaded, every lookup hands on to the context's
// real Resources.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResources extends Resources {
    private final Resources base;

    public LokaliseResources(Context context) {
        this(context.getResources());
    }

    private LokaliseResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return base.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return base.getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return base.getText(id);
    }
}
