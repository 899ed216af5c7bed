/*
 * Holds one item from the preorder items feed: its category, merchant, group and parent links,
 * places, name, description, image and price.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncProduct extends DelSyncModel {

    @SerializedName("category_id")
    private long categoryId;
    /**
     * The JSON key is merchant_id, but the field and accessors say companyId, as on SyncOffer and
     * SyncPlace.
     */
    @SerializedName("merchant_id")
    private long companyId;
    private String description;
    /**
     * These are primitives, so a missing group_id or parent_id reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("is_group")
    private boolean isGroup;
    @SerializedName("group_id")
    private long groupId;
    private String image;
    private String name;
    @SerializedName("parent_id")
    private long parentId;
    /**
     * Holds string entries, the same shape as the places on SyncOffer.
     */
    private String[] places;
    /**
     * The price is a string as sent, so any arithmetic has to parse it first.
     */
    private String price;

    public final long getCategoryId() {
        return categoryId;
    }
    public final long getCompanyId() {
        return companyId;
    }
    public final String getDescription() {
        return description;
    }
    public final boolean isGroup() {
        return isGroup;
    }
    public final long getGroupId() {
        return groupId;
    }
    public final String getImage() {
        return image;
    }
    public final String getName() {
        return name;
    }
    public final long getParentId() {
        return parentId;
    }
    public final String[] getPlaces() {
        return places;
    }
    public final String getPrice() {
        return price;
    }

    public final void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setGroup(boolean group) {
        isGroup = group;
    }
    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }
    public final void setImage(String image) {
        this.image = image;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }
    public final void setPlaces(String[] places) {
        this.places = places;
    }
    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * Prints only the id, company and name.
     */
    @Override
    public String toString() {
        return "SyncProduct(id=" + getId() + ", companyId=" + companyId + ", name=" + name + ")";
    }
}
