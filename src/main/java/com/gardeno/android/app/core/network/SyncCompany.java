/*
 * Holds one company from the merchants feed, with a billing customer id, category, country,
 * currency, logo and name.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncCompany extends DelSyncModel {

    /**
     * The field name differs from the JSON key billing_customer_id, so a key rename touches only
     * this annotation.
     */
    @SerializedName("billing_customer_id")
    private String billingId;
    /**
     * Boxed Long rather than long, so a missing or null category_id stays null instead of becoming
     * 0. Callers that unbox it must check for null first.
     */
    @SerializedName("category_id")
    private Long categoryId;
    private String country;
    private String currency;
    private String logo;
    private String name;

    public final String getBillingId() {
        return billingId;
    }
    public final Long getCategoryId() {
        return categoryId;
    }
    public final String getCountry() {
        return country;
    }
    public final String getCurrency() {
        return currency;
    }
    public final String getLogo() {
        return logo;
    }
    public final String getName() {
        return name;
    }

    public final void setBillingId(String billingId) {
        this.billingId = billingId;
    }
    public final void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
    public final void setCountry(String country) {
        this.country = country;
    }
    public final void setCurrency(String currency) {
        this.currency = currency;
    }
    public final void setLogo(String logo) {
        this.logo = logo;
    }
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SyncCompany(id=" + getId() + ", name=" + name + ")";
    }
}
