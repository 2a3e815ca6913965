package com.telredor.radio.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An auditor passes a program awaiting audit with a note; its audit log shows the note and the passing. */
public class AuditTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void auditorPassesProgramAndReadsItsLog() {
		menu("待审核");
		screen(AuditProgramUI.class);
		tap("New Shop Picks");
		screen(PlayListUI.class);
		tap(menuItem(R.id.audio_player_view_dialog_audit_pass));
		Dialog note = shownDialog(R.id.audit_dialog_et);
		((TextView) note.findViewById(R.id.audit_dialog_et)).setText("Good mix");
		tap(note.findViewById(R.id.audit_dialog_commit));
		assertTrue("not published", waitUntil(() -> server.store.program("225").status == 1));

		tap(menuItem(R.id.audio_player_view_dialog_audit_log_display));
		screen(AuditLogUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Good mix");
		assertEquals("cafe_owner", ((TextView) shown(main.findViewById(R.id.content_frame_bg), R.id.item_audit_log_user)).getText().toString());
		assertEquals("审核通过", ((TextView) shown(main.findViewById(R.id.content_frame_bg), R.id.item_audit_log_status)).getText().toString());
	}

	/** The program's menu item: the menu opens once the program's details are in, so the user taps again till it does. */
	private View menuItem(int id) {
		assertTrue("no menu", waitUntil(() -> {
			tap(R.id.play_list_add_image);
			return dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null;
		}));
		return dialog().findViewById(id);
	}

	private static Dialog shownDialog(int id) {
		Dialog[] shown = new Dialog[1];
		waitUntil(() -> (shown[0] = dialog()) != null && shown[0].isShowing() && shown[0].findViewById(id) != null);
		return shown[0];
	}
}
