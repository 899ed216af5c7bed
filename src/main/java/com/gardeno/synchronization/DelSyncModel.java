package com.gardeno.synchronization;

/**
 * A synchronizable model with support for setting active/deleted status
 */
public interface DelSyncModel extends SyncModel {
    public boolean isActive();
    public boolean isDeleted();
    /**
     * Active and deleted are separate flags, and neither setter shown here changes the other.
     */
    void setActive(boolean active);
    void setDeleted(boolean deleted);
}
