// Stand-in for Umeng share: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QZONE
}
