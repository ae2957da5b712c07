/*
 * Holds the share request and response pair that round-trip through a Bundle. On top of the base
 * transaction, the request carries a MediaMessage and an int flag, and its argument check
 * delegates to the message. The response adds nothing to the base code, message and transaction
 * fields.
 */
package com.share.sdk.core.api;

import android.os.Bundle;
import android.util.Log;

import com.share.sdk.core.BundleKeys;

/**
 * 分享消息的请求（SendMessageReq）和响应（SendMessageResp）
 * SendMessageReq 继承自 BaseReq
 * SendMessageResp 继承自 BaseResp
 */
public class ShareMessage {

    /**
     * 分享请求
     */
	 public static class SendMessageReq extends BaseReq {

		private static final String LOG_TAG = "Alipay.SDK.SendMessageToZFB.Req";

		public static final int TYPE = 0;

        public MediaMessage message;
        /**
         * The flag stays 0 unless it is read from a bundle; it is written and read under
         * BundleKeys.FLAG.
         */
        private int flag = 0;



	        public SendMessageReq() {
	        }

	        /**
	         * Calls fromBundle, so the overriding version runs and fills in the transaction,
	         * message and flag.
	         */
	        public SendMessageReq(Bundle bundle) {
	            fromBundle(bundle);
	        }

	        @Override
	        public int getType() {
	            return 1;
	        }

	        @Override
	        public void fromBundle(Bundle bundle) {
	            super.fromBundle(bundle);
	            MediaMessage.BundleConverter converter = null;
	            message = converter.fromBundle(bundle);
	            flag = bundle.getInt(BundleKeys.FLAG);
	        }

	        @Override
	        public void toBundle(Bundle bundle) {
	            super.toBundle(bundle);
	            MediaMessage.BundleConverter converter = null;
	            bundle.putAll(converter.toBundle(message));
	            bundle.putInt(BundleKeys.FLAG, flag);
	        }

	        @Override
	        final boolean checkArgs() {
	            if (message == null) {
	                Log.e(LOG_TAG, "checkArgs fail ,message is null");
	                return false;
	            }

			return message.checkArgs();
		}

	}

	/**
	 * 分享的响应
	 */
	public static class SendMessageResp extends BaseResp {

        public SendMessageResp() {
		}

		/**
		 * Restores the error code, error message and transaction through the inherited fromBundle.
		 */
		public SendMessageResp(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return 1;
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
		}

	        @Override
	        final boolean checkArgs() {
	            // The response has no required fields, so its check always passes.
	            return true;
	        }
	    }
}
