/*
 * Inflates the message_dialog layout without a window title, fills its title and message text, and
 * gives BaseDialog the two buttons that setPositiveButton and setNegativeButton bind.
 */
package com.belberex.hp.view.dialog;

import android.app.Activity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telredor.radio.R;

/** A message with a title and its buttons (see BaseDialog). */
public class MessageDialog extends BaseDialog {

	public MessageDialog(Activity activity, String title, String message) {
		super(activity);
		// Must come before setContentView; the framework refuses a window feature request once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		((TextView) findViewById(R.id.message_dialog_title)).setText(title);
		((TextView) findViewById(R.id.message_dialog_message)).setText(message);
	}

	@Override
	protected Button positiveButton() {
		return (Button) findViewById(R.id.message_dialog_positive);
	}

	@Override
	protected Button negativeButton() {
		return (Button) findViewById(R.id.message_dialog_negative);
	}
}
