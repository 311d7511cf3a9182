// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the SDK's invocation dialog
// screen (bug-report module, not served). It only closes itself.
package com.instabug.library.invocation.invocationdialog;

import android.app.Activity;

public class InstabugDialogActivity extends Activity {
}
