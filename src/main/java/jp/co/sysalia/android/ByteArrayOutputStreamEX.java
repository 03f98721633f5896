/*
 * A ByteArrayOutputStream subclass that adds no members of its own.
 */
package jp.co.sysalia.android;

import java.io.ByteArrayOutputStream;

public class ByteArrayOutputStreamEX extends ByteArrayOutputStream {
}
