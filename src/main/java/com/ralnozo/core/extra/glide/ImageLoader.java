/*
 * Loads pictures with Glide into image views, into bitmap callbacks and through a downscaled blur,
 * and copies pictures into files under the ad download folder for later offline checks. Each view
 * loader passes its source through model, which turns a GlideUrlSize into its string URL and an
 * empty string into null, then adds whatever placeholder, error and fallback options that overload
 * asks for. savePicture runs on its own thread and reports success through the shared main-thread
 * handler. getSDPicture and isSDPicture find what it stored by the same name. Blur is the one
 * transformation, applied only by setBlurImageWithUrl.
 */
package com.ralnozo.core.extra.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.FileUtils;
import com.ralnozo.core.utils.glide.GlideUrlSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Pictures through Glide: into views (a String URL, a GlideUrlSize or a file; an empty one shows
 * the placeholder), as bitmaps, blurred, and saved under the ad folder by name for offline use.
 */
public class ImageLoader {

    /**
     * Bound to the main looper so that savePicture's worker threads can hand onSaved back to the
     * UI thread; every save shares this one handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Mirrors the CustomTarget callbacks that loadBitmap forwards one for one; onResourceReady
     * receives the bitmap decoded from the file.
     */
    public interface OnResourceListener {
        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);

        void onResourceReady(Bitmap resource);
    }

    /** Told on the main thread when savePicture has stored the picture; gets its URL. */
    public interface OnSaveListener {
        void onSaved(String url);
    }

    /**
     * Normalises a load source: a GlideUrlSize becomes the string from toStringUrl, and an empty
     * String becomes null so Glide shows the fallback drawable, where one is set, instead of
     * trying a request. Anything else, null included, passes through unchanged.
     */
    private static Object model(Object source) {
        if (source instanceof GlideUrlSize) {
            return ((GlideUrlSize) source).toStringUrl();
        }
        if (source instanceof String && ((String) source).isEmpty()) {
            return null;
        }
        return source;
    }

    /**
     * Loads with no placeholder options. A null view makes this a no-op, and a null context falls
     * back to the view's own context.
     */
    public static void loadImageWithView(Context context, Object source, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context != null ? context : view.getContext()).load(model(source)).into(view);
    }

    /**
     * Passes the one drawable as both placeholder and error, so it also becomes the fallback.
     */
    public static void loadImageWithView(Context context, Object source, ImageView view, int placeholder) {
        loadImageWithView(context, source, view, placeholder, placeholder);
    }

    /**
     * The error drawable also serves as fallback, so an empty or null source shows it rather than
     * the placeholder.
     */
    public static void loadImageWithView(Context context, Object source, ImageView view, int placeholder, int error) {
        if (view == null) {
            return;
        }
        Glide.with(context != null ? context : view.getContext()).load(model(source))
                .apply(new RequestOptions().placeholder(placeholder).error(error).fallback(error)).into(view);
    }

    /**
     * The same drawable shows while loading, on failure and for an empty or null source.
     */
    public static void loadImageWithView(Context context, Object source, ImageView view, Drawable placeholder) {
        if (view == null) {
            return;
        }
        Glide.with(context != null ? context : view.getContext()).load(model(source))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder)).into(view);
    }

    /**
     * Applies the caller's options exactly as given; model still turns an empty string into null
     * first.
     */
    public static void loadImageWithView(Context context, Object source, ImageView view, RequestOptions options) {
        if (view == null) {
            return;
        }
        Glide.with(context != null ? context : view.getContext()).load(model(source)).apply(options).into(view);
    }

    /** As loadImageWithView with a placeholder, fetched afresh rather than from the caches. */
    public static void loadImageWithView1(Context context, String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        // skipMemoryCache(true) keeps this request out of Glide's memory cache; nothing here
        // changes the disk cache strategy.
        Glide.with(context != null ? context : view.getContext()).load(model(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder)
                        .skipMemoryCache(true)).into(view);
    }

    /** A banner picture at its own size, with a local drawable while it loads or when it fails. */
    public static void requestNomor(Context context, String url, ImageView view, int defaultRes) {
        // Delegates to the two-drawable overload with defaultRes as placeholder, error and
        // fallback.
        loadImageWithView(context, url, view, defaultRes, defaultRes);
    }

    /** The picture blurred, as the background behind a cover. */
    public static void setBlurImageWithUrl(ImageView view, GlideUrlSize url) {
        if (view == null) {
            return;
        }
        // Uses the view's context. Blur's equals, hashCode and disk cache key make every Blur
        // count as the same transformation, so a repeat load of the same URL can be served from
        // the cache.
        Glide.with(view.getContext()).load(model(url)).apply(RequestOptions.bitmapTransform(new Blur())).into(view);
    }

    /** Loads a picture file as a bitmap. */
    public static void loadBitmap(Context context, String path, final OnResourceListener listener) {
        // Treats path as a local file, not a URL. The listener is called with no null check, so it
        // must be non-null.
        Glide.with(context).asBitmap().load(new File(path)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                listener.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onResourceReady(resource);
            }

            // Clearing is not forwarded, so the listener is never told when Glide clears this
            // target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The saved picture of this name (it may not exist). */
    public static File getSDPicture(String name) {
        // Only builds the path under Constants.getAdDownloadDir(); nothing is read or created.
        return new File(Constants.getAdDownloadDir(), name);
    }

    public static boolean isSDPicture(String name) {
        File file = getSDPicture(name);
        // An empty file counts as absent. savePicture writes to a .tmp file and renames it into
        // place, so a copy still in progress under that name never passes this check.
        return file.isFile() && file.length() > 0;
    }

    public static void savePicture(String name, String url) {
        savePicture(name, url, null);
    }

    /**
     * Fetches the picture in the background and stores it under this name; then tells the
     * listener (if any) on the main thread. A failure leaves no file.
     */
    public static void savePicture(final String name, final String url, final OnSaveListener listener) {
        // Runs on a plain thread because submit().get() blocks until Glide has the picture on
        // disk, and Glide does not allow that wait on the main thread.
        new Thread(() -> {
            File target = getSDPicture(name);
            try {
                // downloadOnly yields the file in Glide's disk cache; it is copied rather than
                // moved, so the cache entry stays in place.
                File fetched = Glide.with(BaseApplication.getContext()).downloadOnly().load(url).submit().get();
                // The result of mkdirs is not checked; if the folder is missing, opening the
                // output stream fails with an IOException, which the inner catch handles.
                target.getParentFile().mkdirs();
                // Copying into a sibling .tmp file and then renaming it keeps the final name from
                // ever pointing at a half-written file.
                File tmp = new File(target.getPath() + ".tmp");
                try (InputStream in = new FileInputStream(fetched); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    // Removes the partial copy, then rethrows so that the outer catch logs the
                    // error and the listener is not called.
                    FileUtils.deleteFile(tmp.getPath());
                    throw e;
                }
                // If the rename fails, the copy is deleted and the save ends quietly, leaving no
                // file under the name and making no callback.
                if (!tmp.renameTo(target)) {
                    FileUtils.deleteFile(tmp.getPath());
                    return;
                }
                // Reached only after a successful rename; the callback gets the URL on the main
                // thread.
                if (listener != null) {
                    MAIN.post(() -> listener.onSaved(url));
                }
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
            }
        }, "savePicture").start();
    }

    /** A box blur over a picture scaled down eight times. */
    private static class Blur extends BitmapTransformation {
        /**
         * Fixed identity fed into the disk cache key. It must change whenever the blur's output
         * changes, or previously cached blurs would be reused.
         */
        private static final String ID = "com.ralnozo.core.extra.glide.ImageLoader.Blur";
        /**
         * Each side is divided by 8, with a floor of 1; for example, 400x300 becomes 50x37, and a
         * 5x5 picture becomes 1x1.
         */
        private static final int SCALE = 8;
        /**
         * A 9x9 window on the small bitmap, which covers about 72 source pixels across.
         */
        private static final int RADIUS = 4;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / SCALE);
            int h = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] px = new int[w * h];
            // Pixels are read as packed ARGB ints, row by row, with stride w.
            small.getPixels(px, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        // Edge rows and columns are clamped, so border pixels repeat and n is
                        // always 81. Each channel sum stays at or below 81 x 255 = 20655, well
                        // within int range.
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int c = px[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                            // The unsigned shift keeps alpha in 0..255; the other channels use the
                            // signed shift and are masked down to 8 bits.
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    // Integer division floors each average; for example, a red sum of 1000 over 81
                    // samples gives 12.
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            // The result stays at the reduced w x h size; outWidth, outHeight and the pool are not
            // used.
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(out, 0, w, 0, 0, w, h);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Any Blur equals any other, in keeping with the single ID and the hashCode, because
            // Glide compares transformations this way when it matches cached results.
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
