// Stand-in for me.yokeyword.fragmentation.helper.ExceptionHandler (Fragmentation 1.x, not served): receives the
// exceptions of fragment transactions when set with Fragmentation.builder().handleException().
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
