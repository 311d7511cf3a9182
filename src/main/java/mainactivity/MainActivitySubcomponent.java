package mainactivity;

import com.dravinor.refactoring.features.main_activity.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Per-activity injector for MainActivity, created by AppComponent through its builder.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    abstract class Builder implements AndroidInjector.Factory<MainActivity> {
    }
}
