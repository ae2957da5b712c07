// Stand-in for the missing part of the share SDK: a message to share, with its data (a web
// page), and its conversion to and from a Bundle.
package com.share.sdk.core.api;

import android.os.Bundle;

import com.share.sdk.core.BundleKeys;

public class MediaMessage {
	public interface MessageData {
		void toBundle(Bundle bundle);

		void fromBundle(Bundle bundle);

		int getType();

		boolean checkArgs();
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public MessageData mediaObject;

	public MediaMessage() {
	}

	public MediaMessage(MessageData data) {
		mediaObject = data;
	}

	public boolean checkArgs() {
		return mediaObject != null && mediaObject.checkArgs();
	}

	public static class BundleConverter {
		public Bundle toBundle(MediaMessage message) {
			Bundle bundle = new Bundle();
			bundle.putString(BundleKeys.MESSAGE_TITLE, message.title);
			bundle.putString(BundleKeys.MESSAGE_DESC, message.description);
			bundle.putByteArray(BundleKeys.MESSAGE_THUMB, message.thumbData);
			if (message.mediaObject != null) {
				bundle.putInt(BundleKeys.MESSAGE_DATA_TYPE, message.mediaObject.getType());
				message.mediaObject.toBundle(bundle);
			}
			return bundle;
		}

		public MediaMessage fromBundle(Bundle bundle) {
			MediaMessage message = new MediaMessage();
			message.title = bundle.getString(BundleKeys.MESSAGE_TITLE);
			message.description = bundle.getString(BundleKeys.MESSAGE_DESC);
			message.thumbData = bundle.getByteArray(BundleKeys.MESSAGE_THUMB);
			if (bundle.getInt(BundleKeys.MESSAGE_DATA_TYPE) == 1001) {
				message.mediaObject = new WebpageMessage();
				message.mediaObject.fromBundle(bundle);
			}
			return message;
		}
	}
}
