package com.belberex.hp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Dialog of the pairing screens with up to two buttons: each button that is set shows its text, runs its
 * listener and closes the dialog; a button that is not set stays hidden.
 */
public abstract class BaseDialog extends Dialog {

	public interface OnDialogButtonClickListener {
		void onClick(Dialog dialog, View v);
	}

	protected BaseDialog(Context context) {
		super(context);
	}

	/** The dialog's confirm button. */
	protected abstract Button positiveButton();

	/** The dialog's cancel button. */
	protected abstract Button negativeButton();

	public void setPositiveButton(String text, OnDialogButtonClickListener listener) {
		bind(positiveButton(), text, listener);
	}

	public void setNegativeButton(String text, OnDialogButtonClickListener listener) {
		bind(negativeButton(), text, listener);
	}

	private void bind(Button button, String text, final OnDialogButtonClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(BaseDialog.this, v);
				}
				dismiss();
			}
		});
	}

	public void showDialog() {
		show();
	}
}
