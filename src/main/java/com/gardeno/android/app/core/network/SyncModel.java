/*
 * Base class holding the id and the date_updated timestamp for SyncCard and SyncStamp. The
 * interface it implements shares its simple name, so the implements clause spells out the full
 * package.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public abstract class SyncModel implements com.gardeno.synchronization.SyncModel {

    private long id;
    @SerializedName("date_updated")
    private long updateTime;

    @Override
    public long getId() {
        return id;
    }
    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }
    @Override
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
