/*
 * Holds the state behind a card's stamp grid. The fragment sets a Card and a DetailOffer, and the
 * view model turns them, plus the stamps loaded for that card, into a list of CardStamp slots, a
 * must-buy flag and one-shot Event values for reminders, stamp info and purchase navigation.
 * Setting the card switches the stamp source to stampsInter.loadStamps for that card, and each
 * loaded list rebuilds the slots through createCardStamps using the current offer type. Until
 * stamps arrive, setCard and setOffer publish placeholder slots built from the card's own stamp
 * counter. Taps go through clickOnStamp and clickPurchase, which either emit events or navigate
 * via the Router, while network and sync state come from Session observers.
 */
package com.gardeno.android.app.offer.cards.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.OfferCard;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.stripepayments.Purchase;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.LiveDataKt;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CardViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "CardViewModel";
    private final Session session;
    /**
     * Written only by networkObserver; refresh and clickOnStamp read it to decide what to do
     * offline.
     */
    private boolean isNetworkConnected;
    private final MediatorLiveData<Boolean> _refreshing;
    /**
     * Written both directly by setCard and setOffer with placeholder slots and, while observed, by
     * the loaded-stamps source added in the constructor; the last write wins.
     */
    private final MediatorLiveData<List<CardStamp>> _cardStamps;
    /**
     * Recomputed only in setCard and setOffer; clickOnStamp reads it to turn empty-slot taps into
     * clickPurchase.
     */
    private final MutableLiveData<Boolean> _shouldBeBought;
    private final MutableLiveData<Event<Boolean>> _showLockedRewardReminder;
    private final MutableLiveData<Event<Boolean>> _showUnverifiedStampReminder;
    private final MutableLiveData<Event<Boolean>> _showLockedPrepaidReminder;
    private final MutableLiveData<Event<Stamp>> _showStampInfo;
    private final MutableLiveData<Event<Purchase>> _navigateToPurchaseEvent;
    private final MutableLiveData<Card> _card;
    private final MutableLiveData<DetailOffer> _offer;
    private final Router router;
    /**
     * Stamps for the current card, re-sourced whenever _card changes; clickOnStamp ignores taps
     * while its value is null.
     */
    private final LiveData<List<Stamp>> stamps;
    private final StampsInteractor stampsInter;
    private final Observer<Boolean> networkObserver;

    public final LiveData<Boolean> getRefreshing() {
        return (LiveData<Boolean>) this._refreshing;
    }

    public final LiveData<Card> getCard() {
        return (LiveData<Card>) this._card;
    }

    /**
     * Does nothing when the new card equals the current one, so rebinding the same card causes no
     * rebuild and no extra must-buy emission.
     */
    public final void setCard(Card card) {
        Card oldCard = (Card) this.getCard().getValue();
        if (!Intrinsics.areEqual(oldCard, card)) {
            DebugLog.debug(TAG, "setCard: set new card, old = " + oldCard + ", new = " + card);
            // Placeholder slots are rebuilt only when the sync hash changes, e.g. going from no
            // card to a card with a hash; a card differing only in other fields keeps the current
            // slots. This runs before _card changes, so stamps loaded for the new card arrive
            // after the placeholders.
            if (!Intrinsics.areEqual(oldCard != null ? oldCard.getSyncHash() : null, card != null ? card.getSyncHash() : null)) {
                DetailOffer currentOffer = (DetailOffer) this.getOffer().getValue();
                this._cardStamps.setValue(this.createCardStamps(currentOffer != null ? currentOffer.getType() : null, card, (List) null));
            }

            this._card.setValue(card);
            MutableLiveData shouldBeBoughtData = this._shouldBeBought;
            DetailOffer offer = (DetailOffer) this.getOffer().getValue();
            boolean mustBuy;
            Boolean shouldBeBought;
            // This path does not check isActiveNow: with a PREPAID offer, a null card, a null id
            // or id 0 gives true and any other id such as 42 gives false; a non-PREPAID offer, or
            // no offer yet, gives false.
            if (offer != null) {
                label70:
                {
                    if (offer.getType() == Offer.Type.PREPAID) {
                        label68:
                        {
                            // a prepaid card without a stored id (or with id 0) still has to be bought
                            if ((card != null ? card.getId() : null) != null) {
                                Long id = card.getId();
                                if (id == null || id.longValue() != 0L) {
                                    break label68;
                                }
                            }

                            mustBuy = true;
                            break label70;
                        }
                    }

                    mustBuy = false;
                }

                shouldBeBought = mustBuy;
            } else {
                shouldBeBought = false;
            }

            shouldBeBoughtData.setValue(shouldBeBought);
        }

    }

    public final LiveData<DetailOffer> getOffer() {
        return (LiveData<DetailOffer>) this._offer;
    }

    /**
     * Same equality guard as setCard; placeholder slots are rebuilt only when the offer type
     * changes, since the type is the only offer field createCardStamps uses.
     */
    public final void setOffer(DetailOffer offer) {
        DetailOffer oldOffer = (DetailOffer) this.getOffer().getValue();
        if (!Intrinsics.areEqual(oldOffer, offer)) {
            DebugLog.debug(TAG, "setOffer: set new offer, old = " + oldOffer + ", new = " + offer);
            if ((oldOffer != null ? oldOffer.getType() : null) != (offer != null ? offer.getType() : null)) {
                this._cardStamps.setValue(this.createCardStamps(offer != null ? offer.getType() : null, (Card) this.getCard().getValue(), (List) null));
            }

            this._offer.setValue(offer);
            MutableLiveData shouldBeBoughtData = this._shouldBeBought;
            Boolean shouldBeBought;
            if (offer != null) {
                // Needs the offer to be active at the current time in seconds and of type PREPAID,
                // and is then cleared when the current card has a non-null, non-zero id; e.g. an
                // active PREPAID offer with card id 0 gives true, with id 7 gives false.
                boolean mustBuy = offer.isActiveNow(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) && offer.getType() == Offer.Type.PREPAID;
                if (mustBuy) {
                    Card currentCard = (Card) this.getCard().getValue();
                    if ((currentCard != null ? currentCard.getId() : null) != null) {
                        Card latestCard = (Card) this.getCard().getValue();
                        Long id = latestCard != null ? latestCard.getId() : null;
                        if (id == null || id.longValue() != 0L) {
                            mustBuy = false;
                        }
                    }
                }

                shouldBeBought = mustBuy;
            } else {
                shouldBeBought = false;
            }

            shouldBeBoughtData.setValue(shouldBeBought);
        }

    }

    public final LiveData<List<CardStamp>> getCardStamps() {
        return (LiveData<List<CardStamp>>) this._cardStamps;
    }

    public final LiveData<Boolean> getShouldBeBought() {
        return (LiveData<Boolean>) this._shouldBeBought;
    }

    public final LiveData<Event<Boolean>> getShowLockedRewardReminder() {
        return (LiveData<Event<Boolean>>) this._showLockedRewardReminder;
    }

    public final LiveData<Event<Boolean>> getShowUnverifiedStampReminder() {
        return (LiveData<Event<Boolean>>) this._showUnverifiedStampReminder;
    }

    public final LiveData<Event<Boolean>> getShowLockedPrepaidReminder() {
        return (LiveData<Event<Boolean>>) this._showLockedPrepaidReminder;
    }

    public final LiveData<Event<Stamp>> getShowStampInfo() {
        return (LiveData<Event<Stamp>>) this._showStampInfo;
    }

    public final LiveData<Event<Purchase>> getNavigateToPurchaseEvent() {
        return (LiveData<Event<Purchase>>) this._navigateToPurchaseEvent;
    }

    /**
     * Acts only offline, ending the refresh indicator at once; online, _refreshing keeps following
     * the session's sync state fed in by the constructor.
     */
    public final void refresh() {
        if (!this.isNetworkConnected) {
            this._refreshing.setValue(false);
        }

    }

    /**
     * Guests get the locked-prepaid reminder with flag true instead of a purchase. Otherwise a
     * purchase event is emitted only if an offer is set, its price parses as a double and a
     * currency is present; e.g. "4.50" yields 4.5, while "free" parses to null and nothing is
     * emitted.
     */
    public final void clickPurchase() {
        if (this.session.isGuestMode()) {
            this._showLockedPrepaidReminder.setValue(new Event(true));
        } else {
            DetailOffer offer = (DetailOffer) this.getOffer().getValue();
            if (offer != null) {
                String price = offer.getPrice();
                Double amount;
                if (price != null) {
                    amount = StringsKt.toDoubleOrNull(price);
                } else {
                    amount = null;
                }

                String currency = offer.getCurrency();
                if (amount != null && currency != null) {
                    this._navigateToPurchaseEvent.setValue(new Event(new Purchase(offer.getId().longValue(), Card.class, amount.doubleValue(), currency, offer.getCompanyId(), (String) null)));
                }
            }

        }
    }

    /**
     * A null card is ignored; otherwise the card is handed to stampsInter.
     */
    public final void onCardPurchased(Card card) {
        if (card != null) {
            this.stampsInter.addPrepaidCard(card);
        }

    }

    /**
     * Ignores the tap unless the stamp, the loaded stamp list, the card and the offer are all
     * present.
     */
    public final void clickOnStamp(CardStamp stamp) {
        if (stamp != null) {
            List stampList = (List) this.stamps.getValue();
            if (stampList != null) {
                Card card = (Card) this.getCard().getValue();
                if (card != null) {
                    DetailOffer offer = (DetailOffer) this.getOffer().getValue();
                    if (offer != null) {
                        boolean guestMode = this.session.isGuestMode();
                        MutableLiveData target;
                        Event event;
                        // A slot with a transaction maps back to the first loaded Stamp with an
                        // equal transaction. If none matches, the tap is dropped; a verified match
                        // opens its info, and an unverified one shows the reminder carrying the
                        // guest flag.
                        if (stamp.getTransaction() != null) {
                            Object found;
                            label122:
                            {
                                Iterable iterable = (Iterable) stampList;
                                Iterator iterator = iterable.iterator();

                                while (true) {
                                    if (iterator.hasNext()) {
                                        Object candidate = iterator.next();
                                        if (!Intrinsics.areEqual(((Stamp) candidate).getTransaction(), stamp.getTransaction())) {
                                            continue;
                                        }

                                        found = candidate;
                                        break label122;
                                    }

                                    found = null;
                                    break;
                                }
                            }

                            Stamp matchingStamp = (Stamp) found;
                            if (matchingStamp == null) {
                                return;
                            }

                            if (matchingStamp.isVerified()) {
                                target = this._showStampInfo;
                                event = new Event<Stamp>(matchingStamp);
                            } else {
                                target = this._showUnverifiedStampReminder;
                                event = new Event<Boolean>(guestMode);
                            }

                            target.setValue(event);
                        } else {
                            // Empty slot: a missing must-buy value counts as false, and while
                            // buying is still required the tap starts the purchase instead of a
                            // scan.
                            Boolean shouldBeBought = (Boolean) this.getShouldBeBought().getValue();
                            boolean mustBuy = shouldBeBought != null ? shouldBeBought.booleanValue() : false;
                            if (mustBuy) {
                                this.clickPurchase();
                            } else {
                                label142:
                                {
                                    // The reward slot is the last one, e.g. position 9 of 10
                                    // stamps. An empty loaded list counts as all verified, so a
                                    // signed-in user is let through.
                                    if (offer.getType() == Offer.Type.SIMPLE && stamp.getPosition() + 1 == card.getStampsCount()) {
                                        // the reward stamp stays locked for guests and while any stamp is unverified
                                        label123:
                                        {
                                            if (!guestMode) {
                                                Iterable iterable = (Iterable) stampList;
                                                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                                    Iterator iterator = iterable.iterator();

                                                    while (iterator.hasNext()) {
                                                        if (!((Stamp) iterator.next()).isVerified()) {
                                                            break label123;
                                                        }
                                                    }
                                                }

                                                break label142;
                                            }
                                        }

                                        this._showLockedRewardReminder.setValue(new Event(guestMode));
                                        return;
                                    }
                                }

                                // Offline PREPAID taps show the prepaid reminder with flag false,
                                // unlike the guest case in clickPurchase, which sends true.
                                if (offer.getType() == Offer.Type.PREPAID && !this.isNetworkConnected) {
                                    target = this._showLockedPrepaidReminder;
                                    event = new Event<Boolean>(false);
                                    target.setValue(event);
                                } else {
                                    // Otherwise opens the scan screen with the card, the offer
                                    // type and the slot's count, which is its place among the
                                    // empty slots counted from 1.
                                    this.router.navigateTo((Screen) (new Screens.StampScan(new OfferCard(card, offer.getType()), stamp.getCount())));
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onCleared() {
        // observeForever is not tied to a lifecycle, so without this removal the session would
        // keep holding and calling this view model after it is cleared.
        this.session.isNetworkConnected().removeObserver(this.networkObserver);
        super.onCleared();
    }

    /**
     * Builds exactly getStampsCount() slots, or an empty list when the type or card is missing or
     * the count is not positive. With stampList null it fills the first card.getStamps() slots
     * with placeholders, which guests see as unverified. Otherwise the leading slots come from
     * real stamps, and stamps past the count are ignored.
     */
    private final List<CardStamp> createCardStamps(Offer.Type type, Card card, List<Stamp> stampList) {
        DebugLog.debug("CardViewModel", "createCardStamps: stamps = " + stampList);
        if (type != null && card != null && card.getStampsCount() > 0) {
            List result = (List) (new ArrayList(card.getStampsCount()));
            // size marks the first empty slot; when a list is given, its length wins over the
            // card's own counter.
            int size = stampList != null ? stampList.size() : card.getStamps();
            int position = 0;

            for (int stampsCount = card.getStampsCount(); position < stampsCount; ++position) {
                Triple stampInfo;
                int iconRes;
                if (position < size) {
                    Stamp stamp;
                    if (stampList != null) {
                        stamp = (Stamp) stampList.get(position);
                    } else {
                        stamp = null;
                    }

                    // A null element inside a real list falls back to the same placeholder values.
                    if (stamp != null) {
                        stampInfo = new Triple(stamp.getCreateTime(), stamp.isVerified(), stamp.getTransaction());
                    } else {
                        stampInfo = new Triple(0L, !this.session.isGuestMode(), "");
                    }
                } else {
                    stampInfo = new Triple(0L, false, (Object) null);
                }

                long createTime = ((Number) stampInfo.getFirst()).longValue();
                boolean verified = ((Boolean) stampInfo.getSecond()).booleanValue();
                String transaction = (String) stampInfo.getThird();
                // Enabled when the slot is empty, when it holds a real unverified stamp, or for
                // any PREPAID slot; placeholder and verified slots of other offer types stay
                // disabled.
                boolean enabled = transaction == null || stampList != null && !verified || type == Offer.Type.PREPAID;
                // Icon priority: verified, then pending transaction, then the last slot of a
                // non-PREPAID card, else no icon (0).
                if (verified) {
                    iconRes = R.drawable.ic_done;
                } else if (transaction != null) {
                    iconRes = R.drawable.ic_sync_problem;
                } else if (type != Offer.Type.PREPAID && position == card.getStampsCount() - 1) {
                    iconRes = R.drawable.ic_simple;
                } else {
                    iconRes = 0;
                }

                int textRes;
                // Only the first empty slot gets the action text, unless it is the last slot of a
                // non-PREPAID card, which shows the reward icon instead.
                if (position == size && (type == Offer.Type.PREPAID || position != card.getStampsCount() - 1)) {
                    textRes = R.string.offer_detail_stamp_action;
                } else {
                    textRes = 0;
                }

                // createTime is multiplied by 1000, turning stored seconds into milliseconds for
                // date formatting. Empty slots are counted from 1, e.g. with 3 stamps and 6 slots,
                // positions 3, 4 and 5 get 1, 2 and 3, while filled slots get 0.
                result.add(new CardStamp(position, transaction, enabled, iconRes, textRes, createTime * 1000L, position >= size ? position - size + 1 : 0));
            }

            return result;
        } else {
            return (List) CollectionsKt.emptyList();
        }
    }

    /**
     * Wires the streams once: stamps follow the card, slots follow the stamps, refreshing mirrors
     * the session's sync state, and network state is observed for the view model's whole life.
     */
    public CardViewModel(Session session, Router router, StampsInteractor stampsInter) {
        super();
        this.session = session;
        this.router = router;
        this.stampsInter = stampsInter;
        // Assumes online until the session's first network value arrives.
        this.isNetworkConnected = true;
        this._refreshing = new MediatorLiveData();
        this._cardStamps = new MediatorLiveData();
        this._shouldBeBought = new MutableLiveData();
        this._showLockedRewardReminder = new MutableLiveData();
        this._showUnverifiedStampReminder = new MutableLiveData();
        this._showLockedPrepaidReminder = new MutableLiveData();
        this._showStampInfo = new MutableLiveData();
        this._navigateToPurchaseEvent = new MutableLiveData();
        this._card = new MutableLiveData();
        this._offer = new MutableLiveData();
        LiveData cardData = this.getCard();
        Function1 stampsLoader = (Function1) (new CardViewModel.StampsLoader());
        // The loader re-runs for every new card value, so the stamps follow the latest card.
        LiveData loadedStamps = LiveDataKt.distinct(LiveDataKt.switchMap(cardData, stampsLoader));
        this.stamps = loadedStamps;
        this.networkObserver = (Observer) (new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean isConnected) {
                DebugLog.debug("CardViewModel", "onChanged(network): isConnected = " + isConnected);
                CardViewModel model = CardViewModel.this;
                model.isNetworkConnected = isConnected.booleanValue();
            }
        });
        // MediatorLiveData listens to its sources only while it has active observers, so slots
        // rebuilt from loaded stamps reach _cardStamps only while getCardStamps() is observed.
        this._cardStamps.addSource(loadedStamps, (Observer) (new Observer<List<Stamp>>() {
            @Override
            public final void onChanged(List<Stamp> stampList) {
                DebugLog.debug("CardViewModel", "onChanged(stamps): " + stampList);
                MediatorLiveData cardStamps = CardViewModel.this._cardStamps;
                CardViewModel model = CardViewModel.this;
                DetailOffer offer = (DetailOffer) model.getOffer().getValue();
                cardStamps.setValue(model.createCardStamps(offer != null ? offer.getType() : null, (Card) CardViewModel.this.getCard().getValue(), stampList));
            }
        }));
        // Like the stamps source, sync state flows into _refreshing only while it is observed.
        this._refreshing.addSource((LiveData) this.session.isSyncActive(), (Observer) (new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isActive) {
                DebugLog.debug("CardViewModel", "onChanged(sync): isActive = " + isActive);
                CardViewModel.this._refreshing.setValue(isActive);
            }
        }));
        this.session.isNetworkConnected().observeForever(this.networkObserver);
    }

    /**
     * Maps a card to its stamp LiveData from stampsInter; a null card maps to null rather than to
     * a source.
     */
    final class StampsLoader extends Lambda<LiveData<List<Stamp>>> implements Function1<Card, LiveData<List<Stamp>>> {
        @Override
        public final LiveData<List<Stamp>> invoke(Card card) {
            return card != null ? CardViewModel.this.stampsInter.loadStamps(card) : null;
        }

        StampsLoader() {
            super(1);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
