/*
 * Dagger Android injector for a DraviNorApp instance; its Factory builds one from that app.
 */
package app.di2;

import com.dravinor.refactoring.DraviNorApp;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector<DraviNorApp>
{
    interface Factory
    {
        AndroidInjector<DraviNorApp> create(DraviNorApp app);
    }
}
