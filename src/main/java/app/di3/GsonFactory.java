/*
 * Dagger factory with no inputs that returns NetworkModule's Gson, with a null check. create
 * always hands back the one factory held by the nested holder.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    @Override
    public Gson get() {
        return provideGson();
    }

    public static GsonFactory create() {
        return GsonFactoryHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson());
    }

    /**
     * The holder class is initialized on the first call to create, so the single instance is built
     * lazily and thread-safely by the JVM.
     */
    private static final class GsonFactoryHolder {
        private static final GsonFactory INSTANCE = new GsonFactory();
    }
}
