// Stand-in for the Umeng community SDK: a community topic (Parcelable, it travels in a Bundle).
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {
	public String id;
	public String name;
	public String icon;
	public String desc;
	public String customField;

	public Topic() {
	}

	Topic(Parcel in) {
		id = in.readString();
		name = in.readString();
		icon = in.readString();
		desc = in.readString();
		customField = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(desc);
		dest.writeString(customField);
	}

	public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
		public Topic createFromParcel(Parcel in) {
			return new Topic(in);
		}

		public Topic[] newArray(int size) {
			return new Topic[size];
		}
	};
}
