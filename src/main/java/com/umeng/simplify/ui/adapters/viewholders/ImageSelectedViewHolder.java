/*
 * Builds one selected-image cell by resolving its layout and two child views by resource name
 * through ResFinder, exposing a square image view and a delete icon as public fields.
 */
package com.umeng.simplify.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.common.ui.adapters.viewholders.ViewHolder;
import com.umeng.common.ui.widgets.SquareImageView;

/**
 * ViewHolder for selected images
 */
public class ImageSelectedViewHolder extends ViewHolder {

    public SquareImageView imageView;
    public ImageView deleteImageView;

    @Override
    protected void initWidgets() {
        // Ids are looked up by name at runtime, so the layout must define both names.
        int imageId = ResFinder.getId("umeng_comm_image_selected");
        int deleteid = ResFinder.getId("umeng_comm_image_delete");
        imageView = (SquareImageView)findViewById(imageId);
        deleteImageView = (ImageView)findViewById(deleteid);
        // Forces the delete icon visible whatever the layout's default is.
        deleteImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getItemLayout() {
        return ResFinder.getLayout("umeng_simplify_image_selected_item");
    }

}
