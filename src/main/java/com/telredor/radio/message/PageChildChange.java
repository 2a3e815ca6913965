/*
 * A plain value class, not a BaseMessage, carrying a position and a height measure spec. Both are
 * fixed at construction and read back through getters.
 */
package com.telredor.radio.message;

public class PageChildChange {
    private int posi;
    private int heightMeasureSpec;

    public PageChildChange(int posi, int heightMeasureSpec) {
        this.posi = posi;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public int getPosi() {
        return posi;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }
}
