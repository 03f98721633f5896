package jp.co.sysalia.android;

import java.io.File;

public class FileUtilSizeSupport extends FileUtilStatSupport {
    /**
     * get file byte size.
     *
     * @param file target file
     * @return {long}
     */
    public static long sizeB(File file) {
        if (file == null) {
            Logger.error(FileUtil.class, "sizeB", "file is null.");
            return -1;
        }
        // Directories and missing paths are both rejected with -1.
        if (!isFile(file)) {
            Logger.error(FileUtil.class, "sizeB", "file '%s' is not exist.", file.getAbsolutePath());
            return -1;
        }
        return file.length();
    }

    /**
     * get contains file byte size.
     *
     * @param path target path
     * @return {long}
     */
    public static long sizeB(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "sizeB", "path is null.");
            // A null path returns 0, while a null or missing File returns -1.
            return 0;
        }
        return sizeB(new File(path));
    }

    /**
     * get KByte size.
     *
     * @param file target file
     * @return {int}
     */
    public static int sizeKB(File file) {
        // Truncating division makes a -1 error become 0, so errors cannot be told apart from files
        // under 1 KB.
        return (int) (sizeB(file) / 1024L);
    }

    /**
     * get contains file KByte size.
     *
     * @param path target path
     * @return {int}
     */
    public static int sizeKB(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "sizeKB", "path is null.");
            return 0;
        }
        return sizeKB(new File(path));
    }

    /**
     * get MByte size.
     *
     * @param file target file
     * @return {int}
     */
    public static int sizeMB(File file) {
        // For example, 1572864 bytes gives 1 MB, because the division truncates.
        return (int) (sizeB(file) / 1024L / 1024L);
    }

    /**
     * get contains file MByte size.
     *
     * @param path target path
     * @return {int}
     */
    public static int sizeMB(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "sizeMB", "path is null.");
            return 0;
        }
        return sizeMB(new File(path));
    }
}
