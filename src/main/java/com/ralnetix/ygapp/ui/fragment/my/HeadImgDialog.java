/*
 * Shows a title-less dialog with two image sources, album and camera, and reports the choice
 * through an ImageSourceListener that the caller must set with setListener. A tap on either button
 * calls the matching listener method and then dismisses the dialog; a cancel reports
 * onCancelSelected instead. With no listener set, the buttons do nothing and the dialog stays
 * open.
 */
package com.ralnetix.ygapp.ui.fragment.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralnetix.ygapp.R;

public class HeadImgDialog extends DialogFragment {

	private ImageSourceListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.fragment_my_dialog, container);

		view.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAlbumSelected();
					// Dismissing with state loss allowed avoids an exception when the host's state
					// was already saved.
					dismissAllowingStateLoss();
				}
			}
		});

		view.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTakePhoto();
					dismissAllowingStateLoss();
				}
			}
		});

		return view;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Back press or a touch outside closes the dialog with no source chosen.
		if (listener != null) {
			listener.onCancelSelected();
		}
	}

	public void setListener(ImageSourceListener listener) {
		this.listener = listener;
	}

	public interface ImageSourceListener {
		void onAlbumSelected();

		void onCancelSelected();

		void onTakePhoto();
	}
}
