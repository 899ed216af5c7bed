/*
 * Models a plastic card entry: code format, merchant id and name, number, notes, front and back
 * photos, and a sync hash.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncPlastic extends DelSyncModel {

    /**
     * codeFormat, notes and both photo fields have no initializer, so they are null when their
     * keys are missing.
     */
    @SerializedName("code_format")
    private String codeFormat;
    @SerializedName("merchant_id")
    private long merchantId;
    /**
     * merchant_name, number and sync_hash all start as empty strings, so they are non-null when
     * the JSON omits them.
     */
    @SerializedName("merchant_name")
    private String merchantName = "";
    private String number = "";
    private String notes;
    /**
     * The snake_case keys photo_back and photo_front need these annotations to reach the camelCase
     * string fields.
     */
    @SerializedName("photo_back")
    private String photoBack;
    @SerializedName("photo_front")
    private String photoFront;
    @SerializedName("sync_hash")
    private String syncHash = "";

    public final String getCodeFormat() {
        return codeFormat;
    }
    public final long getMerchantId() {
        return merchantId;
    }
    public final String getMerchantName() {
        return merchantName;
    }
    public final String getNotes() {
        return notes;
    }
    public final String getNumber() {
        return number;
    }
    public final String getPhotoBack() {
        return photoBack;
    }
    public final String getPhotoFront() {
        return photoFront;
    }
    public final String getSyncHash() {
        return syncHash;
    }

    public final void setCodeFormat(String codeFormat) {
        this.codeFormat = codeFormat;
    }
    public final void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }
    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
    public final void setNotes(String notes) {
        this.notes = notes;
    }
    public final void setNumber(String number) {
        this.number = number;
    }
    public final void setPhotoBack(String photoBack) {
        this.photoBack = photoBack;
    }
    public final void setPhotoFront(String photoFront) {
        this.photoFront = photoFront;
    }
    public final void setSyncHash(String syncHash) {
        this.syncHash = syncHash;
    }

    /**
     * Prints only the id and sync hash, so the number and notes stay out of the string.
     */
    @Override
    public String toString() {
        return "SyncPlastic(id=" + getId() + ", syncHash='" + syncHash + "')";
    }
}
