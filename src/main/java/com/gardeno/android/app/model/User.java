/*
 * Parcelable user record whose parcel, equality and hash cover id, name, gender, birthday and
 * pushToken; lat and lng are not written, read or compared. Subclasses such as EmailUser call the
 * protected Parcel constructor and writeToParcel first, then handle their own fields, so the order
 * here fixes the start of every subclass parcel.
 */
package com.gardeno.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User Entity.
 */
public class User implements Parcelable {

	public long id;

	public String name;

	public String gender;

	public String birthday;

	/**
	 * Serialized under the JSON key push_token; the other fields keep their own names.
	 */
	@SerializedName("push_token") public String pushToken;

	public String lat;

	public String lng;

	public User() {}

	protected User(Parcel in) {
		// Reads must follow the exact order of writeToParcel: the long first, then the four
		// strings.
		id = in.readLong();
		name = in.readString();
		gender = in.readString();
		birthday = in.readString();
		pushToken = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(gender);
		dest.writeString(birthday);
		dest.writeString(pushToken);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof User)) return false;

		User user = (User) o;
		if (id != user.id) return false;
		if (name != null ? !name.equals(user.name) : user.name != null) return false;
		if (gender != null ? !gender.equals(user.gender) : user.gender != null) return false;
		if (birthday != null ? !birthday.equals(user.birthday) : user.birthday != null) return false;
		return pushToken != null ? pushToken.equals(user.pushToken) : user.pushToken == null;
	}

	@Override
	public int hashCode() {
		// Seeds with 31 * 20 = 620 and adds the id folded to 32 bits by xoring its halves: id 5
		// gives 625. Each string hash, or 0 for null, is then mixed in.
		int result = 31 * 20 + (int) (id ^ (id >>> 32));
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "User{" +
				"id=" + id +
				", name='" + name + '\'' +
				", gender='" + gender + '\'' +
				", birthday='" + birthday + '\'' +
				", pushToken='" + pushToken + '\'' +
				'}';
	}

	public static final Creator<User> CREATOR = new Creator<User>() {

		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}

	};

}
