// Stand-in for the Umeng community UI: a photo on the phone, with its check state.
package com.umeng.common.ui.model;

public class PhotoModel {
	private String originalPath;
	private boolean isChecked;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
