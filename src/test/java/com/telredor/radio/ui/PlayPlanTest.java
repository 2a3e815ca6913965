/*
 * Drives the play-plan screens of the main activity with the base class's helpers (menu, screen,
 * tap, shown, waitUntil) and checks the outcome in the backend's in-memory store, not only on
 * screen. The one test creates a plan through pickers, check-list dialogs and a name dialog, then
 * reopens that plan from the list and deletes it. choose and dialogWith find a dialog by a view id
 * it contains, and plan looks a plan up by name among member 1001's plans.
 */
package com.telredor.radio.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Play plans: a shop lists its plans, adds one (time, days, name, folder) and deletes it. */
public class PlayPlanTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		// plan() only looks at plans whose mid is 1001, so this login is expected to be that
		// member.
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void listAddAndDeletePlan() {
		menu("播放计划");
		screen(PlayPlanListUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "09:00-12:00");
		tap(R.id.add_play_plan_list_rel);
		screen(AddPlayPlanUITwo.class);
		((NumberPicker) main.findViewById(R.id.start_time_hour)).setValue(14);
		((NumberPicker) main.findViewById(R.id.end_time_hour)).setValue(16);
		((NumberPicker) main.findViewById(R.id.end_time_minute)).setValue(30);
		// The pickers are set before the time row is tapped; the expected interval 14:00-16:30
		// comes from start hour 14, end hour 16 and end minute 30, with the start minute left at
		// 00.
		tap(R.id.play_plan_time_rel);
		choose("周一", "周三");
		tap(R.id.play_plan_nickname_rel);
		Dialog name = dialogWith(R.id.et_nickname);
		((TextView) name.findViewById(R.id.et_nickname)).setText("Afternoon");
		tap(name.findViewById(R.id.btn_ok));
		tap(R.id.play_plan_files_rel);
		choose("Favourites");
		tap(main.rightButton);
		// Saving is asynchronous, so the store is polled until the plan appears and only then read
		// for its fields.
		assertTrue("not added", waitUntil(() -> plan("Afternoon") != null));
		Store.Plan added = plan("Afternoon");
		assertEquals("14:00-16:30", added.interval);
		assertEquals("周一 周三", added.repeat);
		assertEquals("Favourites", added.folder);

		screen(PlayPlanListUI.class);
		// Opening the plan by its interval text also shows that the list was refreshed with the
		// new row.
		tap("14:00-16:30");
		screen(AddPlayPlanUITwo.class);
		tap(R.id.tv_delete_plan);
		assertTrue("not deleted", waitUntil(() -> plan("Afternoon") == null));
		screen(PlayPlanListUI.class);
	}

	/** In the check-list dialog shown last, checks the rows and confirms. */
	private void choose(String... rows) {
		// The decor view lets shown() search the dialog's own window instead of the activity's.
		View root = dialogWith(R.id.lv_play_plan_time_and_file).getWindow().getDecorView();
		for (String row : rows) {
			tap(shown(root, row));
		}
		tap(root.findViewById(R.id.btn_ok));
	}

	private static Dialog dialogWith(int id) {
		Dialog[] found = new Dialog[1];
		assertTrue("no dialog", waitUntil(() -> {
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// Scans from the newest shown dialog backwards and stops at the first match, so the
			// latest matching dialog wins; found is a one-slot array because the lambda can only
			// capture effectively final locals.
			for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
				if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
					found[0] = shown.get(i);
				}
			}
			return found[0] != null;
		}));
		return found[0];
	}

	private Store.Plan plan(String name) {
		for (Store.Plan p : server.store.plans) {
			if (p.mid.equals("1001") && p.name.equals(name)) {
				return p;
			}
		}
		return null;
	}
}
