// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: session v3
// service locator, giving the provider that tells whether the app's process is in the background.
package com.instabug.library.sessionV3.di

import android.app.ActivityManager
import state.BackgroundStateProvider

object c_2 {
    @JvmStatic
    fun a(): BackgroundStateProvider = BackgroundStateProvider {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
