package jp.co.sysalia.android;

import java.io.File;
import java.util.ArrayList;

/**
 * ファイル系のutillity
 */
public class FileUtil extends FileUtilImageSupport {
    public static long getLastModified(String path) {
        return getLastModified(new File(path));
    }

    /**
     * 最終更新時刻を取得
     *
     * @param file ファイル
     * @return {long}
     */
    public static long getLastModified(File file) {
        if (empty(file)) {
            Logger.error(FileUtil.class, "getLastModified", "file is null.");
            return -1;
        }
        return file.lastModified();
    }

    public static String trimLastQuestion(String path) {
        // Everything from the last "?" on is cut, using the greedy group, also when nothing follows
        // the "?".
        return StringUtil.preg_match("\\?", path) ? StringUtil.preg_match("^(.+)\\?.*$", path, 1) : path;
    }

    /**
     * remove the first slash from the file path
     *
     * @param path 対象のパス
     * @return 処理結果
     */
    public static String trimFirstSlash(String path) {
        ArrayList<String> matched = new ArrayList<String>();
        if (StringUtil.preg_match("^\\/(.*)$", path, matched)) {
            // Only one leading slash is removed; "//a" becomes "/a".
            return matched.get(1);
        }
        return path;
    }

    /**
     * get absolute path from file array.
     *
     * @param files file list
     * @return result path list
     */
    public static String[] getAbsolutePath(File[] files) {
        ArrayList<String> list = new ArrayList<String>();
        if (files == null) {
            return ArrayUtil.toStringArray(list);
        }
        for (File file : files) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (empty(file)) {
                continue;
            }
            list.add(file.getAbsolutePath());
        }
        return ArrayUtil.toStringArray(list);
    }

    public static boolean empty(File file) {
        return file == null;
    }

    public static boolean empty(File[] file) {
        return file == null;
    }

    /**
     * get base name of specific file object.
     *
     * @param path file path
     * @return {String}
     */
    public static String basename(File path) {
        if (path == null) {
            Logger.error(FileUtil.class, "basename", "path is null.");
            return null;
        }
        return basename(path.getAbsolutePath());
    }

    /**
     * get base name of specific file path.
     *
     * @param path file path
     * @return {String}
     */
    public static String basename(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "basename", "path is null.");
            return null;
        }
        File file = new File(path);
        return file.getName();
    }

    public static String dirname(File file) {
        return (file == null) ? null : dirname(file.getAbsolutePath());
    }

    public static String dirname(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "dirname", "path is null.");
            return null;
        }
        // An existing directory is returned as it is. Any other path, even one that does not
        // exist, is cut at its last "/".
        if (isDir(path)) {
            return path;
        }
        int pos = path.lastIndexOf("/");
        if (pos < 0) {
            // A bare name has no directory part, so the absolute current working directory is
            // returned.
            return new File(".").getAbsolutePath();
        }
        if (pos == 0) {
            return new File("/").getAbsolutePath();
        }
        return path.substring(0, pos);
    }

    public static String getAbsolutePath(String path) {
        return getAbsolutePath(new File(path));
    }

    /**
     * get absolute path.
     *
     * @param file target file
     * @return {String}
     */
    public static String getAbsolutePath(File file) {
        if (file == null) {
            Logger.error(FileUtil.class, "getAbsolutePath", "path is null.");
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String getExtension(String file) {
        String name = basename(file);
        int pos = name.lastIndexOf(".");
        // A name ending in "." gives "", and so does a name with no dot. A hidden file such as
        // ".bashrc" gives "bashrc".
        return (pos < 0 || pos == (name.length() - 1) ? "" : name.substring(pos + 1));
    }

    public static String getName(String file) {
        String name = basename(file);
        int pos = name.lastIndexOf(".");
        // Only the last extension is stripped; "a.tar.gz" becomes "a.tar".
        return (pos < 0 ? name : name.substring(0, pos));
    }

    /**
     * get parent path.
     *
     * @param path target path
     * @return {String}
     */
    public static String getParent(String path) {
        if (path == null) {
            Logger.error(FileUtil.class, "getParent", "path is null.");
            return null;
        }
        File file = new File(path);
        return file.getParent();
    }

    public static boolean isAbsolutePath(String path) {
        return StringUtil.preg_match("^/", path);
    }

    public static boolean isRoot(String path) {
        return StringUtil.equals("/", path);
    }

    /**
     * join path.
     *
     * @param dir  directory
     * @param file file
     * @return {String}
     */
    public static String join(String dir, String file) {
        if (StringUtil.empty(dir)) {
            return file;
        }
        // A trailing slash is needed so that resolving keeps the last segment of dir instead of
        // replacing it.
        if (!dir.endsWith("/")) {
            dir = String.format("%s/", dir);
        }
        return URIUtil.resolve(dir, file);
    }

    public static String realpath(String path) {
        return getAbsolutePath(path);
    }

    public static String[] split(String path) {
        if (!isAbsolutePath(path)) {
            // Relative paths are made absolute first so the split always starts with an empty
            // leading element, which slice then drops.
            path = String.format("/%s", path);
        }
        if (isRoot(path)) {
            // The root is returned as one empty segment rather than an empty array.
            return new String[]{""};
        }
        String[] folders = StringUtil.preg_split("/", path);
        return ArrayUtil.slice(folders, 1);
    }

    /**
     * make ESCAPE file path.
     *
     * @param path target path
     * @return {String}
     */
    public static String escape(String path) {
        if (!StringUtil.empty(path)) {
            // Both separators become "_" so the path fits in a single file name, e.g. "a/b:c"
            // becomes "a_b_c".
            path = path.replace("/", "_");
            path = path.replace(":", "_");
        }
        return path;
    }
}
