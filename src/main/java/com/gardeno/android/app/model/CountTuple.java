package com.gardeno.android.app.model;

/**
 * Tuple of update and insert record counts.
 */
public class CountTuple {

	public final int updCount;

	public final int insCount;

	/**
	 * Immutable pair: updated record count first, inserted record count second.
	 */
	public CountTuple(int updCount, int insCount) {
		this.updCount = updCount;
		this.insCount = insCount;
	}

}
