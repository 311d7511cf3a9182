package app.di3;

import app.navigation.Navigator;

import mj.c_2;
import mj.e_2;

/**
 * Has no create(); each get() reaches AppModule, which builds a new Navigator.
 */
public final class ModelModuleFactory implements c_2<Navigator> {
    public static Navigator provideModel() {
        return e_2.d(AppModule.INSTANCE.provideModelDependency());
    }

    @Override
    public Navigator get() {
        return provideModel();
    }
}
