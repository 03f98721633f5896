package jp.co.sysalia.android;

/**
 * Link of the StreamUtil chain; adds nothing to StreamTimeoutSupport.
 */
public class StreamHTTPSupport extends StreamTimeoutSupport {
}
