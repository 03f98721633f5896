/*
 * Checks FileUtil's path helpers on a temporary folder. The first test is a round trip of writing,
 * appending, copying, moving and recursive deletion. The others check the values returned for a
 * missing file and for empty or null input, and that delete reports false when a directory's
 * listing comes back null.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesReadsCopiesMovesAndDeletes() {
        String dir = tmp.getRoot().getPath();
        String a = FileUtil.join(dir, "sub/a.txt");
        // Writing creates the sub directory on the way, as the next checks show.
        assertTrue(FileUtil.write("hello", a));
        assertTrue(FileUtil.isFile(a));
        assertTrue(FileUtil.isDir(dir + "/sub"));
        // hello is five bytes.
        assertEquals(5, FileUtil.sizeB(a));

        String b = FileUtil.join(dir, "b.txt");
        assertTrue(FileUtil.copy(a, b));
        // The third argument appends, giving hello world.
        assertTrue(FileUtil.write(" world", b, true));
        assertEquals("hello world", FileUtil.readString(b));
        // Moving into a directory keeps the file name.
        assertTrue(FileUtil.mv(b, dir + "/sub"));
        assertFalse(FileUtil.isExist(b));
        assertEquals("hello world", FileUtil.readString(dir + "/sub/b.txt"));

        // Deleting a non-empty directory removes its contents too.
        assertTrue(FileUtil.delete(dir + "/sub"));
        assertFalse(FileUtil.isExist(a));
    }

    @Test
    public void missingFilesAndEmptyPathsAreRejected() {
        String missing = tmp.getRoot().getPath() + "/none.txt";
        assertNull(FileUtil.read(missing));
        assertEquals(-1, FileUtil.sizeB(missing));
        assertFalse(FileUtil.copy("", missing));
        assertFalse(FileUtil.write((String) null, missing));
        // Splitting the root path gives one empty segment.
        assertArrayEquals(new String[]{""}, FileUtil.split("/"));
    }

    @Test
    public void deletingADirectoryWhoseListingFailsReportsFailure() throws Exception {
        File dir = tmp.newFolder("locked");
        assertTrue(new File(dir, "kept.txt").createNewFile());
        // list() returning null is how a directory that can't be read looks; delete must then
        // report false and leave the directory in place.
        File unlistable = new File(dir.getPath()) {
            @Override
            public String[] list() {
                return null;
            }
        };
        assertFalse(FileUtil.delete(unlistable));
        assertTrue(dir.isDirectory());
    }
}
