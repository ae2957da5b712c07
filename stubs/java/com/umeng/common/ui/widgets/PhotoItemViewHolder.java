// Stand-in for the Umeng community UI: a photo cell with a check box (built in code).
package com.umeng.common.ui.widgets;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.umeng.common.ui.model.PhotoModel;

import java.io.File;

public class PhotoItemViewHolder {
	public interface onPhotoItemCheckedListener {
		void onCheckedChanged(PhotoItemViewHolder holder, PhotoModel model, boolean checked);
	}

	public interface onItemClickListener {
		void onItemClick(int position);
	}

	private FrameLayout mItemView;
	private SquareImageView mImageView;
	private CheckBox mCheckBox;
	private PhotoModel mModel;

	public PhotoItemViewHolder(Context context, ViewGroup parent, final onPhotoItemCheckedListener listener) {
		mItemView = new FrameLayout(context);
		mImageView = new SquareImageView(context);
		mCheckBox = new CheckBox(context);
		mItemView.addView(mImageView);
		mItemView.addView(mCheckBox);
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (mModel != null && mModel.isChecked() != checked) {
					mModel.setChecked(checked);
					if (listener != null)
						listener.onCheckedChanged(PhotoItemViewHolder.this, mModel, checked);
				}
			}
		});
	}

	public View getItemView() {
		return mItemView;
	}

	public void setPhotoModel(PhotoModel model) {
		mModel = model;
		mImageView.setImageURI(Uri.fromFile(new File(model.getOriginalPath())));
	}

	public void setSelected(boolean selected) {
		mCheckBox.setChecked(selected);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		mImageView.setOnClickListener(listener);
	}
}
