package com.gardeno.android.app.di;

import com.gardeno.android.app.cart.CartFragment;
import com.gardeno.android.app.cart.CartFragment_MembersInjector;
import com.gardeno.android.app.cart.CartModule_ContributeCartFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.ChatsFragment;
import com.gardeno.android.app.chats.ChatsFragment_MembersInjector;
import com.gardeno.android.app.chats.ChatsModule_ContributeChatsFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.messages.MessagesFragment;
import com.gardeno.android.app.chats.messages.MessagesFragment_MembersInjector;
import com.gardeno.android.app.chats.messages.MessagesModule_ContributeMessagesFragment$gardeno_prodRelease;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.feedback.FeedbackFragment;
import com.gardeno.android.app.feedback.FeedbackFragment_MembersInjector;
import com.gardeno.android.app.feedback.FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeActivity_MembersInjector;
import com.gardeno.android.app.order.OrderFragment;
import com.gardeno.android.app.order.OrderFragment_MembersInjector;
import com.gardeno.android.app.order.OrderModule_ContributeOrderFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.PlasticFragment;
import com.gardeno.android.app.plastic.PlasticFragment_MembersInjector;
import com.gardeno.android.app.plastic.PlasticModule_ContributePlasticFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment_MembersInjector;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease;
import com.gardeno.android.app.profile.ChangeDialog_MembersInjector;
import com.gardeno.android.app.profile.ChangeEmailDialog;
import com.gardeno.android.app.profile.ChangePasswordDialog;
import com.gardeno.android.app.profile.ProfileFragment;
import com.gardeno.android.app.profile.ProfileFragment_MembersInjector;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeProfileFragment$gardeno_prodRelease;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;
import com.gardeno.android.app.wallet.WalletFragment;
import com.gardeno.android.app.wallet.WalletFragment_MembersInjector;
import com.gardeno.android.app.wallet.WalletModule_ContributeWalletFragment$gardeno_prodRelease;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Top-level component. The provider fields below are shared by the HomeActivity subcomponent and,
 * through it, by every nested fragment and dialog subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Must be assigned before any inject call. Injection calls get() on this field, and a null field
   * there throws a NullPointerException.
   */
  private Provider<AppPreferences> bindAppPreferencesProvider;

  /**
   * Used by the activity and by MessagesFragment only.
   */
  private Provider<Session> bindSessionProvider;

  /**
   * Shared by the activity and by every fragment except OrderFragment; the dialogs do not receive
   * it.
   */
  private Provider<Analytics> bindAnalyticsProvider;

  /**
   * Read only when a HomeActivity is injected. No fragment or dialog subcomponent here uses it.
   */
  private Provider<f.a.a.e_2> provideNavigatorHolder$gardeno_prodReleaseProvider;

  /**
   * Used by the activity and by both change dialogs, but by no fragment.
   */
  private Provider<UserPreferences> bindUserPreferencesProvider;

  /**
   * Subcomponent for one HomeActivity. Every fragment and dialog subcomponent below is an inner
   * class of it. Their injectors reach the activity-level fragment injector and view model factory
   * through HomeActivitySubcomponentImpl.this, while preferences, Session and Analytics come from
   * the app-level provider fields. Moving a nested class out to the top level would cut the first
   * link.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease
          .HomeActivitySubcomponent {

    /**
     * Members declared on BaseActivity are set before the HomeActivity ones, as in Dagger's
     * members injection, so values the subclass receives later can build on base fields already in
     * place. Returns the same instance it was handed.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Each provider is asked for a value at injection time, not when the subcomponent is built.
      // Whether two injections share one instance depends on how the binding is scoped, and this
      // class does not decide that.
      BaseActivity_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
      // The view model factory comes from a method call rather than a provider field. The same
      // method also serves every nested subcomponent.
      HomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      // Set last. Nothing else injected into the activity depends on it.
      HomeActivity_MembersInjector.injectNavigatorHolder(
          instance, provideNavigatorHolder$gardeno_prodReleaseProvider.get());
      return instance;
    }

    /**
     * Entry point for the activity. The instance returned by the private injector is dropped,
     * since the caller already holds it.
     */
    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    private final class OrderFragmentSubcomponentImpl
        implements OrderModule_ContributeOrderFragment$gardeno_prodRelease
            .OrderFragmentSubcomponent {
      /**
       * The fragment passed in is not kept, and the subcomponent holds no per-fragment state. All
       * binding happens in inject(), on whatever instance that call receives.
       */
      private OrderFragmentSubcomponentImpl(OrderFragment fragment) {}


      /**
       * OrderFragment receives no Analytics value here. Only the call below and its own view model
       * factory are applied, and the activity-level fragment injector is passed in first.
       */
      private OrderFragment injectOrderFragment(OrderFragment instance) {
        a.a.a.e_2.a(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        OrderFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(OrderFragment fragment) {
        injectOrderFragment(fragment);
      }
    }

    /**
     * Builder for the OrderFragment subcomponent. It must be seeded with the fragment before
     * build(), and each builder below follows the same two-step contract.
     */
    private final class OrderFragmentSubcomponentBuilder
        extends OrderModule_ContributeOrderFragment$gardeno_prodRelease
            .OrderFragmentSubcomponent.Builder {
      private OrderFragment seedInstance;

      @Override
      public OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent
          build() {
        // Throws IllegalStateException if seedInstance was never called, so a subcomponent never
        // exists without its fragment. Each build() call returns a new subcomponent over the same
        // seed.
        Preconditions.checkBuilderRequirement(seedInstance, OrderFragment.class);
        return new OrderFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(OrderFragment instance) {
        // Null is rejected here with a NullPointerException rather than left for build() to catch.
        // A second call replaces the first seed.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class CartFragmentSubcomponentImpl
        implements CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent {
      private CartFragmentSubcomponentImpl(CartFragment fragment) {}


      /**
       * Order is child fragment injector, then Analytics, then the fragment's own view model
       * factory. Base-class members go first, as in the activity.
       */
      private CartFragment injectCartFragment(CartFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        CartFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
      }
    }

    private final class CartFragmentSubcomponentBuilder
        extends CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent
            .Builder {
      private CartFragment seedInstance;

      @Override
      public CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, CartFragment.class);
        return new CartFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CartFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class FeedbackFragmentSubcomponentImpl
        implements FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
            .FeedbackFragmentSubcomponent {
      private FeedbackFragmentSubcomponentImpl(FeedbackFragment fragment) {}


      private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        FeedbackFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FeedbackFragment fragment) {
        injectFeedbackFragment(fragment);
      }
    }

    private final class FeedbackFragmentSubcomponentBuilder
        extends FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
            .FeedbackFragmentSubcomponent.Builder {
      private FeedbackFragment seedInstance;

      @Override
      public FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
          .FeedbackFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, FeedbackFragment.class);
        return new FeedbackFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(FeedbackFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChangeEmailDialog and ChangePasswordDialog both go through ChangeDialog_MembersInjector.
     * They receive user preferences and the view model factory, but no child fragment injector and
     * no Analytics. A member added to ChangeDialog reaches both dialogs.
     */
    private final class ChangeEmailDialogSubcomponentImpl
        implements ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
            .ChangeEmailDialogSubcomponent {
      private ChangeEmailDialogSubcomponentImpl(ChangeEmailDialog dialog) {}


      private ChangeEmailDialog injectChangeEmailDialog(ChangeEmailDialog instance) {
        ChangeDialog_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
        ChangeDialog_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChangeEmailDialog dialog) {
        injectChangeEmailDialog(dialog);
      }
    }

    private final class ChangeEmailDialogSubcomponentBuilder
        extends ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
            .ChangeEmailDialogSubcomponent.Builder {
      private ChangeEmailDialog seedInstance;

      @Override
      public ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
          .ChangeEmailDialogSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChangeEmailDialog.class);
        return new ChangeEmailDialogSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChangeEmailDialog instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injected exactly like ChangeEmailDialog, through the shared ChangeDialog members: user
     * preferences first, then the view model factory.
     */
    private final class ChangePasswordDialogSubcomponentImpl
        implements ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
            .ChangePasswordDialogSubcomponent {
      private ChangePasswordDialogSubcomponentImpl(ChangePasswordDialog dialog) {}


      private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
        ChangeDialog_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
        ChangeDialog_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChangePasswordDialog dialog) {
        injectChangePasswordDialog(dialog);
      }
    }

    private final class ChangePasswordDialogSubcomponentBuilder
        extends ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
            .ChangePasswordDialogSubcomponent.Builder {
      private ChangePasswordDialog seedInstance;

      @Override
      public ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
          .ChangePasswordDialogSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChangePasswordDialog.class);
        return new ChangePasswordDialogSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChangePasswordDialog instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ProfileFragmentSubcomponentImpl
        implements ProfileModule_ContributeProfileFragment$gardeno_prodRelease
            .ProfileFragmentSubcomponent {
      private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}


      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ProfileFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ProfileFragment fragment) {
        injectProfileFragment(fragment);
      }
    }

    private final class ProfileFragmentSubcomponentBuilder
        extends ProfileModule_ContributeProfileFragment$gardeno_prodRelease
            .ProfileFragmentSubcomponent.Builder {
      private ProfileFragment seedInstance;

      @Override
      public ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
        return new ProfileFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ProfileFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MessagesFragmentSubcomponentImpl
        implements MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
            .MessagesFragmentSubcomponent {
      private MessagesFragmentSubcomponentImpl(MessagesFragment fragment) {}


      private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        // MessagesFragment is the only fragment here that also receives Session. It is set after
        // the base-class members and before the view model factory.
        MessagesFragment_MembersInjector.injectSession(instance, bindSessionProvider.get());
        MessagesFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MessagesFragment fragment) {
        injectMessagesFragment(fragment);
      }
    }

    private final class MessagesFragmentSubcomponentBuilder
        extends MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
            .MessagesFragmentSubcomponent.Builder {
      private MessagesFragment seedInstance;

      @Override
      public MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
          .MessagesFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, MessagesFragment.class);
        return new MessagesFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(MessagesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatsFragmentSubcomponentImpl
        implements ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent {
      private ChatsFragmentSubcomponentImpl(ChatsFragment fragment) {}


      private ChatsFragment injectChatsFragment(ChatsFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // Set after the child fragment injector, matching every other BaseFragment subclass here.
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ChatsFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChatsFragment fragment) {
        injectChatsFragment(fragment);
      }
    }

    private final class ChatsFragmentSubcomponentBuilder
        extends ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent
            .Builder {
      private ChatsFragment seedInstance;

      @Override
      public ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatsFragment.class);
        return new ChatsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PlasticEditFragmentSubcomponentImpl
        implements PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
            .PlasticEditFragmentSubcomponent {
      private PlasticEditFragmentSubcomponentImpl(PlasticEditFragment fragment) {}


      private PlasticEditFragment injectPlasticEditFragment(PlasticEditFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // PlasticEditFragment gets the same base members as PlasticFragment. Only the view model
        // factory call differs, and it goes through its own injector class.
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlasticEditFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlasticEditFragment fragment) {
        injectPlasticEditFragment(fragment);
      }
    }

    private final class PlasticEditFragmentSubcomponentBuilder
        extends PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
            .PlasticEditFragmentSubcomponent.Builder {
      private PlasticEditFragment seedInstance;

      @Override
      public PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
          .PlasticEditFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlasticEditFragment.class);
        return new PlasticEditFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlasticEditFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PlasticFragmentSubcomponentImpl
        implements PlasticModule_ContributePlasticFragment$gardeno_prodRelease
            .PlasticFragmentSubcomponent {
      private PlasticFragmentSubcomponentImpl(PlasticFragment fragment) {}


      private PlasticFragment injectPlasticFragment(PlasticFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlasticFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlasticFragment fragment) {
        injectPlasticFragment(fragment);
      }
    }

    private final class PlasticFragmentSubcomponentBuilder
        extends PlasticModule_ContributePlasticFragment$gardeno_prodRelease
            .PlasticFragmentSubcomponent.Builder {
      private PlasticFragment seedInstance;

      @Override
      public PlasticModule_ContributePlasticFragment$gardeno_prodRelease
          .PlasticFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlasticFragment.class);
        return new PlasticFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlasticFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injected like the other BaseFragment subclasses: child fragment injector, Analytics, then
     * its own view model factory.
     */
    private final class WalletFragmentSubcomponentImpl
        implements WalletModule_ContributeWalletFragment$gardeno_prodRelease
            .WalletFragmentSubcomponent {
      private WalletFragmentSubcomponentImpl(WalletFragment fragment) {}


      private WalletFragment injectWalletFragment(WalletFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        WalletFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(WalletFragment fragment) {
        injectWalletFragment(fragment);
      }
    }

  }

}
