/*
 * Shows a rating prompt with three buttons, each forwarding to a MainActivity callback: OK calls
 * onRateApp, Cancel calls onRefuseRating, and ask-later calls onLaterRating. The title resource id
 * travels in the fragment arguments, so it is still available when the framework re-creates the
 * dialog.
 */
package com.quavotix.eengineering.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ThreeButtonDialogFragment extends DialogFragment {
	
	/**
	 * title is a string resource id, stored under the key "title" that onCreateDialog reads back.
	 */
	public static ThreeButtonDialogFragment newInstance(int title) {
		ThreeButtonDialogFragment frag = new ThreeButtonDialogFragment();
		Bundle args = new Bundle();
		args.putInt("title", title);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int title = getArguments().getInt("title");

		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
							// The cast requires the hosting activity to be a MainActivity; any
							// other host throws ClassCastException when a button is clicked.
							public void onClick(DialogInterface dialog, int whichButton) {
								((MainActivity) getActivity()).onRateApp();
							}
						}
				)
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								((MainActivity) getActivity()).onRefuseRating(); //Refuse Rating
							}
						}
				)
				.setNeutralButton(R.string.alert_dialog_ask_later,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								((MainActivity) getActivity()).onLaterRating(); //Ask Rating Later 
							}
						}
						)
				.create();
	}
}
