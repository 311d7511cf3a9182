package com.dravinor.common.utility.calendar.core;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * A row of a calendar provider query. Subclasses need a no-argument constructor; each of their
 * non-static fields is filled from the cursor column of the same name, when the cursor has one
 * (and, if columns are given, only for those columns).
 */
public abstract class Entity {

    public static <T extends Entity> T create(Cursor cursor, Class<T> cls) {
        return create(cursor, cls, (String[]) null);
    }

    public static <T extends Entity> T create(Cursor cursor, Class<T> cls, String... columns) {
        List<String> wanted = columns == null ? null : Arrays.asList(columns);
        try {
            T entity = cls.getDeclaredConstructor().newInstance();
            for (Class<?> c = cls; c != null && c != Entity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String name = field.getName();
                    if (wanted != null && !wanted.contains(name)) {
                        continue;
                    }
                    int index = cursor.getColumnIndex(name);
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == byte[].class) {
                        field.set(entity, cursor.getBlob(index));
                    }
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName() + " from cursor", e);
        }
    }
}
