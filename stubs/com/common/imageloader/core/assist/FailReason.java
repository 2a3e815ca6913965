// Stand-in for the image loader's com.common.imageloader.core.assist.FailReason (a renamed Universal-Image-Loader
// 1.x, not served): why ImageLoader could not show an image.
package com.common.imageloader.core.assist;

public enum FailReason {
    /** The image could not be fetched or decoded. */
    IO_ERROR
}
