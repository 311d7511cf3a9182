package app.di3;

import progress.ProgressDialogFragment;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();
    private AppModule(){}


    /**
     * Builds a new progress dialog on every call.
     */
    public final ProgressDialogFragment provideProgressDialog() {
        return new ProgressDialogFragment();
    }
}
