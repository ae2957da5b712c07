// Stand-in for the missing part of the share SDK: the Bundle keys of requests and answers.
package com.share.sdk.core;

public final class BundleKeys {
	public static final String TYPE = "_share_command_type";
	public static final String TRANSACTION = "_share_transaction";
	public static final String ERROR_CODE = "_share_error_code";
	public static final String ERROR_MSG = "_share_error_msg";
}
