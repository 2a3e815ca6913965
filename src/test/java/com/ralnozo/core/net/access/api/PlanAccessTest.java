package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.net.BackendTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PlanAccessTest extends BackendTestBase {

    @Test
    public void aPlanPlaysOnlyOnItsDaysAndNoneAfterTheLast() {
        List<PlanInfoDB> plans = Arrays.asList(
                plan("1", "09:00", "12:00", "1,2,3,4,5,6,7"),
                plan("2", "12:00", "13:00", "1"));
        assertNull(PlanAccess.currentPlan(plans, tuesday(12, 30)));
        assertEquals("2", PlanAccess.currentPlan(plans, tuesday(12, 30) - 24 * 3600 * 1000L).getPlan_id());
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
