/*
 * Opens a FileOutputStream in overwrite or append mode, printing the stack trace and returning
 * null instead of throwing when opening fails.
 */
package jp.co.sysalia.android;

import java.io.File;
import java.io.FileOutputStream;

public class FileOutputStreamUtil {
    public static FileOutputStream get(File file, boolean append) {
        FileOutputStream os;
        try {
            os = new FileOutputStream(file, append);
        } catch (Exception ex) {
            ex.printStackTrace();
            os = null;
        }
        return os;
    }
}
