/*
 * Parcelable with describeContents defaulting to 0, so implementers only write writeToParcel
 * unless they carry special objects like file descriptors.
 */
package com.gardeno.common;

import android.os.Parcel;
import android.os.Parcelable;

public interface KParcelable extends Parcelable {

    final class DefaultImpls {
        public static int describeContents(KParcelable kParcelable) {
            return 0;
        }
    }

    @Override
    default int describeContents() { return DefaultImpls.describeContents(this); }

    @Override
    void writeToParcel(Parcel parcel, int flags);
}
