/*
 * Drives the account tab's lists (collect folders, play records, follows, messages) from
 * `openAccount`, checking the rows shown after each action. `row` climbs from a found text to its
 * list row, so that a row's own views (count, delete button, new mark) can be read or clicked
 * without matching another row.
 */
package com.telredor.radio.module.mine;

import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The account page's lists: collect folders, played records, follows, messages.
 */
public class MineListsTest extends MineTestBase {

    @Test
    public void aCollectFolderIsCreatedOpenedEmptiedAndDeleted() {
        openAccount();
        app.tap("我的收藏");
        app.tap("新建收藏夹");
        app.type("#edt_folder_name", "Evening");
        app.tap("#btn_save");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.find("Evening"));

        // The seeded Favourites folder holds Program 1 and Program 2. Removing Program 2 leaves
        // one program, so back on the list its row reads 1个节目.
        app.tap("Favourites");
        assertNotNull(shown(CollectDetailFragment.class));
        app.tap("移除");
        assertNotNull(app.find("确定把“Program 2”移出收藏夹吗？"));
        app.tap("#tv_ok");
        assertEquals("已移出收藏夹", ShadowToast.getTextOfLatestToast());
        assertNull(app.find("Program 2"));
        assertNotNull(app.find("Program 1"));
        app.tap("#iv_PlayBack");
        assertEquals("1个节目", ((TextView) row("Favourites").findViewById(R.id.tv_count)).getText().toString());

        View evening = row("Evening");
        // The delete control is clicked inside Evening's own row. `settle` lets the confirmation
        // show before `#tv_ok` is tapped.
        evening.findViewById(R.id.tv_delete).performClick();
        app.settle();
        app.tap("#tv_ok");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.find("Evening"));
    }

    /** The list row holding this text. */
    private View row(String text) {
        View v = app.find(text);
        // Walks up the parents until a collect row (`rl_content`) or a message row
        // (`rl_msg_content`), so the text must lie inside one of these.
        while (v.getId() != R.id.rl_content && v.getId() != R.id.rl_msg_content) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void playedRecordsShowEachDaysSongs() {
        openAccount();
        app.tap("播放记录");
        assertNotNull(shown(RecordFragment.class));
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        long now = System.currentTimeMillis();
        assertNotNull(app.find(day.format(new Date(now))));
        assertNotNull(app.find("Open Doors - Lina Park"));   // played just now
        app.tap("#iv_previous");
        // `#iv_previous` steps back one day (24 × 3600 × 1000 = 86,400,000 ms); the song just
        // played is not listed on that day.
        assertNotNull(app.find(day.format(new Date(now - 24 * 3600 * 1000L))));
        assertNull(app.find("Open Doors - Lina Park"));
    }

    @Test
    public void aFollowedBrandIsShownAndUnfollowed() {
        openAccount();
        app.tap("我的关注");
        assertNotNull(app.find("Morning Brew"));
        app.tap("取消关注");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.find("Morning Brew"));
        assertNotNull(app.find("还没有关注的内容"));
    }

    @Test
    public void aMessageIsReadAndLosesItsNewMark() {
        openAccount();
        app.tap("消息中心");
        assertEquals(View.VISIBLE, row("Notice 1").findViewById(R.id.iv_msg_new).getVisibility());
        app.tap("Notice 1");
        assertNotNull(shown(LavaMsgInfoFragment.class));
        assertNotNull(app.find("Message number 1 for shops."));
        app.back();
        assertEquals(View.GONE, row("Notice 1").findViewById(R.id.iv_msg_new).getVisibility());
    }
}
