package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.utils.JsonUtil;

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
    public void signedInShopsPlansAreKeptOnThePhone() {
        assertFalse(await(PlanAccess.syn_plan_db()));
        signIn();
        assertTrue(await(PlanAccess.syn_plan_db()));
        List<PlanInfoDB> rows = DaoManager.getInstance().getDaoSession().getPlanInfoDBDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("51", rows.get(0).getPlan_id());
        assertEquals("201,204", rows.get(0).getProgram());
        assertEquals("Opening hours", JsonUtil.fromJson(rows.get(0).getPlan_json(), PlanBean.class).getName());
    }

    @Test
    public void planOfTheHourPlaysNowAndALaterOneWaits() {
        List<PlanInfoDB> plans = Arrays.asList(
                plan("1", "09:00", "12:00", "1,2,3,4,5,6,7"),
                plan("2", "14:00", "18:00", "1,2,3,4,5,6,7"),
                plan("3", "12:00", "13:00", "1"));
        PlanInfoDB now = PlanAccess.currentPlan(plans, tuesday(10, 30));
        assertEquals("1", now.getPlan_id());
        assertTrue(now.isImmediatelyPlay());
        assertEquals(tuesday(12, 0), now.getDay_end());

        PlanInfoDB later = PlanAccess.currentPlan(plans, tuesday(12, 30));
        assertEquals("2", later.getPlan_id());
        assertTrue(later.isPlayLatter());
        assertFalse(later.isImmediatelyPlay());
        assertEquals(90 * 60 * 1000L, later.getStart_time_jet_lag());

        assertNull(PlanAccess.currentPlan(plans, tuesday(18, 0)));
        assertEquals("3", PlanAccess.currentPlan(plans, tuesday(12, 30) - 24 * 3600 * 1000L).getPlan_id());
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
