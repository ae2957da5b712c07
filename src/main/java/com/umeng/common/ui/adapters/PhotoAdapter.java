/*
 * Shows PhotoModel items in PhotoItemViewHolder cells. getView reuses a cell's holder through the
 * view tag, shows the model and its checked state, and reports clicks to the item-click listener
 * by position. updateCheck rewrites the checked flag of every model from a selection list and then
 * refreshes the views.
 */
package com.umeng.common.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.common.ui.model.PhotoModel;
import com.umeng.common.ui.widgets.PhotoItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机中图片的适配器
 */
public class PhotoAdapter extends MBaseAdapter<PhotoModel> {

    private PhotoItemViewHolder.onPhotoItemCheckedListener listener;
    PhotoItemViewHolder.onItemClickListener mClickListener;

    private PhotoAdapter(Context context, ArrayList<PhotoModel> dataSet) {
        super(context, dataSet);
    }

    /**
     * 构建图片适配器
     * 
     * @param context
     * @param datas 数据
     * @param itemWidth 未使用
     * @param listener 选中状态变化的监听器
     * @param clickListener 点击事件的监听器
     */
    public PhotoAdapter(Context context,
                        ArrayList<PhotoModel> datas, int itemWidth,
                        PhotoItemViewHolder.onPhotoItemCheckedListener listener,
                        PhotoItemViewHolder.onItemClickListener clickListener) {
        // itemWidth is accepted but never stored or used.
        this(context, datas);
        this.listener = listener;
        mClickListener = clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoItemViewHolder holder;
        if (convertView == null) {
            // The checked-state listener reaches a holder only here, when a cell is first created.
            holder = new PhotoItemViewHolder(mContext, parent,
                    listener);
            convertView = holder.getItemView();
            // Storing the holder as the tag lets recycled views skip building a new holder in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (PhotoItemViewHolder) convertView.getTag();
        }

        PhotoModel photoModel = getItem(position);
        holder.setPhotoModel(photoModel);
        // Reapplied on every bind because a recycled cell would otherwise keep the previous item's
        // selection.
        holder.setSelected(photoModel.isChecked());
        // A new listener is attached on each bind so the captured position matches the current
        // item. mClickListener is read at click time, so a later setOnItemClickListener call also
        // affects cells already on screen.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * mDataSet中包含在models里的Model设为选中，其余设为未选中
     */
    public void updateCheck(List<PhotoModel> models) {
        for (PhotoModel model : mDataSet) {
            // Matching uses PhotoModel.equals. With five models and two of them in the list, those
            // two become checked and the other three unchecked, and an empty list unchecks
            // everything.
            if (models.contains(model)) {
                model.setChecked(true);
            } else {
                model.setChecked(false);
            }
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PhotoItemViewHolder.onItemClickListener listener) {
        mClickListener = listener;
    }
}
