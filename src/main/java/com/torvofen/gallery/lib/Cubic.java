package com.torvofen.gallery.lib;

public class Cubic {

    // Cubic ease-out: endValue is scaled by the eased fraction
    // currentTime / totalTime and offset by startValue
    public static float easeOut(float currentTime, float startValue,
                                    float endValue, float totalTime) {
        // Elapsed time maps to the range -1..0. At half of totalTime this gives -0.5, and the
        // result is 0.875 * endValue + startValue.
        currentTime = currentTime / totalTime - 1;
        return endValue * (currentTime * currentTime * currentTime + 1)
                    + startValue;
    }
}
