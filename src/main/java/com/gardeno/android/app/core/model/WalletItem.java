/*
 * Read-only view shared by wallet entries: id, company name and logo, description, offer type and
 * update timestamp.
 */
package com.gardeno.android.app.core.model;

import com.gardeno.android.app.core.Identifiable;
import com.gardeno.android.app.core.db.Offer;

public interface WalletItem extends Identifiable {
    Long getId();

    String getCompanyName();

    String getCompanyLogo();

    String getDescription();

    Offer.Type getType();

    long getUpdateTime();
}
