// Stand-in for me.yokeyword.fragmentation.Fragmentation (Fragmentation 1.x, not served): the app-wide settings
// that LavaApplication installs through the builder. The handler receives the exceptions of fragment
// transactions (state loss, a fragment added twice); without one they are thrown.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {

    /** Stack view modes (a debug view of the fragment stack; the stand-in shows none). */
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    private final int mMode;
    private final ExceptionHandler mHandler;

    private Fragmentation(FragmentationBuilder builder) {
        mMode = builder.mode;
        mHandler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public int getMode() {
        return mMode;
    }

    public ExceptionHandler getHandler() {
        return mHandler;
    }

    public static class FragmentationBuilder {
        private int mode = NONE;
        private ExceptionHandler handler;

        /** No debug output here. */
        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
