package com.gardeno.android.app.product;

import com.gardeno.common.diff.Diffable;

public interface IAddon extends Diffable {
    /**
     * AddonAdapter returns this value as the stable item id for the row.
     */
    Long getId();
}
