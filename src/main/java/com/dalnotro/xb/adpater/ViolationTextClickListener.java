package com.dalnotro.xb.adpater;

/**
 * Shares a violation summary as plain text through the system chooser (ViolationAdapter's share button).
 */
class ViolationTextClickListener extends ShareClickListener {

	/**
	 * Behaves as ShareClickListener, with the ViolationAdapter's context taken at construction.
	 */
	ViolationTextClickListener(ViolationAdapter adapter, String text) {
		super(adapter.context, text);
	}
}
