/*
 * Copies, deletes, moves, creates, reads and writes files through static helpers that report
 * failure by logging and returning false or null instead of throwing. Every write overload funnels
 * into the byte-array writer, which creates the parent directory, opens the stream through
 * FileOutputStreamUtil, writes and closes it. The string and touch variants convert to bytes and
 * delegate. Deletion recurses through a directory's contents before removing the directory itself.
 */
package jp.co.sysalia.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtilIOSupport extends FileUtilListSupport {
    public static boolean copy(String from, String to) {
        // Empty source or target paths are rejected before any stream is opened.
        if (StringUtil.emptyOR(from, to)) {
            Logger.error(FileUtil.class, "copy", "from or to is empty.");
            return false;
        }
        File file = new File(from);
        if (FileUtil.empty(file)) {
            Logger.error(FileUtil.class, "copy", "from is not valid.");
            return false;
        }
        InputStream in = StreamUtil.getFileInputStream(from);
        OutputStream os = StreamUtil.getFileOutputStream(to);
        // Only a negative result from StreamUtil.copy counts as failure, so copying zero bytes
        // still returns true.
        if (StreamUtil.copy(in, os) <= -1) {
            return false;
        }
        return true;
    }

    /**
     * Works depth-first and returns true for a path that no longer exists, so deleting something
     * already gone succeeds.
     */
    public static boolean delete(File file) {
        if (file == null) {
            Logger.error(FileUtil.class, "delete", "file is null.");
            return false;
        }
        String path = file.getAbsolutePath();
        if (file.isDirectory()) {
            // File.list() returns null for a non-directory or on an I/O error, which is why the
            // loop is guarded.
            String[] files = file.list();
            if (files != null) {
                for (String each : files) {
                    // Each child path goes through delete(String), which recurses back into this
                    // method. The children's results are not checked, so the outcome depends only
                    // on the final delete of this path.
                    delete(String.format("%s/%s", path, each));
                }
            }
        }
        if (!file.exists()) {
            Logger.trace(FileUtil.class, "delete", "'%s' is already deleted.", path);
            return true;
        }
        // A failed delete, e.g. of a directory whose contents could not all be deleted, returns false.
        if (!file.delete()) {
            Logger.trace(FileUtil.class, "delete", "failed to delete '%s'.", path);
            return false;
        }
        Logger.trace(FileUtil.class, "delete", "'%s' is deleted.", path);
        return true;
    }

    /**
     * Stops at the first entry that fails and returns false, leaving later entries untouched. An
     * empty array returns true and a null array returns false.
     */
    public static boolean delete(File[] file) {
        if (file == null) {
            return false;
        }
        for (File each : file) {
            if (delete(each)) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static boolean delete(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "delete", "path is null.");
            return false;
        }
        return delete(new File(path));
    }

    /**
     * Same first-failure rule as the File[] overload, applied to path strings.
     */
    public static boolean delete(String[] path) {
        if (path == null) {
            return false;
        }
        for (String each : path) {
            if (delete(each)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike delete(String), a null path counts as success here, with no error logged.
     */
    public static boolean deleteIfExist(String path) {
        if (path == null) {
            return true;
        }
        return deleteIfExist(new File(path));
    }

    public static boolean deleteIfExist(File file) {
        if (file == null) {
            return true;
        }
        if (!FileUtil.isExist(file)) {
            return true;
        }
        return delete(file);
    }

    /**
     * mkdirs also creates any missing parents. Any existing path, file or directory, returns true
     * without further checks.
     */
    public static boolean mkdir(File dir) {
        if (dir == null) {
            Logger.trace(FileUtil.class, "mkdir", "dir is null.");
            return false;
        }
        if (dir.exists()) {
            return true;
        }
        if (!dir.mkdirs()) {
            Logger.error(FileUtil.class, "mkdir", "failed to create directory '%s'.", dir);
            return false;
        }
        return true;
    }

    /**
     * Paths rejected by StringUtil.empty return false without logging.
     */
    public static boolean mkdir(String path) {
        if (StringUtil.empty(path)) {
            return false;
        }
        return mkdir(new File(path));
    }

    /**
     * move file to destination path.
     *
     * @param from source path
     * @param to   destination path
     * @return {boolean}
     */
    public static boolean mv(String from, String to) {
        if (StringUtil.emptyOR(from, to)) {
            Logger.error(FileUtil.class, "mv", "from or to is empty.");
            return false;
        }
        File file = new File(from);
        if (FileUtil.empty(file)) {
            Logger.error(FileUtil.class, "mv", "from is not valid.");
            return false;
        }
        boolean result;
        // If the destination is an existing directory, the file keeps its own name inside it:
        // "/a/x.txt" to "/b" gives "/b/x.txt". Otherwise the destination is the full new path, so
        // "/a/x.txt" to "/b/y.txt" gives "/b/y.txt". File.renameTo creates no directories and
        // returns false on failure.
        if (FileUtil.isDir(to)) {
            File dir = new File(to);
            result = file.renameTo(new File(dir, FileUtil.basename(from)));
        } else {
            File dir = new File(FileUtil.dirname(to));
            result = file.renameTo(new File(dir, FileUtil.basename(to)));
        }
        return result;
    }

    public static byte[] read(File file) {
        if (file == null) {
            Logger.error(FileUtil.class, "read", "file is null.");
            return null;
        }
        // Reads by absolute path so both overloads share the stream-based reader.
        return read(file.getAbsolutePath());
    }

    public static byte[] read(String file) {
        return InputStreamUtil.read(StreamUtil.getFileInputStream(file));
    }

    public static String readString(File file) {
        byte[] buffer = read(file);
        // The bytes are decoded with the platform default charset.
        return buffer == null ? null : new String(buffer, 0, buffer.length);
    }

    public static String readString(String file) {
        byte[] buffer = read(file);
        return buffer == null ? null : new String(buffer, 0, buffer.length);
    }

    /**
     * Because of &&, the timestamp is set only when the write succeeds. Either step failing makes
     * the result false.
     */
    public static boolean touch(String file) {
        byte[] buffer = new byte[0];
        // Appending an empty buffer to an existing file leaves its content unchanged, so its time is
        // set afterwards. A file that does not exist yet is created empty.
        return write(buffer, file, FileUtil.isFile(file)) && new File(file).setLastModified(System.currentTimeMillis());
    }

    public static boolean write(byte[] buffer, File to) {
        return write(buffer, to, false);
    }

    /**
     * write data to file.
     *
     * @param buffer write data
     * @param to     write to file
     * @param append is append
     * @return {boolean}
     */
    public static boolean write(byte[] buffer, File to, boolean append) {
        // Null input is rejected before any directory or file is created.
        if (buffer == null || to == null) {
            Logger.error(FileUtil.class, "write", "buffer or file is null.");
            return false;
        }
        // The parent directory is created first, e.g. writing "/data/x/y.txt" makes "/data/x" if
        // it is missing. FileUtil.dirname returns the path unchanged when it is already a
        // directory.
        if (!mkdir(FileUtil.dirname(to))) {
            Logger.trace(FileUtil.class, "write", "failed to make dir '%s'.", FileUtil.dirname(to));
            return false;
        }
        // FileOutputStreamUtil returns null instead of throwing when the file cannot be opened.
        FileOutputStream os = FileOutputStreamUtil.get(to, append);
        if (StreamUtil.empty(os)) {
            Logger.error(FileUtil.class, "write", "failed to open write file '%s'.", to);
            return false;
        } else if (!OutputStreamUtil.write(os, buffer)) {
            Logger.error(FileUtil.class, "write", "failed to write buffer to file '%s'.", to);
            // The stream is closed on both the failure and the success path, so the file handle is
            // released either way.
            OutputStreamUtil.close(os);
            return false;
        }
        OutputStreamUtil.close(os);
        return true;
    }

    public static boolean write(byte[] buffer, String to) {
        return write(buffer, new File(to));
    }

    public static boolean write(byte[] buffer, String to, boolean append) {
        return write(buffer, new File(to), append);
    }

    /**
     * Always overwrites the target. Success means StreamUtil.copy returned zero or more, and the
     * output stream is closed on both paths.
     */
    public static boolean write(InputStream in, File to) {
        if (!mkdir(FileUtil.dirname(to))) {
            Logger.trace(FileUtil.class, "write", "failed to make dir '%s'.", FileUtil.dirname(to));
            return false;
        }
        OutputStream os = FileOutputStreamUtil.get(to, false);
        if (StreamUtil.copy(in, os) < 0) {
            Logger.error(FileUtil.class, "write", "failed to write buffer to file '%s'.", to);
            OutputStreamUtil.close(os);
            return false;
        }
        OutputStreamUtil.close(os);
        return true;
    }

    public static boolean write(InputStream in, String to) {
        return write(in, new File(to));
    }

    public static boolean write(String text, File to) {
        return write(text, to, false);
    }

    public static boolean write(String text, File to, boolean append) {
        if (text == null) {
            Logger.error(FileUtil.class, "write", "text is null.");
            return false;
        }
        // getBytes() encodes with the platform default charset.
        return write(text.getBytes(), to, append);
    }

    public static boolean write(String text, String to) {
        return write(text, to, false);
    }

    public static boolean write(String text, String to, boolean append) {
        if (text == null) {
            Logger.error(FileUtil.class, "write", "text is null.");
            return false;
        }
        return write(text.getBytes(), to, append);
    }
}
