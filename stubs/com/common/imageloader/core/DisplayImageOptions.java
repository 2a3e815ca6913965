// Stand-in for the image loader's com.common.imageloader.core.DisplayImageOptions (a renamed
// Universal-Image-Loader 1.x, not served): whether ImageLoader keeps an image in memory and in its disc cache.
package com.common.imageloader.core;

public final class DisplayImageOptions {

    final boolean cacheInMemory;
    final boolean cacheOnDisc;

    private DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisc = builder.cacheOnDisc;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisc;

        public Builder cacheInMemory() {
            cacheInMemory = true;
            return this;
        }

        public Builder cacheOnDisc() {
            cacheOnDisc = true;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
