package app.di2;

import com.dravinor.refactoring.features.home_activity.HomeActivity;

import dagger.android.AndroidInjector;

/**
 * Per-activity injector for HomeActivity, created by AppComponent through its builder.
 */
public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    abstract class HomeActivitySubcomponentBuilder
            implements AndroidInjector.Factory<HomeActivity> {

    }

}
