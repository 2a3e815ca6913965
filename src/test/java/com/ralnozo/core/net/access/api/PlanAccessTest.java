package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.net.BackendTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlanAccessTest extends BackendTestBase {

    @Test
    public void aPlanPlaysOnlyOnItsDaysAndNoneAfterTheLast() {
        List<PlanInfoDB> plans = Arrays.asList(
                plan("1", "09:00", "12:00", "1,2,3,4,5,6,7"),
                plan("2", "12:00", "13:00", "1"));
        assertNull(PlanAccess.currentPlan(plans, tuesday(12, 30)));
        assertEquals("2", PlanAccess.currentPlan(plans, tuesday(12, 30) - 24 * 3600 * 1000L).getPlan_id());
    }

    @Test
    public void anOvernightPlanPlaysAfterMidnightOnTheDayItBegan() {
        PlanInfoDB every = PlanAccess.currentPlan(Arrays.asList(plan("1", "22:00", "02:00", "1,2,3,4,5,6,7")), tuesday(1, 0));
        assertTrue(every.isImmediatelyPlay());
        assertEquals(tuesday(2, 0), every.getDay_end());
        PlanInfoDB monday = plan("2", "22:00", "02:00", "1");
        assertTrue(PlanAccess.currentPlan(Arrays.asList(monday), tuesday(1, 0)).isImmediatelyPlay());
        long mondayAt1 = tuesday(1, 0) - 24 * 3600 * 1000L;
        assertFalse(PlanAccess.currentPlan(Arrays.asList(monday), mondayAt1).isImmediatelyPlay());
        String interrupt = "{\"interval\":30,\"timerange\":{\"begin\":\"22:00\",\"end\":\"02:00\"}}";
        assertEquals(20 * 60 * 1000L, PlanAccess.interruption_delay(interrupt, tuesday(1, 10)));
    }

    private static PlanInfoDB plan(String id, String begin, String end, String days) {
        String json = "{\"id\":\"" + id + "\",\"name\":\"p" + id + "\",\"days\":\"" + days
                + "\",\"timerange\":{\"begin\":\"" + begin + "\",\"end\":\"" + end + "\"}}";
        return new PlanInfoDB(null, id, json, "201");
    }

    /** 3 March 2026, a Tuesday, at hour:minute. */
    private static long tuesday(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, 3, hour, minute);
        return c.getTimeInMillis();
    }
}
