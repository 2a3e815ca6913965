/*
 * Checks that TimeUtil.getTime turns seconds into mm:ss and drops whole hours: 3725 s is 1 h 2 min
 * 5 s, which gives 02:05.
 */
package com.torvofen.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void getTimeDropsHoursAndPadsMinutesAndSeconds() {
        assertEquals("02:05", TimeUtil.getTime(3725));
        assertEquals("00:09", TimeUtil.getTime(9));
        assertEquals("59:59", TimeUtil.getTime(3599));
    }
}
