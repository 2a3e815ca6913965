package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.RecordBean;
import com.ralnozo.core.bean.music.PlayLogBean;
import com.ralnozo.core.bean.program.CollectProgramBean;
import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.utils.JsonUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Content and play logs: ExploreAccess, ProgramAccess, MusicAccess.
 */
public class ProgramAccessTest extends BackendTestBase {

    @Test
    public void brandPagesAndPlayLists() {
        ArrayList<CollectProgramBean> page = await(ExploreAccess.getBrandDetail("11", 1, 2)).getList();
        assertEquals(2, page.size());
        assertTrue(await(ExploreAccess.brandPlay("11")).contains(page.get(0).getProgram_id()));
        assertEquals(3, await(MusicAccess.getUrlProgram("201")).size());
        assertEquals(20, await(ProgramAccess.listProgramRecommend(1, 20)).size());
    }

    @Test
    public void uploadedPlayLogIsInTodaysRecords() {
        signIn();
        PlayLogBean log = new PlayLogBean();
        log.setProgram_id("209");
        log.setTsid("T0002");
        log.setSource("Brands");
        log.setCreate_time(System.currentTimeMillis() / 1000);
        assertTrue(await(MusicAccess.uploadPlayLog(JsonUtil.toJson(Collections.singletonList(log)))).isSuccess());

        Calendar today = Calendar.getInstance();
        boolean found = false;
        for (RecordBean record : await(ProgramAccess.getMerchantPlayLog(String.valueOf(today.get(Calendar.YEAR)),
                String.valueOf(today.get(Calendar.MONTH) + 1), String.valueOf(today.get(Calendar.DAY_OF_MONTH)), 1, 50, ""))) {
            found |= "209".equals(record.program_id) && "T0002".equals(record.tsid);
        }
        assertTrue(found);
    }
}
