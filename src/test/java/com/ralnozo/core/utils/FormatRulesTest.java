package com.ralnozo.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.commons.codec.o2ob.binary.Base64;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * The time, text and Base64 rules that the ad, plan, log and form jobs rest on.
 */
public class FormatRulesTest {

    @Test
    public void timesParseAndFormat() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2019, Calendar.MARCH, 5, 10, 20, 30);
        long t = c.getTimeInMillis();
        assertEquals("2019-03-05 10:20:30", TimeUtils.milliseconds2String2(t));
        assertEquals(t, TimeUtilsV2.string2Millis("2019-03-05 10:20:30"));
        assertEquals(t - 30000, TimeUtilsV2.string2Millis("2019-03-05 10:20"));
        assertEquals(-1, TimeUtilsV2.string2Millis(""));
        assertEquals(-1, TimeUtilsV2.string2Millis("05/03/2019"));
        assertEquals("2019/03/05", TimeUtils.formatDateInYearMonthDay("2019-03-05 10:20", "yyyy/MM/dd"));
        assertEquals("soon", TimeUtils.formatDateInYearMonthDay("soon", "yyyy/MM/dd"));
        assertEquals("2019-03-06 10:20:30", TimeUtils.milliseconds2String2(TimeUtils.getNextDay(t)));
        assertEquals("2019-02-28 10:20:30",
                TimeUtils.milliseconds2String2(TimeUtils.getPreviousDay(TimeUtilsV2.string2Millis("2019-03-01 10:20:30"))));
        assertTrue(TimeUtilsV2.isSameDay(t, TimeUtilsV2.string2Millis("2019-03-05 23:59:59")));
        assertFalse(TimeUtilsV2.isSameDay(t, TimeUtilsV2.string2Millis("2019-03-06 00:00:00")));
    }

    @Test
    public void formChecksAndPlanPrograms() {
        assertTrue(StringUtils.isMobiPhoneNum("13800001234"));
        assertFalse(StringUtils.isMobiPhoneNum("12800001234"));
        assertFalse(StringUtils.isMobiPhoneNum("1380000123"));
        assertTrue(StringUtils.isLegitimateUsername("shop_01"));
        assertFalse(StringUtils.isLegitimateUsername("12345"));
        assertFalse(StringUtils.isLegitimateUsername("shop 01"));
        assertFalse(StringUtils.isDiffProgram("[\"1\",\"2\"]", "2, 1"));
        assertTrue(StringUtils.isDiffProgram("1,2", "1,3"));
        assertTrue(StringUtils.isDiffProgram(null, "1"));
    }

    @Test
    public void base64KnownValues() {
        assertEquals("", Base64.encodeBase64String(new byte[0]));
        assertEquals("Zg==", Base64.encodeBase64String("f".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("Zm9vYg==", Base64.encodeBase64String("foob".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("Zm9vYmFy", Base64.encodeBase64String("foobar".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals("fooba".getBytes(StandardCharsets.US_ASCII), Base64.decodeBase64("Zm9v\nYmE=\n"));
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        assertArrayEquals(all, Base64.decodeBase64(Base64.encodeBase64String(all)));
    }
}
