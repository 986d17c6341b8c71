/*
 * Wraps a non-null File. The constructor rejects null and getFile returns the stored instance, but
 * the public field can still be reassigned directly.
 */
package app.file.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileItem {
    public File file;

    public FileItem(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    public final File getFile() {
        return file;
    }
}
