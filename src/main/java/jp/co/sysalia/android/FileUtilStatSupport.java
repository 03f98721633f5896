/*
 * Answers questions about a path on disk: whether it is a directory or file, whether it exists, is
 * empty, readable, writable or older than a limit. Each String overload wraps its argument in a
 * File and delegates. Most checks answer false for a null File, but isEmpty and the expiry checks
 * answer true.
 */
package jp.co.sysalia.android;

import java.io.File;

public class FileUtilStatSupport {
    public static boolean isDir(File file) {
        return (file == null) ? false : file.isDirectory();
    }

    public static boolean isDir(String dir) {
        if (dir == null) {
            Logger.error(FileUtil.class, "isDir", "dir is null.");
            return false;
        }
        return isDir(new File(dir));
    }

    /**
     * check if specific file is empty.
     *
     * @param file target file
     * @return {boolean}
     */
    public static boolean isEmpty(File file) {
        // A missing file also reports length 0, so it counts as empty.
        return file == null || file.length() == 0;
    }

    public static boolean isEmpty(String file) {
        // new File throws NullPointerException for a null string, unlike the File overload.
        return isEmpty(new File(file));
    }

    public static boolean isExist(File file) {
        return (file == null) ? false : file.exists();
    }

    public static boolean isExist(String file) {
        return isExist(new File(file));
    }

    public static boolean isExpired(File file, long expire) {
        // Converts seconds to milliseconds, e.g. 3600 becomes 3600000.
        return isExpiredMillis(file, expire * 1000L);
    }

    public static boolean isExpired(String path, long expire) {
        return isExpired(new File(path), expire);
    }

    /**
     * Each failure path answers "expired", so a missing, unreadable or unstatable file is treated
     * as stale. Example: modified 600000 ms ago with a limit of 300000 gives elapsed > limit, so
     * it is expired. An elapsed time exactly equal to the limit is not expired.
     */
    public static boolean isExpiredMillis(File file, long expireMillis) {
        if (file == null) {
            Logger.error(FileUtil.class, "isExpiredMillis", "file is null.");
            return true;
        }
        String path = file.getAbsolutePath();
        // A negative limit always means expired, before the file is even checked.
        if (expireMillis < 0) {
            return true;
        }
        if (!isFile(path)) {
            Logger.trace(FileUtil.class, "isExpiredMillis", "file not exist.");
            return true;
        }
        if (!isReadable(path)) {
            Logger.notice(FileUtil.class, "isExpiredMillis", "file not readable.");
            return true;
        }
        long lastModified = FileUtil.getLastModified(path);
        if (lastModified < 0) {
            Logger.error(FileUtil.class, "isExpiredMillis", "'" + path + "'" + " failed to get last modified.");
            return true;
        }
        long elapsed = DateUtil.unixtimeMillis() - lastModified;
        Logger.trace(FileUtil.class, "isExpiredMillis", "'" + path + "'" + " is '" + (elapsed / 1000L) + "'" + " sec(s) elapsed.");
        if (elapsed > expireMillis) {
            Logger.trace(FileUtil.class, "isExpiredMillis", "'" + path + "'" + " is expired");
            return true;
        }
        Logger.trace(FileUtil.class, "isExpiredMillis", "'" + path + "'" + " is not expired");
        return false;
    }

    public static boolean isExpiredMillis(String path, long expireMillis) {
        return isExpiredMillis(new File(path), expireMillis);
    }

    public static boolean isFile(File file) {
        return (file == null) ? false : file.isFile();
    }

    public static boolean isFile(String file) {
        return isFile(new File(file));
    }

    /**
     * check if specific file is readable.
     *
     * @param file target file
     * @return {boolean}
     */
    public static boolean isReadable(File file) {
        return (file == null) ? false : file.canRead();
    }

    public static boolean isReadable(String file) {
        return isReadable(new File(file));
    }

    public static boolean isWriteable(File file) {
        return (file == null) ? false : file.canWrite();
    }

    public static boolean isWriteable(String file) {
        // Empty strings are answered false before a File is built.
        return StringUtil.empty(file) ? false : isWriteable(new File(file));
    }
}
