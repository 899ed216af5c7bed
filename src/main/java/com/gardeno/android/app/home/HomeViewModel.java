package com.gardeno.android.app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.pref.Session;

import ru.terrakok.cicerone.Router;

public final class HomeViewModel extends ViewModel {
  private final Session session;
  private final Router router;

  public HomeViewModel(Session session, Router router) {
    this.session = session;
    this.router = router;
  }

  /**
   * Always returns true. Picking the item that is already selected calls router.backTo(null) instead of
   * navigating again. An id with no case is still stored but routes nowhere.
   */
  public final boolean onNavigationItemSelected(int itemId) {
    Integer selectedValue = (Integer)_selectedItemId.getValue();
    // The stored value starts null, so the first selection always routes.
    if (selectedValue == null || selectedValue != itemId) {
      _selectedItemId.setValue(itemId);
      switch (itemId) {
        case R.id.navigation_places:
          router.newRootScreen(Screens.Places.INSTANCE);
          break;
        case R.id.navigation_wallet:
          router.newRootScreen(Screens.Wallet.INSTANCE);
          break;
        case R.id.navigation_chats:
          router.newRootScreen(Screens.Chats.INSTANCE);
          break;
        case R.id.navigation_offers:
          router.newRootScreen(Screens.Offers.INSTANCE);
          break;
        case R.id.navigation_profile:
          // Guests get the auth screen on top of the profile
          if (session.isGuestMode()) {
            // Returns early so a guest never reaches router.newRootScreen(Profile).
            router.newRootChain(Screens.Profile.INSTANCE, new Screens.Auth(false));
            return true;
          }
          router.newRootScreen(Screens.Profile.INSTANCE);
          break;
      }
      return true;
    }
    router.backTo(null);
    return true;
  }

  private final MutableLiveData<Integer> _selectedItemId = new MutableLiveData();
}
