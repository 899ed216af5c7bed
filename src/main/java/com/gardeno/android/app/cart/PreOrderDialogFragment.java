/*
 * Shows a dialog confirming a placed pre-order. The order id is embedded in a description string,
 * and the part starting at '#' is enlarged and bolded. The pickup time is formatted as absolute
 * and relative text, with both parts emphasised. Companion.newInstance stores the id and time in
 * the arguments, and the private getters read them back on each call, so no field holds them. The
 * single action button only dismisses the dialog.
 */
package com.gardeno.android.app.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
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
import com.gardeno.android.app.ui.base.NoTitleDFragment;
import com.gardeno.util.ContextKt;

/**
 * PreOrder Dialog Screen showing the details of the pre-order placed.
 * 
 * <p>Must be instantiated using the [newInstance] factory method that takes the orderId as `String`
 * and the pickupTimeMillis as `Long`.
 */
public final class PreOrderDialogFragment extends NoTitleDFragment {
	public static final String TAG = "PreOrderDialogFragment";

	/**
	 * Must equal the literal "orderId" key used by newInstance and getOrderId.
	 */
	private static final String ARG_ORDER_ID = "orderId";

	/**
	 * Must equal the literal "pickupTimeMillis" key used by newInstance and getPickUpTimeMillis.
	 */
	private static final String ARG_PICKUP_TIME_MILLIS = "pickupTimeMillis";

	public static final Companion Companion = new Companion();

	public static PreOrderDialogFragment newInstance(String orderId, long pickupTimeMillis) {
		return Companion.newInstance(orderId, pickupTimeMillis);
	}



	/**
	 * requireArguments() throws if the fragment was created without arguments; a missing key
	 * yields the empty string.
	 */
	private final String getOrderId() {
		String string = this.requireArguments().getString("orderId", "");
		Intrinsics.checkExpressionValueIsNotNull(string, "requireArguments().getString(ARG_ORDER_ID, \"\")");
		return string;
	}

	/**
	 * A missing key yields 0, the start of the epoch.
	 */
	private final long getPickUpTimeMillis() {
		return this.requireArguments().getLong("pickupTimeMillis", 0L);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		return inflater.inflate(R.layout.dialog_preorder, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		String orderId = this.getOrderId();
		SpannableString spannableId = new SpannableString((CharSequence) this.getString(R.string.preorder_dialog_description, orderId));
		CharSequence message = (CharSequence) spannableId;
		// The span covers the first '#' plus as many characters as the id has. For example, '#' at
		// index 10 with id "A12" gives end 14. Without a '#' the message stays unstyled.
		int orderIdStart = StringsKt.indexOf(message, '#', 0, false);
		if (orderIdStart >= 0) {
			int orderIdEnd = orderId.length() + orderIdStart + 1;
			spannableId.setSpan(new RelativeSizeSpan(1.17F), orderIdStart, orderIdEnd, 33);
			spannableId.setSpan(new StyleSpan(1), orderIdStart, orderIdEnd, 33);
		}

		TextView txt_message = (TextView) this.getView().findViewById(R.id.txt_message);
		Intrinsics.checkExpressionValueIsNotNull(txt_message, "txt_message");
		txt_message.setText(message);
		// The pickup line is built by a separate helper that reads the time from the arguments.
		SpannableString spannablePickup = getDisplayableValue();

		TextView txt_pickup = (TextView) this.getView().findViewById(R.id.txt_pickup_time);
		Intrinsics.checkExpressionValueIsNotNull(txt_pickup, "txt_pickup_time");
		txt_pickup.setText(spannablePickup);
		((Button) this.getView().findViewById(R.id.btn_action)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// Only dismisses the dialog; no click listener is notified.
				PreOrderDialogFragment.this.safeDismiss();
			}
		});
	}
	
	/**
	 * Builds the pickup text in three steps: format the time, insert both forms into the string
	 * resource, then style whatever matches.
	 */
	private SpannableString getDisplayableValue() {
		long millis = this.getPickUpTimeMillis();

		// A time today shows only the clock time; any other day adds the date.
		String pickupTime = DateUtils.formatDateTime(
			this.getContext(),
			millis,
			DateUtils.isToday(millis)
				? DateUtils.FORMAT_SHOW_TIME
				: DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);

		// Measured against the clock when the view is created, so the relative text does not
		// change while the dialog stays open.
		String relativePickupTime = DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), 0L)
			.toString();

		SpannableString spannableString = new SpannableString(this.getString(R.string.pick_up_time_desc, pickupTime, relativePickupTime));
		CharSequence msg = spannableString;
		Intrinsics.checkExpressionValueIsNotNull(pickupTime, "pickUpTime");

		// If the formatted time is not found verbatim in the resource text, no spans are set at
		// all, including the relative ones.
		int pickupStart = StringsKt.indexOf(msg, pickupTime, 0, false);

		if (pickupStart >= 0) {
			Context ctx = this.requireContext();
			Intrinsics.checkExpressionValueIsNotNull(ctx, "requireContext()");
			int pickupEnd = pickupTime.length() + pickupStart;
			spannableString.setSpan(new RelativeSizeSpan(1.17F), pickupStart, pickupEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), pickupStart, pickupEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The absolute time takes the theme's primary text colour, while the relative part
			// below takes the accent colour.
			int primaryTextColor = ContextKt.fetchColorAttribute((Context) ctx, android.R.attr.textColorPrimary);
			spannableString.setSpan(new ForegroundColorSpan(primaryTextColor), pickupStart, pickupEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Extends one character before and one after the match. For example, a match at index
			// 30 of length 8 gives start 29 and end 39. A match at index 0, or no match, skips
			// this styling.
			int relativeStart = StringsKt.indexOf(msg, relativePickupTime, 0, false) - 1;

			if (relativeStart >= 0) {
				int relativeEnd = relativePickupTime.length() + relativeStart + 2;
				spannableString.setSpan(new RelativeSizeSpan(1.17F), relativeStart, relativeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), relativeStart, relativeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				int colorAccent = ContextKt.fetchColorAttribute((Context) ctx, R.attr.colorAccent);
				spannableString.setSpan(new ForegroundColorSpan(colorAccent), relativeStart, relativeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spannableString;
	}




	public static final class Companion {
		public final PreOrderDialogFragment newInstance(String orderId, long pickupTimeMillis) {
			Intrinsics.checkParameterIsNotNull(orderId, "orderId");
			PreOrderDialogFragment fragment = new PreOrderDialogFragment();
			Bundle args = new Bundle();
			args.putString("orderId", orderId);
			args.putLong("pickupTimeMillis", pickupTimeMillis);
			fragment.setArguments(args);

			return fragment;
		}



		private Companion() {}
	}
}
