// Stand-in for the image loader's com.common.imageloader.core.ImageLoader (a renamed Universal-Image-Loader 1.x with
// the app maker's own downLoadImage and getFilePath, not served). It hands the work on to Glide (served): images are
// fetched, decoded, cached and shown by Glide; its own disc cache is a folder of the app's cache holding the original
// file of each image URL (getFilePath), filled by downLoadImage and by displayImage with cacheOnDisc.
package com.common.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static ImageLoader instance;

    static {
        // the app keeps its own tags on the image views (URL keys): Glide keeps its request under an id instead
        try {
            ViewTarget.setTagId(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        } catch (IllegalArgumentException e) {
            // Glide has already tagged views: it keeps its tag
        }
    }

    private final Context context;
    private final DiscCache discCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The image URL each view shows last: a load finished for another URL is not shown. */
    private final Map<ImageView, String> viewUris = new WeakHashMap<>();

    private ImageLoader(Context context) {
        this.context = context;
        discCache = new DiscCache(new File(context.getCacheDir(), "images"));
        discCache.getCacheDir().mkdirs();
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(application());
        }
        return instance;
    }

    /** The app's Application; the app never hands one to the loader. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public DiscCache getDiscCache() {
        return discCache;
    }

    public void clearDiscCache() {
        File[] files = discCache.getCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Where the disc cache keeps the file of this image URL (it may not be there). */
    public File getFilePath(String uri) {
        return new File(discCache.getCacheDir(), String.valueOf(uri.hashCode()));
    }

    /** Fetches the image of this URL into the disc cache, in the background. */
    public void downLoadImage(final String uri) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveOnDisc(uri);
            }
        });
    }

    public void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options,
                             final ImageLoadingListener listener) {
        viewUris.put(imageView, uri);
        listener.onLoadingStarted();
        if (!options.cacheOnDisc) {
            show(uri, uri, imageView, options, listener);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = saveOnDisc(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(uri, file, imageView, options, listener);
                    }
                });
            }
        });
    }

    private void show(String uri, Object model, ImageView imageView, DisplayImageOptions options,
                      final ImageLoadingListener listener) {
        if (!uri.equals(viewUris.get(imageView))) {
            listener.onLoadingCancelled();
            return;
        }
        // the application's Glide: a load that ends after its screen is gone is not refused
        Glide.with(imageView.getContext().getApplicationContext()).asBitmap().load(model)
                .apply(new RequestOptions().skipMemoryCache(!options.cacheInMemory)
                        .diskCacheStrategy(options.cacheOnDisc ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        listener.onLoadingFailed(FailReason.IO_ERROR);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadingComplete(resource);
                        return false;
                    }
                })
                .into(imageView);
    }

    /** Blocking: the disc cache file of the URL, fetched by Glide when it is not there yet (still missing on failure). */
    private File saveOnDisc(String uri) {
        File file = getFilePath(uri);
        if (!file.exists()) {
            try {
                File fetched = Glide.with(context).download(uri).submit().get();
                File part = new File(file.getPath() + ".part");
                try (InputStream in = new FileInputStream(fetched); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
            } catch (Exception e) {
                // not fetched: no file
            }
        }
        return file;
    }

    /** The folder of the disc cache. */
    public static class DiscCache {
        private final File cacheDir;

        DiscCache(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        public File getCacheDir() {
            return cacheDir;
        }
    }
}
