/*
 * A plain class with only an explicit, empty no-argument constructor.
 */
package com.telredor.radio.message;

public class H5InAppBean{

    public H5InAppBean() {
    }
}
