package app.di3;

import com.google.gson.Gson;

import mj.c_2;
import mj.e_2;

public final class GsonFactory implements c_2<Gson> {
    @Override
    public Gson get() {
        return provideGson();
    }

    /**
     * Stateless, so every create() returns the same instance; each get() still asks NetworkModule
     * for the Gson.
     */
    public static GsonFactory create() {
        return GsonFactoryHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return e_2.d(NetworkModule.INSTANCE.provideGson());
    }

    private static final class GsonFactoryHolder {
        private static final GsonFactory INSTANCE = new GsonFactory();
    }
}
