/*
 * Abstract callback whose three getReturn overloads do nothing until a subclass overrides the one
 * its caller invokes.
 */
package com.belberex.hp.util.http;

public abstract class GeneralCallback {

    public void getReturn(boolean successed) {}

    public void getReturn(String jsonStr) {}

    public void getReturn() {}
}
