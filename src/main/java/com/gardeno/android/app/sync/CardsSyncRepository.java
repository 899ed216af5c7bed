/*
 * Adapts the cards table to the shared sync base class. The constructor gives the base class the
 * cards DAO and the user preferences, and this class reports SyncCard as the model class and
 * "cards" as the preference tag. It also turns each network SyncCard into a stored Card whose hash
 * depends on the session.
 */
package com.gardeno.android.app.sync;

import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncTimePreferences;

public final class CardsSyncRepository extends BaseSyncRepository<SyncCard, Card> {

    private final Class<SyncCard> modelClass;

    private final String prefTag;

    private final Session session;

    public CardsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, UserPreferences syncPrefs, Session session) {
        super(apiProvider, (SyncDao) gardeNoDb.cardsDao(), (SyncTimePreferences) syncPrefs);
        this.session = session;
        this.modelClass = SyncCard.class;
        this.prefTag = "cards";
    }

    @Override
    public Class<SyncCard> getModelClass() {
        return this.modelClass;
    }

    @Override
    public String getPrefTag() {
        return this.prefTag;
    }

    @Override
    public Card transform(SyncCard model) {
        // The id is boxed to Long for the Card constructor, and the remaining values are copied
        // from the network model in constructor order.
        Card result = new Card(Long.valueOf(model.getId()), model.getSyncHash(), model.getOfferId(), model.getStamps(), model.getStampsCount(), model.getUpdateTime());
        // The hash can only be set once the Card exists, because createHash is called on the card
        // itself; it takes the salt from the current session on each call.
        result.setHash(result.createHash(this.session.getHashSalt()));
        return result;
    }
}
