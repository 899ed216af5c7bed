/*
 * Carries one offer from the campaigns feed: its company, expiry, description, image, places,
 * price, tags, type and stamp count. Repeatability defaults to on.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncOffer extends DelSyncModel {

    /**
     * Two keys here differ from the field names: company_id fills companyId and date_expire fills
     * dateExpiry.
     */
    @SerializedName("company_id")
    private long companyId;
    @SerializedName("date_expire")
    private long dateExpiry;
    private String description;
    /**
     * Gson builds this from the nested JSON object under image and leaves it null when the key is
     * absent.
     */
    private Image image;
    /**
     * Places arrive as strings, not numbers. The getter returns this same array rather than a
     * copy.
     */
    private String[] places;
    private String price;
    /**
     * Defaults to true, so an offer whose JSON omits is_repeatable reads as repeatable.
     */
    @SerializedName("is_repeatable")
    private boolean isRepeatable = true;
    @SerializedName("stamps_count")
    private int stampsCount;
    private String[] tags;
    private String title;
    /**
     * Starts empty rather than null, so callers can compare it without a null check when type is
     * missing.
     */
    private String type = "";

    public final long getCompanyId() {
        return companyId;
    }
    public final long getDateExpiry() {
        return dateExpiry;
    }
    public final String getDescription() {
        return description;
    }
    public final Image getImage() {
        return image;
    }
    public final String[] getPlaces() {
        return places;
    }
    public final String getPrice() {
        return price;
    }
    public final boolean isRepeatable() {
        return isRepeatable;
    }
    public final int getStampsCount() {
        return stampsCount;
    }
    public final String[] getTags() {
        return tags;
    }
    public final String getTitle() {
        return title;
    }
    public final String getType() {
        return type;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
    public final void setDateExpiry(long dateExpiry) {
        this.dateExpiry = dateExpiry;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setImage(Image image) {
        this.image = image;
    }
    public final void setPlaces(String[] places) {
        this.places = places;
    }
    public final void setPrice(String price) {
        this.price = price;
    }
    public final void setRepeatable(boolean repeatable) {
        isRepeatable = repeatable;
    }
    public final void setStampsCount(int stampsCount) {
        this.stampsCount = stampsCount;
    }
    public final void setTags(String[] tags) {
        this.tags = tags;
    }
    public final void setTitle(String title) {
        this.title = title;
    }
    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SyncOffer(id=" + getId() + ", companyId=" + companyId + ", title=" + title + ")";
    }
}
