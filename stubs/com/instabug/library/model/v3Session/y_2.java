// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the type of the
// two sync arguments a SyncHandler takes (session v3 model). The handler calls no member on it.
package com.instabug.library.model.v3Session;

public interface y_2 {
}
