/*
 * Dagger Android injector for GetStartedFragment; the nested abstract builder is the factory type
 * through which this injector is created.
 */
package app.onboarding;

import com.dravinor.refactoring.features.onboarding.get_started.GetStartedFragment;

import dagger.android.AndroidInjector;

public interface GetStartedFragmentSubcomponent extends AndroidInjector<GetStartedFragment> {

    abstract class GetStartedFragmentSubcomponentBuilder
            implements AndroidInjector.Factory<GetStartedFragment> {

    }

}
