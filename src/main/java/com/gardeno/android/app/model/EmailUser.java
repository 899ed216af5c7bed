/*
 * User with email, password and a verification flag, which extend the parent's parcel, equality
 * and hash rather than replace them. writeToParcel appends the three fields after the parent's,
 * and the private Parcel constructor reads them back in that same order through CREATOR, so both
 * sides must change together.
 */
package com.gardeno.android.app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.gardeno.common.ParcelExtKt;

/**
 * User Entity.
 */
public class EmailUser extends User {

	public String password;

	public String email;

	@SerializedName("is_email_verified") public boolean isEmailVerified;

	private EmailUser(Parcel in) {
		super(in);
		password = in.readString();
		email = in.readString();
		// Must stay the last read, mirroring the last write in writeToParcel through the same
		// helper pair.
		isEmailVerified = ParcelExtKt.readBoolean(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EmailUser)) return false;
		// Parent fields decide first; only then are the flag and both strings compared, the
		// strings null-safely.
		if (!super.equals(o)) return false;

		EmailUser that = (EmailUser) o;
		if (isEmailVerified != that.isEmailVerified) return false;
		if (password != null ? !password.equals(that.password) : that.password != null) return false;
		return email != null ? email.equals(that.email) : that.email == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (password != null ? password.hashCode() : 0);
		result = 31 * result + (email != null ? email.hashCode() : 0);
		// Folds the flag in as 1 or 0 on top of the parent hash, matching the fields equals
		// compares.
		result = 31 * result + (isEmailVerified ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "EmailUser{" +
				"password='" + password + '\'' +
				", email='" + email + '\'' +
				", isEmailVerified=" + isEmailVerified +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(password);
		dest.writeString(email);
		ParcelExtKt.writeBoolean(dest, isEmailVerified);
	}

	public static final Creator<EmailUser> CREATOR = new Creator<EmailUser>() {

		@Override
		public EmailUser createFromParcel(Parcel in) {
			return new EmailUser(in);
		}

		@Override
		public EmailUser[] newArray(int size) {
			return new EmailUser[size];
		}

	};

}
