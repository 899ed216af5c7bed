/*
 * Holds the stamp cards, selected position, loading flag and action prompt for one offer. setOffer
 * stores the offer and, when its id changes, clears the list and sets offerId. A switchMap on
 * offerId then loads incomplete cards from stampsInter. Each loaded list is sorted by stamps, may
 * get a zero-stamp placeholder card at index 0 and is published to _cards, and the first fill also
 * picks the start position. A separate observer on the offer and the guest flag picks the
 * ActionState. clickOnAction turns that state into navigation or an email request, and
 * onEmailSelected then emits a Purchase event.
 */
package com.gardeno.android.app.offer.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.model.ActionState;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.utils.Utils;
import com.gardeno.common.ResourceString;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.stripepayments.Purchase;
import com.gardeno.util.DebugLog;

import ru.terrakok.cicerone.Router;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CardsViewModel extends ViewModel {

    private static final String TAG = "CardsViewModel";

    public static final Companion Companion = new Companion();

    private final UserPreferences userPrefs;
    private final Session session;
    private final Router router;
    private final StampsInteractor stampsInter;

    /**
     * Set by setSelectedCard and read only when the list is first filled with more than one card;
     * it is then cleared whether or not a card matched.
     */
    private String selectedCardSyncHash;

    /**
     * Used as trigger to load incomplete cards for particular offer despite other changes
     * of the offer
     */
    private final MutableLiveData<Long> offerId = new MutableLiveData<>();
    /**
     * Changes that keep the same id only re-run the placeholder logic on the current list; they do
     * not trigger a reload.
     */
    private final MutableLiveData<DetailOffer> offer = new MutableLiveData<>();

    /**
     * Fed by the switchMap source below; it is null after an offer id change until the new load
     * delivers.
     */
    private final MediatorLiveData<List<Card>> _cards = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> _currentPosition = new MediatorLiveData<>();
    /**
     * Set true when a load starts and false whenever any list arrives, including the immediate
     * empty list for an untyped offer.
     */
    private final MutableLiveData<Boolean> _loading = new MutableLiveData<>();

    /**
     * Holds one of the three fixed instances below, or null; clickOnAction tells them apart by
     * comparing against these fields.
     */
    private final MediatorLiveData<ActionState> _actionState = new MediatorLiveData<>();
    private final ActionState updateActionState = new ActionState(
            new ResourceString(R.string.offer_detail_update_action),
            new ResourceString(R.string.offer_detail_update_description),
            R.drawable.ic_lock
    );
    private final ActionState giftActionState = new ActionState(
            new ResourceString(R.string.offer_detail_gift_action),
            new ResourceString(R.string.offer_detail_gift_description),
            null
    );
    private final ActionState loginActionState = new ActionState(
            new ResourceString(R.string.offer_detail_login_action),
            new ResourceString(R.string.offer_detail_login_description),
            null
    );

    private final MutableLiveData<Event<Unit>> _showEmailSelect = new MutableLiveData<>();
    /**
     * The event wrapper lets each purchase or email request be handled once by the UI.
     */
    private final MutableLiveData<Event<Purchase>> _navigateToPurchaseEvent = new MutableLiveData<>();

    public CardsViewModel(UserPreferences userPrefs, Session session, Router router, StampsInteractor stampsInter) {
        Intrinsics.checkParameterIsNotNull(userPrefs, "userPrefs");
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(stampsInter, "stampsInter");
        this.userPrefs = userPrefs;
        this.session = session;
        this.router = router;
        this.stampsInter = stampsInter;

        // Every new offerId swaps the source feeding _cards, so a list from an earlier offer is
        // not applied after the switch.
        LiveDataKt.addAsSourceTo(
                LiveDataKt.switchMap((LiveData<Long>) offerId, new Function1<Long, LiveData<List<Card>>>() {
                    @Override
                    public final LiveData<List<Card>> invoke(Long offerId) {
                        // Loads only for an offer with a type; otherwise it yields an empty list,
                        // which still runs through the placeholder step below.
                        if (offerId != null && offer.getValue() != null && offer.getValue().getType() != null) {
                            _loading.setValue(true);
                            return stampsInter.loadIncompleteCards(offerId);
                        } else {
                            return new InitialValueLiveData<>(CollectionsKt.emptyList());
                        }
                    }
                }),
                _cards,
                new Function1<List<Card>, Unit>() {
                    @Override
                    public Unit invoke(List<Card> cards) {
                        Intrinsics.checkParameterIsNotNull(cards, "cards");
                        DebugLog.debug(TAG, "onChanged(cards): " + cards);
                        _loading.setValue(false);
                        // Ascending by stamp count, so stamps [3, 0, 5] become [0, 3, 5].
                        List<Card> sortedCards = CollectionsKt.sortedWith(cards, new Comparator<Card>() {
                            @Override
                            public final int compare(Card lhs, Card rhs) {
                                return ComparisonsKt.compareValues(lhs.getStamps(), rhs.getStamps());
                            }
                        });
                        // May drop a stale placeholder or insert one at index 0, returning a new
                        // list whenever it does.
                        List<Card> updatedCards = updateEmptyCardIfNeeded(offer.getValue(), sortedCards);
                        List<Card> value = _cards.getValue();
                        if (value == null) {
                            value = CollectionsKt.emptyList();
                        }
                        // Publishes only real changes, so identical reloads do not notify
                        // observers or touch the position.
                        if (!Intrinsics.areEqual(value, updatedCards)) {
                            boolean firstTimeInitialization;
                            // A first fill means the previous list was null or empty (as right
                            // after an offer id change) or held only the placeholder at its head.
                            if (!(value.isEmpty()) && value.get(0) != emptyCard) {
                                firstTimeInitialization = false;
                            } else {
                                firstTimeInitialization = true;
                            }
                            _cards.setValue(updatedCards);
                            // A single card leaves no position to choose.
                            if (firstTimeInitialization && updatedCards.size() > 1) {
                                Integer storedPosition = _currentPosition.getValue();
                                if (storedPosition == null) {
                                    storedPosition = -1;
                                }
                                int currentPosition = storedPosition;
                                // A pending selection takes priority; if no card has that hash,
                                // the position is left as it was.
                                if (selectedCardSyncHash != null) {
                                    int i = -1;
                                    Iterator<Card> iterator = updatedCards.iterator();
                                    int index = 0;
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        Card card = iterator.next();
                                        if (Intrinsics.areEqual(card.getSyncHash(), selectedCardSyncHash)) {
                                            i = index;
                                            break;
                                        }
                                        index++;
                                    }
                                    if (i >= 0) {
                                        _currentPosition.setValue(i);
                                    }
                                    selectedCardSyncHash = null;
                                } else {
                                    // With the placeholder at index 0, start on the first real
                                    // card; for [placeholder, card] the position becomes 1.
                                    if (updatedCards.get(0) == emptyCard) {
                                        _currentPosition.setValue(1);
                                    } else if (currentPosition >= 0 && updatedCards.size() > currentPosition) {
                                        _currentPosition.setValue(currentPosition);
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
        );

        // One observer serves both sources, so any change to the offer or to the guest flag
        // recomputes the prompt.
        Observer<Object> actionStateSource = new Observer<Object>() {
            @Override
            public final void onChanged(Object o) {
                DebugLog.debug(TAG, "onChange(actionStateSource): " + o);
                // The first time a non-guest user is seen with stamps not yet synced, the flag is
                // set before a manual sync is requested, so this runs only once.
                if (!userPrefs.isStampsSynced() && Intrinsics.areEqual(userPrefs.isGuest().getValue(), false)) {
                    userPrefs.setStampsSynced(true);
                    SyncUtils.requestManualSync(true);
                }
                // Priority: a missing or untyped offer shows update; otherwise a guest sees login;
                // otherwise an active prepaid offer shows gift; else null. A null guest value
                // counts as not guest.
                _actionState.setValue(offer.getValue() == null || offer.getValue().getType() == null
                        ? updateActionState // show update offers reminder
                        : (Intrinsics.areEqual(userPrefs.isGuest().getValue(), true)
                            ? loginActionState // show login reminder for guest
                            : (offer.getValue() != null && offer.getValue().getType() == Offer.Type.PREPAID
                                && offer.getValue().isActiveNow(
                                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                            ? giftActionState // show gift reminder for signed-in user with active prepaid offer
                            : null
                        )
                ));
            }
        };
        _actionState.addSource(offer, actionStateSource);
        _actionState.addSource(userPrefs.isGuest(), actionStateSource);
    }

    /**
     * The placeholder currently in the list; the cards callback compares list heads with it by
     * identity to detect a first fill. setOffer clears it when the offer id changes, and
     * updateEmptyCardIfNeeded clears it when the stamp capacity changes.
     */
    private Card emptyCard;

    /**
     * Reuses the current placeholder unless a card with the same sync hash is already in the list,
     * in which case a new one is made. It inserts into cards, so the caller must pass a mutable
     * list.
     */
    private void addEmptyCard(List<Card> cards, DetailOffer offer) {
        DebugLog.debug(TAG, "addEmptyCard: offer=" + offer);
        Card newEmptyCard = emptyCard;
        if (newEmptyCard != null) {
            if (CollectionsKt.any(cards, new Function1<Card, Boolean>() {
                        @Override
                        public Boolean invoke(Card card) {
                            return Intrinsics.areEqual(card.getSyncHash(), emptyCard.getSyncHash());
                        }
                    })) {
                newEmptyCard = null;
            }
            if (newEmptyCard == null) {
                newEmptyCard = createEmptyCard(offer);
            }
        } else {
            newEmptyCard = createEmptyCard(offer);
        }
        emptyCard = newEmptyCard;
        cards.add(0, newEmptyCard);
    }

    /**
     * Builds a card with zero stamps, the offer's stamp capacity and a creation time in seconds;
     * its sync hash combines the offer id, that time and the client id.
     */
    private Card createEmptyCard(DetailOffer offer) {
        int stamps = 0;
        long timestamp = System.currentTimeMillis() / 1000;
        String syncHash = Utils.generateSyncHash(offer.getId(), timestamp, session.getClientId());
        Card newEmptyCard = new Card(null, syncHash, offer.getId(),
                stamps, offer.getStampsCount(), timestamp);
        DebugLog.debug(TAG, "createEmptyCard: " + newEmptyCard);
        return newEmptyCard;
    }

    /**
     * SIMPLE needs a placeholder only while active and no card has zero stamps; PREPAID only while
     * no card has zero stamps; COUPON only with no cards; untyped or other types never. all() is
     * true on an empty list, so an active SIMPLE offer with no cards needs one, while stamps [0,
     * 2] do not. A list that already holds the zero-stamp placeholder reports false for SIMPLE and
     * PREPAID, so it is not added twice.
     */
    private boolean isEmptyCardNeeded(List<Card> cards, DetailOffer offer) {
        boolean needed;
        Offer.Type type = offer.getType();
        if (type != null) {
            switch (type) {
                case SIMPLE: {
                    // needed only while no card without stamps exists
                    needed = offer.isActiveNow(
                            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                            && kotlin.collections.CollectionsKt.all(cards,
                            new Function1<Card, Boolean>() {
                                @Override
                                public Boolean invoke(Card card) {
                                    return card.getStamps() != 0;
                                }
                            });
                } break;
                case COUPON: {
                    needed = cards.isEmpty();
                } break;
                case PREPAID: {
                    // needed only while no card without stamps exists
                    needed = CollectionsKt.all(cards,
                            new Function1<Card, Boolean>() {
                                @Override
                                public Boolean invoke(Card card) {
                                    return card.getStamps() != 0;
                                }
                            });
                } break;
                default:
                    needed = false;
            }
        } else {
            needed = false;
        }
        DebugLog.debug(TAG, "isEmptyCardNeeded: " + needed);
        return needed;
    }

    /**
     * If the offer's stamp capacity no longer matches the placeholder (say 10 versus 8), the old
     * one is removed and forgotten, and a new one with 8 is added if still needed. Otherwise the
     * input comes back untouched unless a placeholder is needed; in that case a mutable copy gets
     * one.
     */
    private List<Card> updateEmptyCardIfNeeded(DetailOffer offer, List<Card> cards) {
        Card emptyCard = this.emptyCard;
        if (offer != null && emptyCard != null && emptyCard.getStampsCount() != offer.getStampsCount()) {
            this.emptyCard = null;
            cards = CollectionsKt.toMutableList(cards);
            cards.remove(emptyCard);
            if (!isEmptyCardNeeded(cards, offer)) {
                return cards;
            }
        } else if (offer == null || !isEmptyCardNeeded(cards, offer)) {
            return cards;
        } else {
            cards = CollectionsKt.toMutableList(cards);
        }
        addEmptyCard(cards, offer);
        return cards;
    }

    public LiveData<List<Card>> getCards() {
        return _cards;
    }

    /**
     * Equal offers are ignored. The offer is set before offerId because the switchMap reads
     * offer's type when offerId changes. A new id clears the placeholder and the list so the next
     * load counts as a first fill.
     */
    public void setOffer(DetailOffer offer) {
        if (!Intrinsics.areEqual(this.offer.getValue(), offer)) {
            this.offer.setValue(offer);
            if (!Intrinsics.areEqual(offerId.getValue(), offer != null ? offer.getId() : null)) {
                emptyCard = null;
                _cards.setValue(null);
                offerId.setValue(offer != null ? offer.getId() : null);
            } else {
                List<Card> cards = _cards.getValue();
                if (cards != null) {
                    _cards.setValue(updateEmptyCardIfNeeded(offer, cards));
                }
            }
        }
    }

    public MutableLiveData<DetailOffer> getOffer() {
        return offer;
    }

    public LiveData<Integer> getCurrentPosition() {
        return _currentPosition;
    }

    /**
     * Skips equal values so observers are not notified again for the same position.
     */
    public void setCurrentPosition(int value) {
        if (_currentPosition.getValue() == null || _currentPosition.getValue() != value) {
            _currentPosition.setValue(value);
        }
    }

    public LiveData<Boolean> getLoading() {
        return _loading;
    }

    public LiveData<ActionState> getActionState() {
        return _actionState;
    }

    /**
     * Update opens the store. Login opens auth only while still a guest. Gift asks for an email
     * only for a signed-in user whose offer has a numeric price and a currency. A null state does
     * nothing.
     */
    public void clickOnAction() {
        ActionState actionState = _actionState.getValue();
        if (Intrinsics.areEqual(actionState, updateActionState)) {
            router.navigateTo(Screens.Store.INSTANCE);
        } else if (Intrinsics.areEqual(actionState, loginActionState)) {
            if (Intrinsics.areEqual(userPrefs.isGuest().getValue(), true)) {
                router.navigateTo(new Screens.Auth(false));
            }
        } else if (Intrinsics.areEqual(actionState, giftActionState)
                && Intrinsics.areEqual(userPrefs.isGuest().getValue(), false)) {
            DetailOffer offer = this.offer.getValue();
            if (offer != null) {
                String priceString = offer.getPrice();
                Double price = priceString != null ? StringsKt.toDoubleOrNull(priceString) : null;
                String currency = offer.getCurrency();
                if (price != null && currency != null) {
                    _showEmailSelect.setValue(new Event<>(Unit.INSTANCE));
                }
            }
        }
    }

    public LiveData<Event<Unit>> getShowEmailSelect() {
        return _showEmailSelect;
    }

    public LiveData<Event<Purchase>> getNavigateToPurchaseEvent() {
        return _navigateToPurchaseEvent;
    }

    /**
     * Re-reads the current offer and repeats the price and currency checks instead of relying on
     * the check made in clickOnAction.
     */
    public void onEmailSelected(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        DetailOffer offer = this.offer.getValue();
        if (offer != null) {
            String priceString = offer.getPrice();
            Double price = priceString != null ? StringsKt.toDoubleOrNull(priceString) : null;
            String currency = offer.getCurrency();
            if (price != null && currency != null) {
                _navigateToPurchaseEvent.setValue(new Event<>(
                   new Purchase(
                        offer.getId().longValue(),
                        Card.class,
                        price,
                        currency,
                        offer.getCompanyId(),
                        email
                )));
            }
        }
    }

    /**
     * Takes effect only if the next change to _cards is a first fill with more than one card.
     */
    public void setSelectedCard(String syncHash) {
        Intrinsics.checkParameterIsNotNull(syncHash, "syncHash");
        this.selectedCardSyncHash = syncHash;
    }

    public static final class Companion {

        private Companion() {}
    }
}
