package com.gardeno.synchronization;

/**
 * Defines a synchronizable model with an ID and an update timestamp.
 */
public interface SyncModel {
    /**
     * Both id and update time are mutable, so implementations must allow them to be reassigned.
     */
    public long getId();
    public long getUpdateTime();
    void setId(long id);
    void setUpdateTime(long time);
}
