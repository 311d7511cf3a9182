package app.di3;

import app.navigation.Navigator;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();
    private AppModule(){}


    /**
     * Builds a new Navigator on every call.
     */
    public final Navigator provideModelDependency() {
        return new Navigator();
    }
}
