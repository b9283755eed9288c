/*
 * Fragment that shows hint messages posted on a shared activity data bus. observeDefaultMessage
 * subscribes it to shareData.msgText, and onChanged turns each HintMessage into a toast, a confirm
 * dialog or a two-button dialog according to its state. The observer is removed again in
 * onDestroy.
 */
package com.talmetec.common.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

public abstract class BuddyMainParentFragment<B extends ViewDataBinding> extends BuddyFragment<B> implements Observer<Event<HintMessage>> {

	private ActivityDataBus.ActivityShareData shareData;

	protected void observeDefaultMessage(ActivityDataBus.ActivityShareData shareData) {
		this.shareData = shareData;
		// The fragment is both the lifecycle owner and the observer, so delivery pauses while it
		// is not started.
		shareData.msgText.observe(this, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.shareData != null) {
			this.shareData.msgText.removeObservers(this);
		}
	}

	@Override
	public void onChanged(Event<HintMessage> result) {
		// Null events, null values and empty messages are skipped; states other than 0, 1 and 2
		// are ignored as well.
		if (result == null) return;
		HintMessage hintMessage = result.getValue();
		if (hintMessage == null || CodeUtils.isEmpty(hintMessage.getMessage())) {
			return;
		}
		int tipType = hintMessage.getState();
		if (tipType == 0) {
			showMessage(hintMessage.getMessage());
		} else if (tipType == 1) {
			// The negative runnable runs whenever the confirm dialog closes, by its button or
			// otherwise.
			showConfirmMessage(hintMessage.getMessage(), di -> {
				if (hintMessage.getNegativeRunnable() != null) {
					hintMessage.getNegativeRunnable().run();
				}
			});
		} else if (tipType == 2) {
			// Listeners supplied with the message take priority; otherwise the one-argument
			// fallbacks dismiss the dialog and run the matching runnable.
			showMessageDialog(hintMessage.getTitle(), hintMessage.getMessage(), hintMessage.getPositiveButton(),
					hintMessage.getPositiveListener() != null ?
							hintMessage.getPositiveListener() :
							dialogInterface -> {
								dialogInterface.dismiss();
								if (hintMessage.getPositiveRunnable() != null) {
									hintMessage.getPositiveRunnable().run();
								}
							},
					hintMessage.getNegativeButton(),
					hintMessage.getNegativeListener() != null ?
							hintMessage.getNegativeListener() :
							dialogInterface -> {
								dialogInterface.dismiss();
								if (hintMessage.getNegativeRunnable() != null) {
									hintMessage.getNegativeRunnable().run();
								}
							}
			);
		}
	}
}
