package jp.co.sysalia.android;

/**
 * Link of the FileUtil chain between the IO helpers and the size/stat helpers; it adds no member.
 */
public class FileUtilListSupport extends FileUtilSizeSupport {
}
