/*
 * Adds active and deleted flags, under their JSON names, to the sync model base so synchronization
 * code can filter or remove records.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public abstract  class DelSyncModel extends SyncModel implements com.gardeno.synchronization.DelSyncModel {

    /**
     * Defaults to true, so a payload without is_active counts as active, while is_deleted defaults
     * to false.
     */
    @SerializedName("is_active")
    private boolean isActive = true;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
    }

}
