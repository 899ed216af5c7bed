package com.gardeno.android.app.feedback;

/**
 * Adding a constant needs a matching case in FeedbackTypesAdapter, or binding that item throws.
 */
public enum FeedbackType {
	/**
	 * feedback about a place
	 */
	PLACE,
	/**
	 * error has occured
	 */
	ERROR,
	/**
	 * complain about something
	 */
	COMPLAIN,
	/**
	 * other type of feedback
	 */
	OTHER
}
