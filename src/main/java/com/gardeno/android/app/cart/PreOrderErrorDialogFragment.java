package com.gardeno.android.app.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.NoTitleDFragment;

/**
 * Tells the user that the place did not take the pre-order (it takes none now, or the request
 * failed). Its dismissal is reported to the host's OnDismissListener like PreOrderDialogFragment's.
 *
 * <p>Must be instantiated using the [newInstance] factory method that takes the place name.
 */
public final class PreOrderErrorDialogFragment extends NoTitleDFragment {
	public static final String TAG = "PreOrderErrorDialogFragment";

	private static final String ARG_PLACE_NAME = "placeName";

	public static PreOrderErrorDialogFragment newInstance(String placeName) {
		PreOrderErrorDialogFragment fragment = new PreOrderErrorDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PLACE_NAME, placeName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_preorder_error, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.txt_message))
				.setText(getString(R.string.preorder_error_dialog_description, getStringArg(ARG_PLACE_NAME)));
		((Button) view.findViewById(R.id.btn_action)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View it) {
				safeDismiss();
			}
		});
	}
}
