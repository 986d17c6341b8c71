package app.file.model;

import f.v.d.l;

import java.io.File;

/**
 * Wraps a single file. getFile returns the instance that was passed in.
 */
public final class FileItem {
    public File file;

    public FileItem(File file) {
        l.e(file, "file");
        this.file = file;
    }

    public final File getFile() {
        return file;
    }
}
