package app.di3;

import progress.ProgressDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no create(); each get() reaches AppModule, which builds a new progress dialog.
 */
public final class ModelModuleFactory implements Factory<ProgressDialogFragment> {
    public static ProgressDialogFragment provideProgressDialog() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProgressDialog());
    }

    @Override
    public ProgressDialogFragment get() {
        return provideProgressDialog();
    }
}
