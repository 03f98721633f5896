/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.ViewBinder: the layout a native ad is
 * rendered into.
 */
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
    }

    public static final class Builder {
        /**
         * Only the layout; MoPub's also binds asset view ids.
         */
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
