// Stand-in for the image loader's com.common.imageloader.core.assist.ImageLoadingListener (a renamed
// Universal-Image-Loader 1.x, not served): what ImageLoader.displayImage tells of one load.
package com.common.imageloader.core.assist;

import android.graphics.Bitmap;

public interface ImageLoadingListener {

    void onLoadingStarted();

    void onLoadingFailed(FailReason failReason);

    void onLoadingComplete(Bitmap loadedImage);

    /** The view was given another image before this one could be shown. */
    void onLoadingCancelled();
}
