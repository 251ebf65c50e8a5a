/*
 * A DialogFragment that builds an AlertDialog from four argument strings: title, message, positive
 * and negative button labels. A value that equals its CONSTANTS default, ignoring case, means
 * "leave this out": the title or message is not set and the button is not added. Button clicks
 * call the host activity through DialogFrgCallback when the activity implements it, then dismiss
 * the dialog.
 */
package com.dalronia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalronia.constants.CONSTANTS;

public class DialogFrg extends DialogFragment {
	private DialogFrgCallback mDialogFrgCallback;

	/**
	 * If the activity does not implement DialogFrgCallback, the cast failure is printed and the
	 * callback stays null, so the buttons only dismiss the dialog.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.mDialogFrgCallback = (DialogFrgCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DialogFrg() {
		this.mDialogFrgCallback = null;
	}

	/**
	 * Every string must be non-null, because equalsIgnoreCase is called on each one. A value
	 * matching its default, whatever its case, is stored as the exact constant; onCreateDialog
	 * then compares it again to decide what to omit.
	 */
	public static DialogFrg newInstance(String title, String message, String positiveBtnStr, String negativeBtnStr) {
		DialogFrg dialogFragment = new DialogFrg();
		Bundle bundle = new Bundle();

		if (!title.equalsIgnoreCase(CONSTANTS.DIALOG_TITLE_STR))
			bundle.putString("title", title);
		else
			bundle.putString("title", CONSTANTS.DIALOG_TITLE_STR);

		if (!positiveBtnStr.equalsIgnoreCase(CONSTANTS.DIALOG_POSITIVE_BTN_STR))
			bundle.putString("positiveBtnStr", positiveBtnStr);
		else
			bundle.putString("positiveBtnStr", CONSTANTS.DIALOG_POSITIVE_BTN_STR);

		if (!negativeBtnStr.equalsIgnoreCase(CONSTANTS.DIALOG_NEGATIVE_BTN_STR))
			bundle.putString("negativeBtnStr", negativeBtnStr);
		else
			bundle.putString("negativeBtnStr", CONSTANTS.DIALOG_NEGATIVE_BTN_STR);

		if (!message.equalsIgnoreCase(CONSTANTS.DIALOG_MESSAGE_STR))
			bundle.putString("message", message);
		else
			bundle.putString("message", CONSTANTS.DIALOG_MESSAGE_STR);

		dialogFragment.setArguments(bundle);

		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads the four strings saved by newInstance, so the fragment must have been created through
	 * that method.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String positiveBtnStr = getArguments().getString("positiveBtnStr");
		String negativeBtnStr = getArguments().getString("negativeBtnStr");

		if (!title.equalsIgnoreCase(CONSTANTS.DIALOG_TITLE_STR))
			alertDialogBuilder.setTitle(title);

		if (!message.equalsIgnoreCase(CONSTANTS.DIALOG_MESSAGE_STR)) 
			alertDialogBuilder.setMessage(message);

		// The positive button calls onPositiveBtn before dismissing, if a callback is attached.
		if (!positiveBtnStr.equalsIgnoreCase(CONSTANTS.DIALOG_POSITIVE_BTN_STR)) 
			alertDialogBuilder.setPositiveButton(positiveBtnStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (mDialogFrgCallback != null) 
						mDialogFrgCallback.onPositiveBtn();
					dialog.dismiss();
				}
			});

		// The negative button mirrors the positive one but calls onNegativeBtn.
		if (!negativeBtnStr.equalsIgnoreCase(CONSTANTS.DIALOG_NEGATIVE_BTN_STR))
			alertDialogBuilder.setNegativeButton(negativeBtnStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (mDialogFrgCallback != null) 
						mDialogFrgCallback.onNegativeBtn();
					dialog.dismiss();
				}
			});

		return alertDialogBuilder.create();
	}

	/**
	 * To be implemented by the activity that hosts the dialog; onAttach picks it up from there.
	 */
	public static abstract interface DialogFrgCallback {
		public abstract void onPositiveBtn();

		public abstract void onNegativeBtn();
	}
}
