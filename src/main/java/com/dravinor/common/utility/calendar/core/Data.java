/*
 * Wraps a cursor together with an entity class so that rows become typed entities through
 * Entity.create, either one row at a time with fromCursor or all at once with getList.
 */
package com.dravinor.common.utility.calendar.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Data<T extends Entity> {

    private Cursor mCursor;

    private final Class<T> mCls;

    public T fromCursor(Cursor cursor) {
        return Entity.create(cursor, mCls);
    }

    public T fromCursor(Cursor cursor, final String... columns) {
        return Entity.create(cursor, mCls, columns);
    }

    public Data(Cursor cursor, Class<T> cls) {
        mCursor = cursor;
        mCls = cls;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Reads rows from the cursor's current position onward and closes the cursor in the finally
     * block, even when Entity.create throws. A null cursor yields an empty list.
     */
    public List<T> getList() {
        final List<T> results = new ArrayList<>();
        if (mCursor == null) return results;
        try {
            while (mCursor.moveToNext()) {
                final T item = Entity.create(mCursor, mCls);
                results.add(item);
            }
        } finally {
            mCursor.close();
        }
        return results;
    }
}
