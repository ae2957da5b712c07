/*
 * Binds each Notification to a NotifyMsgViewHolder row. The sender's avatar is loaded through the
 * current image SDK, and the sender name, timestamp and message text fill the text views. Tapping
 * the avatar opens the activity class given to setUserInfoClassName, with the sender passed as the
 * "user" extra.
 */
package com.umeng.common.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.Notification;
import com.umeng.comm.core.sdkmanager.ImageLoaderManager;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.common.ui.adapters.viewholders.NotifyMsgViewHolder;

/**
 * 通知适配器类
 */
public class NotifyAdapter extends CommonAdapter<Notification, NotifyMsgViewHolder> {

    Class mUserInfoClass;

    public NotifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected NotifyMsgViewHolder createViewHolder() {
        return new NotifyMsgViewHolder();
    }

    @Override
    protected void setItemData(int position, NotifyMsgViewHolder holder, final View v) {
        // Final so the anonymous click listener below can capture this position's notification.
        final Notification item = getItem(position);

        ImageLoaderManager.getInstance().getCurrentSDK()
                .displayImage(item.from.iconUrl, holder.userImageView);
        holder.userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class is read only when the avatar is tapped, so setUserInfoClassName must
                // be called before any tap.
                Intent intent = new Intent(mContext, mUserInfoClass);
                intent.putExtra("user", item.from);
                mContext.startActivity(intent);
            }
        });

        // The label is the umeng_comm_come_from resource string with the sender name appended
        // directly, with no separator added.
        holder.userNameTextView.setText(ResFinder.getString("umeng_comm_come_from")
                + item.from.name);
        holder.timeTextView.setText(item.timeStamp);
        holder.notifyTextView.setText(item.msg);
    }

    /**
     * 设置用户信息页面的类名
     * 
     * @param cls 用户信息页面的类名
     */
    public void setUserInfoClassName(Class cls) {
        mUserInfoClass = cls;
    }
}
