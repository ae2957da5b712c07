// Stand-in for the Umeng community SDK: login callback (status 0 is success).
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
	void onStart();

	void onComplete(int status, CommUser user);
}
