/*
 * Carries one category from the categories feed. name maps to the JSON key of the same name and
 * stays empty when that key is absent.
 */
package com.gardeno.android.app.core.network;

public final class SyncCategory extends DelSyncModel {

    private String name = "";

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SyncCategory(id=" + getId() + ", name='" + name + "')";
    }

}
