/*
 * Builds a fresh ProgressDialog each time onCreateDialog runs, taking both its context and its
 * message text from the host activity; it is indeterminate, so no progress values are ever set.
 */
package com.dalronia.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalronia.R;

/**
 * A "please wait" progress dialog, shown while data is fetched from the server.
 */
public class WaitDialogFragment extends DialogFragment {

	public static WaitDialogFragment newInstance() {
		return new WaitDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage(getActivity().getResources().getString(R.string.please_wait));
		return mProgressDialog;
	}

}
