/*
 * Holds one place from the locations feed: address, lat and lng, telephone, logo, work hours and
 * its preorder settings. companyId ties it to a company.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncPlace extends DelSyncModel {

    private String address;
    @SerializedName("company_id")
    private long companyId;
    @SerializedName("is_receiving_orders")
    private boolean isReceivingOrders;
    /**
     * lat and lng are kept as strings exactly as sent. Any numeric use has to parse them and cope
     * with null or malformed values.
     */
    private String lat;
    private String lng;
    private String logo;
    private String name;
    /**
     * When their keys are missing, preOrderAcceptFuture defaults to false and preOrderMinTime to
     * 10. The 10 is only the field initializer, and any value in the JSON replaces it.
     */
    @SerializedName("preorder_accept_future")
    private boolean preOrderAcceptFuture;
    @SerializedName("preorder_min_time")
    private int preOrderMinTime = 10;
    private String telephone;
    /**
     * Read from the nested work_hours object; null when the key is absent.
     */
    @SerializedName("work_hours")
    private WorkHours workHours;

    public final String getAddress() {
        return address;
    }
    public final long getCompanyId() {
        return companyId;
    }
    public final String getLat() {
        return lat;
    }
    public final String getLng() {
        return lng;
    }
    public final String getLogo() {
        return logo;
    }
    public final String getName() {
        return name;
    }
    /**
     * Named with get rather than is, unlike isReceivingOrders, so both prefixes occur among this
     * class's boolean getters.
     */
    public final boolean getPreOrderAcceptFuture() {
        return preOrderAcceptFuture;
    }
    public final int getPreOrderMinTime() {
        return preOrderMinTime;
    }
    public final String getTelephone() {
        return telephone;
    }
    public final WorkHours getWorkHours() {
        return workHours;
    }
    public final boolean isReceivingOrders() {
        return isReceivingOrders;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
    public final void setLat(String lat) {
        this.lat = lat;
    }
    public final void setLng(String lng) {
        this.lng = lng;
    }
    public final void setLogo(String logo) {
        this.logo = logo;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final void setPreOrderAcceptFuture(boolean preOrderAcceptFuture) {
        this.preOrderAcceptFuture = preOrderAcceptFuture;
    }
    public final void setPreOrderMinTime(int preOrderMinTime) {
        this.preOrderMinTime = preOrderMinTime;
    }
    public final void setReceivingOrders(boolean receivingOrders) {
        isReceivingOrders = receivingOrders;
    }
    public final void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public final void setWorkHours(WorkHours workHours) {
        this.workHours = workHours;
    }

    /**
     * Prints only the id, company and address; name, telephone and the other fields are left out.
     */
    @Override
    public String toString() {
        return "SyncPlace(id=" + getId() + ", companyId=" + companyId + ", address=" + address + ")";
    }
}
