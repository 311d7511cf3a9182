// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug bug reporting, not served), shrunk name: a file attached
// to a bug report, with the path of its local copy.
package com.instabug.bug.model;

import java.io.Serializable;

public class d_2 implements Serializable {

    private String name;
    private String localPath;

    public d_2(String name, String localPath) {
        this.name = name;
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
