/*
 * Wraps AbandonBaseDialog in a dialog that cannot be closed by the back key or an outside tap, and
 * turns its button clicks into ProtocalDialogCallback calls.
 */
package com.garrino.game.base.abandon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrino.game.base.util.Debug;

public class AbandonDialog extends AbandonBaseDialog {

	private View contentView;
	private ProtocalDialogCallback mCallback;

	public AbandonDialog(Context context, String titleContent, int kind) {
		super(context,kind);
		Debug.print("58 dialog show");
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	public void setCallback(ProtocalDialogCallback thecallback) {
		mCallback = thecallback;
		// Cancel drops the kind while confirm passes it on; a null callback makes the next click
		// throw NullPointerException.
		setOnClickListener(new BaseDialogClickListener() {
			@Override
			public void performCancel(int kind) {
				mCallback.cancelCallback();
			}

			@Override
			public void performConfirm(int kind) {
				mCallback.okCallback(kind);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void addContentView() {
	}

	public interface ProtocalDialogCallback {
		public void okCallback(int kind);

		public void cancelCallback();
	}
}
