package com.telredor.radio.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telredor.radio.R;
import com.telredor.radio.adapter.SectionComposerAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older main screen: its side menu lists the items and switches the content; the now-channel list plays a
 * channel through TorvoFenPlayerService. The services are bound as Android binds them for MainActivity.
 */
public class MainActivityTest extends OlderMainTestBase {

	@Test
	public void sideMenuListsItemsAndSwitchesScreens() {
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		SectionComposerAdapter items = (SectionComposerAdapter) menu.getAdapter();
		assertTrue("menu not loaded", OlderAppBackend.idleUntil(() -> position(items, "意见反馈") >= 0));
		assertTrue(position(items, "现在频道") >= 0);
		assertTrue(main.getCurrentFragement() instanceof NowChannelUI);

		// The row is built through the adapter, not found in the list, and its inner layout takes
		// the click.
		View row = items.getView(position(items, "意见反馈"), null, menu);
		row.findViewById(R.id.item_left_composer_above_layout).performClick();
		assertTrue("screen not switched", OlderAppBackend.idleUntil(() -> main.getCurrentFragement() instanceof FeedbackUI));
		assertEquals("意见反馈", main.titalTV.getText().toString());
	}

	@Test
	public void nowChannelListPlaysChannelThroughPlayer() {
		assertTrue(OlderAppBackend.idleUntil(() -> main.findViewById(R.id.ui_now_channel_gridview) != null
				&& ((GridView) main.findViewById(R.id.ui_now_channel_gridview)).getCount() > 0));
		GridView grid = (GridView) main.findViewById(R.id.ui_now_channel_gridview);
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.item_new_channel_broadcast_layout).performClick();
		assertTrue("channel not playing", OlderAppBackend.idleUntil(() -> player.isPlay()
				&& player.getCurrent_play_path() != null && player.getCurrent_play_path().startsWith(server.baseUrl())));
	}
}
