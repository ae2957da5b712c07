// Stand-in for the Umeng community UI: click on a mentioned user (name spelled as in the SDK).
package com.umeng.common.ui.listener;

import com.umeng.comm.core.beans.CommUser;

public interface FrinendClickSpanListener {
	void onClick(CommUser user);
}
