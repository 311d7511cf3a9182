/* Stand-in for the telematics SDK's com.dortelor.sdk.util.FileUtil: lists and copies files. */
package com.dortelor.sdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class FileUtil {

    private FileUtil() {
    }

    /** The files (not folders) in dir, and with recursive those of its subfolders too. */
    public static List<File> listFiles(File dir, boolean recursive) {
        List<File> files = new ArrayList<>();
        File[] entries = dir.listFiles();
        if (entries == null) return files;
        for (File entry : entries) {
            if (entry.isDirectory()) {
                if (recursive) files.addAll(listFiles(entry, true));
            } else {
                files.add(entry);
            }
        }
        return files;
    }

    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
