package splash;

import com.dravinor.refactoring.features.splash.SplashFragment;

import dagger.android.AndroidInjector;

/**
 * Per-fragment injector for SplashFragment, created by AppComponent through its builder.
 */
public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    abstract class SplashFragmentSubcomponentBuilder
            implements AndroidInjector.Factory<SplashFragment> {
    }
}
