/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.NativeErrorCode: why a request failed.
 */
package com.mopub.nativeads;

public enum NativeErrorCode {
    /**
     * Only the two codes this stub fails with; MoPub has more.
     */
    EMPTY_AD_RESPONSE,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
