package com.telredor.radio.ui;

import com.telredor.radio.R;
import com.torvofen.download.DownloadHelper;
import com.torvofen.download.MyDBController;
import com.torvofen.download.bean.DownloadProgram;

import org.junit.Test;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The offline screen: a program kept offline is downloaded, listed as offline, and plays from its files. */
public class OfflineProgramsTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		server.store.users.get("1001").subscribed.add("210");   // kept offline from another phone
		server.store.users.get("1001").offline.add("210");
		return new String[] {"13800000001", "pass1001"};
	}

	@Override
	protected boolean vip() {
		return true;
	}

	@Test
	public void offlineProgramDownloadsAndPlaysFromFiles() {
		menu("离线节目");
		UnlineStateLookUINew offline = screen(UnlineStateLookUINew.class);
		// 离线中 shows its list once the sync has queued the program (tapped before, it stays hidden)
		assertTrue("not queued", waitUntil(() -> {
			List<?> queued = ReflectionHelpers.getField(offline, "list");
			return queued != null && !queued.isEmpty();
		}));
		tap(main.findViewById(R.id.tv_unline_loading));
		shown(main.findViewById(R.id.content_frame_bg), "Program 10");
		tap(R.id.tv_downloading_head);
		MyDBController db = main.getPerpareDatService().getDownloadHelper().getMyDBController();
		assertTrue("not downloaded", waitUntil(() -> ProgramDetailTest.downloaded(db, "210")));

		tap(main.findViewById(R.id.tv_unline_finish));
		tap("Program 10");
		assertTrue("not playing from files", waitUntil(() -> player.isPlay() && player.getCurrent_play_path() != null
				&& new File(player.getCurrent_play_path()).isFile()));

		// a program the user paused is not the next one to download
		DownloadHelper helper = main.getPerpareDatService().getDownloadHelper();
		DownloadProgram paused = new DownloadProgram();
		paused.setProgram_id("211");
		paused.setDownloadState("PAUSE");
		ReflectionHelpers.<List<DownloadProgram>>getField(helper, "mDownloadArray").add(paused);
		helper.isDownloading = true;
		assertNull(ReflectionHelpers.callInstanceMethod(helper, "hasWaitProgram"));
	}
}
