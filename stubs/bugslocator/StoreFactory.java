// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: hands out the one bugs store.
package bugslocator;

import bugscache.BugsStore;

public final class StoreFactory {

    private static final BugsStore bugsStore = new BugsStore();

    private StoreFactory() {
    }

    public static BugsStore getBugsStore() {
        return bugsStore;
    }
}
