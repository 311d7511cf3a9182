package app.di3;

import app.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no create(); each get() reaches AppModule, which builds a new Navigator.
 */
public final class ModelModuleFactory implements Factory<Navigator> {
    public static Navigator provideModel() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideModelDependency());
    }

    @Override
    public Navigator get() {
        return provideModel();
    }
}
