package com.instabug.terminations.cache;

import android.content.Context;

import java.util.List;

/**
 * Declares seven operations taking a Context, an ic.a_2 value or both, returning void, a raw List,
 * an ic.a_2 or an int.
 */
public interface a_2 {
    void b(Context context);

    List e(Context context);

    ic.a_2 c(Context context);

    void f(Context context);

    int i(ic.a_2 terminationLog);

    int g(Context context, ic.a_2 terminationLog);

    void h(Context context, ic.a_2 terminationLog);
}
