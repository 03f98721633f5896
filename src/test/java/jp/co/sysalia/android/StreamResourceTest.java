/*
 * Tests the stream helpers: reading to bytes, copying, and failing or null streams. It also covers
 * lookup of resources by name through Resource, the reflection helpers in ClassUtil, and path
 * resolution in URIUtil. Resource keeps the context and package from the last successful
 * initialize call, so lookups depend on which call ran most recently.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.*;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamResourceTest {
    /**
     * Both sides use the platform default charset, so the byte comparisons match.
     */
    private static InputStream bytes(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    public void streamsReadAndCopy() {
        InputStream in = bytes("abc");
        assertArrayEquals("abc".getBytes(), StreamUtil.read(in));
        // Once the stream is used up, a second read returns null rather than an empty array.
        assertNull(StreamUtil.read(in));
        // The listener may be null, and the overload that takes a long still returns every byte.
        assertArrayEquals("hello".getBytes(), StreamUtil.read(bytes("hello"), (StreamUtil.ReadListener) null));
        assertArrayEquals("slow".getBytes(), StreamUtil.read(bytes("slow"), 1000L));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copy returns the number of bytes written.
        assertEquals(4, StreamUtil.copy(bytes("copy"), out));
        assertEquals("copy", out.toString());

        // null stream and read errors end the stream
        assertNull(StreamUtil.read((InputStream) null));
        assertNull(StreamUtil.read(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        }));
    }

    @Test
    public void aReadThatFailsPartwayGivesNoData() {
        // This stream returns "abc" and then throws instead of signalling its end;
        // InputStreamUtil.read must then give null rather than the three bytes read so far.
        InputStream failing = new InputStream() {
            private final InputStream data = bytes("abc");

            @Override
            public int read() throws IOException {
                int b = data.read();
                if (b < 0) {
                    throw new IOException("connection reset");
                }
                return b;
            }
        };
        assertNull(InputStreamUtil.read(failing));
    }

    @Test
    public void resourcesByName() {
        // With an explicit package, "app_name" and "icon" are looked up by name in that package.
        assertTrue(Resource.initialize(RuntimeEnvironment.getApplication(), "bramelin.star"));
        assertNotNull(Resource.getResources());
        assertEquals("Star", Resource.getString("app_name"));
        assertTrue(Resource.hasDrawable("icon"));
        assertFalse(Resource.hasString("no_such_key"));
        // A missing name reports false and reads as null instead of an exception.
        assertNull(Resource.getString("no_such_key"));

        // an empty package name means the context's own package
        assertTrue(Resource.initialize(RuntimeEnvironment.getApplication(), ""));
        assertTrue(Resource.hasString("app_name"));
        // A null context fails, but the context from the earlier successful call is kept, so
        // hasContext stays true.
        assertFalse(Resource.initialize(null, "bramelin.star"));
        assertTrue(Resource.hasContext());
    }

    @Test
    public void reflectionAndUriRules() {
        View view = new View(RuntimeEnvironment.getApplication());
        // call finds the method by name and passes the arguments; an unknown method yields null.
        ClassUtil.call(view, "setVisibility", View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        assertNull(ClassUtil.call(view, "noSuchMethod"));
        // fetchKey returns the names of the class's fields that match the regular expression; a
        // null class gives null.
        assertArrayEquals(new String[] {"LEVEL_ERROR"}, ClassUtil.fetchKey(Logger.class, "^LEVEL_E"));
        assertNull(ClassUtil.fetchKey(null));
        // Inner classes are found by their simple name on the outer class, and an unknown name
        // gives null.
        assertSame(NetUtil.NetUtilListener.class, ClassUtil.getInnerClass("NetUtilListener", NetUtil.class));
        assertNull(ClassUtil.getInnerClass("Missing", NetUtil.class));

        // A relative name joins onto the base directory, an absolute one replaces it, and '%' is
        // kept as it is rather than decoded.
        assertEquals("/a/b/c", URIUtil.resolve("/a/b/", "c"));
        assertEquals("/x", URIUtil.resolve("/a/b/", "/x"));
        assertEquals("/a/b/100%", URIUtil.resolve("/a/b/", "100%"));
    }
}
