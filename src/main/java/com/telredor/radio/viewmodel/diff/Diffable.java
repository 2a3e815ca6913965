/*
 * Item contract for diffing: key identity, content equality and copying data from a matching newer
 * item.
 */
package com.telredor.radio.viewmodel.diff;

public interface Diffable {

    /**
     * 判断是否相等
     **/
    boolean isPrimaryKeyEquals(Object object);

    /**
     * Called only after isPrimaryKeyEquals has returned true for the same pair.
     */
    boolean isSameData(Object object);

    /**
     * 新的数据继承(拷贝)给旧数据
     **/
    void updateData(Object remoteItem);
}
