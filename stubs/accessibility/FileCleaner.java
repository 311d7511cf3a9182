// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: empties a directory and
// emits the files it could not delete.
package accessibility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public final class FileCleaner {

    private FileCleaner() {
    }

    public static Observable<List<File>> cleanDirectory(File directory) {
        return Observable.fromCallable(() -> {
            List<File> remaining = new ArrayList<>();
            File[] files = directory != null ? directory.listFiles() : null;
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        remaining.add(file);
                    }
                }
            }
            return remaining;
        });
    }
}
