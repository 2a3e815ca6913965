/*
 * Diffable that equals only itself by reference and ignores updates, used as the load-more footer
 * item.
 */
package com.telredor.radio.viewmodel.diff;

public class DefaultDiffable implements Diffable {

    @Override
    public boolean isPrimaryKeyEquals(Object object) {
        return this==object;
    }

    @Override
    public boolean isSameData(Object object) {
        return this==object;
    }

    @Override
    public void updateData(Object object) {

    }
}
