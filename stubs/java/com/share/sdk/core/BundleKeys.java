// Stand-in for the missing part of the share SDK: the Bundle keys of requests, answers and
// messages.
package com.share.sdk.core;

public final class BundleKeys {
	public static final String TYPE = "_share_command_type";
	public static final String TRANSACTION = "_share_transaction";
	public static final String ERROR_CODE = "_share_error_code";
	public static final String ERROR_MSG = "_share_error_msg";
	public static final String FLAG = "_share_flag";
	public static final String WEBPAGE_URL = "_share_webpage_url";
	public static final String MESSAGE_TITLE = "_share_message_title";
	public static final String MESSAGE_DESC = "_share_message_desc";
	public static final String MESSAGE_THUMB = "_share_message_thumb";
	public static final String MESSAGE_DATA_TYPE = "_share_message_data_type";
}
