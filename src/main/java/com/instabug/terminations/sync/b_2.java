package com.instabug.terminations.sync;

import com.instabug.library.networkv2.RequestResponse;

import accessibility.m_2;

import ic.a_2;

import u9.b_2.b_3;

/**
 * Callback for a termination-log upload: success and failure arrive as Object and are cast to
 * RequestResponse or Throwable, so any other type throws ClassCastException.
 */
public final class b_2 implements b_3 {
    final a_2 a;
    final f_2 b;

    @Override // u9.b_2.b_3
    public void b(Object response) {
        c((RequestResponse) response);
    }

    b_2(a_2 terminationLog, f_2 uploader) {
        this.a = terminationLog;
        this.b = uploader;
    }

    @Override // u9.b_2.b_3
    public void a(Object error) {
        d((Throwable) error);
    }

    public void c(RequestResponse requestResponse) {
        a_2 terminationLog = this.a;
        // The response is not read; these three calls run in this order on the same stored log.
        terminationLog.o();
        com.instabug.terminations.di.b_2.a.b().i(this.a);
        f_2.j(this.b, this.a);
    }

    public void d(Throwable error) {
        // A null error is ignored without logging.
        if (error == null) {
            return;
        }
        m_2.c("IBG-CR", "Failed to upload termination logs", error);
    }
}
