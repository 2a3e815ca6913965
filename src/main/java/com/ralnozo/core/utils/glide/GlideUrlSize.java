package com.ralnozo.core.utils.glide;

/**
 * A picture URL with the size to fetch it at: the picture host scales it when "!d<w>x<h>" is
 * appended.
 */
public class GlideUrlSize {

    private final String url;
    private final int width;
    private final int height;

    public GlideUrlSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /** The sized URL, or null when there is no URL. */
    public String toStringUrl() {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url + "!d" + width + "x" + height;
    }
}
