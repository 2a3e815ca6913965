package com.torvofen.gallery.lib;

/**
 * Lets the holder free, in one call, what the object and its inner objects hold.
 */
public interface IDisposable
{
    /**
     * Disposes the object and inner objects if given.
     */
    void dispose ();
}
