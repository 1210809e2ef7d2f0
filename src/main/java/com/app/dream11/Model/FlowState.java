/*
 * Pairs an int state id fixed at construction with a map of named extras; putExtra returns this so
 * calls chain.
 */
package com.app.dream11.Model;

import java.util.HashMap;
import java.util.Map;

public class FlowState {
	private int mStateId;
	private Map<String, Object> mExtraMap;

	public FlowState(int stateId) {
		mStateId = stateId;
		mExtraMap = new HashMap<String, Object>();
	}

	public FlowState putExtra(String key, Object extra) {
		mExtraMap.put(key, extra);
		return this;
	}

	public Object getExtra(String key) {
		// Returns null both for a missing key and for a key stored with a null value.
		return mExtraMap.containsKey(key) ? mExtraMap.get(key) : null;
	}

	public int getStateId() {
		return mStateId;
	}

	/**
	 * Returns the live map rather than a copy, so edits through it show up in getExtra.
	 */
	public Map<String, Object> getExtras() {
		return mExtraMap;
	}
}
