/*
 * Shows a dialog that formats a pickup time, taken from the fragment arguments, as absolute and
 * relative text and emphasises both inside the message. It reports the user's yes or no choice to
 * the base dialog's click listener and then dismisses itself. Companion.newInstance stores the
 * time in the arguments. onCreateView copies it into pickUpTimeMillis, which onViewCreated then
 * formats and styles, so the two callbacks must run in that order.
 */
package com.gardeno.android.app.cart;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.BaseDFragment;
import com.gardeno.android.app.ui.base.NoTitleDFragment;
import com.gardeno.util.ContextKt;

/**
 * Confirmation dialog box fragment that will ask the user to confirm/cancel his choice of the Estimated
 * Pick Up time.
 * 
 * <p>Must be instantiated using the [newInstance] factory method that takes the pick up time in millis.
 */
public final class ConfirmPickupTimeFragment extends NoTitleDFragment {
	public static final String TAG = "ConfirmPickupTimeFragment";

	/**
	 * Must equal the literal "pickupTime" key written in Companion.newInstance and read in
	 * onCreateView.
	 */
	private static final String ARG_PICKUP_TIME = "pickupTime";

	public static final Companion Companion = new Companion();

	public static ConfirmPickupTimeFragment newInstance(long pickupTimeMillis) {
		return Companion.newInstance(pickupTimeMillis);
	}

	/**
	 * Epoch milliseconds copied from the arguments in onCreateView; it stays 0 until then.
	 */
	private long pickUpTimeMillis;



	/**
	 * Needs the created view, since both buttons are looked up through getView(). The click
	 * listener is optional, and each button dismisses the dialog even when no listener is set.
	 */
	private final void setupActions() {
		((Button) this.getView().findViewById(R.id.dialog_confirm_pickup_no)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				BaseDFragment.OnClickListener listener = ConfirmPickupTimeFragment.this.getClickListener();
				if (listener != null) {
					// The no button reports -2 and the yes button -1, together with this
					// fragment's tag, so a listener shared by several dialogs can tell which
					// dialog answered and with which choice.
					listener.onClick(ConfirmPickupTimeFragment.this.getTag(), -2);
				}

				ConfirmPickupTimeFragment.this.safeDismiss();
			}
		});

		((Button) this.getView().findViewById(R.id.dialog_confirm_pickup_yes)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				BaseDFragment.OnClickListener listener = ConfirmPickupTimeFragment.this.getClickListener();
				if (listener != null) {
					listener.onClick(ConfirmPickupTimeFragment.this.getTag(), -1);
				}

				ConfirmPickupTimeFragment.this.safeDismiss();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		Bundle args = this.getArguments();
		// Without arguments the time falls back to 0, the start of the epoch.
		long pickup_time = args != null ? args.getLong("pickupTime") : 0L;
		this.pickUpTimeMillis = pickup_time;

		return inflater.inflate(R.layout.dialog_confirm_pickup_time, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Context context = this.getContext();

		long millis = this.pickUpTimeMillis;
		// Uses one set of format flags when the time falls today and another for any other day.
		String pickupTime = DateUtils.formatDateTime(context, this.pickUpTimeMillis, DateUtils.isToday(millis) ? 1 : 17);
		// The relative text is measured against the current clock with a minimum resolution of 0
		// ms, and it is computed only once per view creation.
		String relativePickupTime = DateUtils.getRelativeTimeSpanString(this.pickUpTimeMillis, System.currentTimeMillis(), 0L).toString();

		SpannableString spannableString = new SpannableString((CharSequence) this.getString(R.string.cart_pickup_time_value, pickupTime, relativePickupTime));
		CharSequence msg = (CharSequence) spannableString;
		Intrinsics.checkExpressionValueIsNotNull(pickupTime, "pickUpTime");

		// Spans are placed by finding the formatted time inside the final message. If the resource
		// text does not contain it verbatim, the message is shown unstyled.
		int pickupStart = StringsKt.indexOf(msg, pickupTime, 0, false);

		if (pickupStart >= 0) {
			Context ctx = this.requireContext();
			Intrinsics.checkExpressionValueIsNotNull(ctx, "requireContext()");
			int pickupEnd = pickupTime.length() + pickupStart;
			spannableString.setSpan(new RelativeSizeSpan(1.17F), pickupStart, pickupEnd, 33);
			spannableString.setSpan(new StyleSpan(1), pickupStart, pickupEnd, 33);
			int primaryTextColor = ContextKt.fetchColorAttribute(ctx, 16842806);
			spannableString.setSpan(new ForegroundColorSpan(primaryTextColor), pickupStart, pickupEnd, 33);
			// The relative span starts one character before the match and ends one after it. For
			// example, a match at index 20 of length 6 gives start 19 and end 27. A match at index
			// 0, or no match, makes the start negative and skips this styling.
			int relativeStart = StringsKt.indexOf(msg, relativePickupTime, 0, false) - 1;

			if (relativeStart >= 0) {
				int relativeEnd = relativePickupTime.length() + relativeStart + 2;
				spannableString.setSpan(new RelativeSizeSpan(1.17F), relativeStart, relativeEnd, 33);
				spannableString.setSpan(new StyleSpan(1), relativeStart, relativeEnd, 33);
				int colorAccent = ContextKt.fetchColorAttribute(ctx, R.attr.colorAccent);
				spannableString.setSpan(new ForegroundColorSpan(colorAccent), relativeStart, relativeEnd, 33);
			}
		}

		// Buttons are wired only after the message is built, and the view already exists because
		// this runs inside onViewCreated.
		this.setupActions();
		TextView dialog_confirm_pickup_value = (TextView) this.getView().findViewById(R.id.dialog_confirm_pickup_value);
		Intrinsics.checkExpressionValueIsNotNull(dialog_confirm_pickup_value, "dialog_confirm_pickup_value");
		// msg is the same object as spannableString, so the spans set above appear in the text
		// view.
		dialog_confirm_pickup_value.setText(msg);
	}




	public static final class Companion {
		public final ConfirmPickupTimeFragment newInstance(long pickupTimeMillis) {
			ConfirmPickupTimeFragment fragment = new ConfirmPickupTimeFragment();
			Bundle args = new Bundle();
			args.putLong("pickupTime", pickupTimeMillis);
			fragment.setArguments(args);

			return fragment;
		}



		private Companion() {}
	}
}
