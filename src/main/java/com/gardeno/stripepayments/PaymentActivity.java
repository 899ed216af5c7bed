/*
 * Screen that shows a purchase's formatted amount, lets the user pick a payment method type from a
 * popup menu, and hosts the matching input fragment in the container. The action button passes
 * that fragment's existing payment method, or its creation parameters, to PaymentViewModel.
 * onCreate wires the views and subscribes to the view model's LiveData for loading, next actions,
 * snackbars, the result, the selected type and the methods, and calls setPurchase only after all
 * of them are attached. Stripe outcomes arrive through onActivityResult, or through onNewIntent as
 * a URI with a payment_intent query parameter, and both are forwarded to the view model.
 */
package com.gardeno.stripepayments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gardeno.common.SnackbarMessage;
import com.gardeno.stripepayments.card.CardPaymentMethodFragment;
import com.gardeno.stripepayments.methods.IdealMethodFragment;
import com.gardeno.stripepayments.view.IconTextInputLayout;
import com.gardeno.util.ContextKt;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.EventObserver;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * UI for selecting and entering payment method and processing payments.
 */
public final class PaymentActivity extends AppCompatActivity implements HasSupportFragmentInjector, PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener {
  /** Access point to the PaymentActivity */
  public static final PaymentLauncher launcher = new PaymentLauncher();

  /**
   * Shared with PaymentMethodsObserver so all debug output of this screen logs under one tag.
   */
  static final String TAG = "PaymentActivity";
  /**
   * Assigned in onCreate; the click handlers, onActivityResult, onNewIntent and showPopupMenu all
   * dereference it and so rely on onCreate having run.
   */
  private PaymentViewModel viewModel;
  /**
   * Upper bound, in pixels, for the action bar elevation set by refreshActionPosition: 6dp
   * converted in onCreate, e.g. 12px at density 2.
   */
  private float maxShift;
  /**
   * Maps view id to View for findCachedView; created on first lookup.
   */
  private HashMap _findViewCache;
  /**
   * Snackbar currently shown, so that a later null message can dismiss it; SnackbarCallback resets
   * it once it is dismissed.
   */
  private Snackbar snackbar;
  /**
   * One callback instance is attached to every snackbar created here and detaches itself on
   * dismissal.
   */
  private final SnackbarCallback snackbarCallback = new SnackbarCallback();

  /**
   * Set by AndroidInjection.inject in onCreate and used to obtain PaymentViewModel.
   */
  @Inject public ViewModelProvider.Factory viewModelFactory;
  /**
   * Returned by supportFragmentInjector so fragments hosted by this activity can be injected.
   */
  @Inject public DispatchingAndroidInjector<Fragment> fragmentInjector;

  /**
   * Launch constructor to start the PaymentActivity.
   */
  public static final class PaymentLauncher {
    /**
     * Create intent for payment processing.
     *
     * @param context context used to build the intent.
     * @param purchase purchase to process.
     * @return ready to use intent to launch.
     */
    public final Intent createIntent(Context context, Purchase purchase) {
      Intent intent = new Intent(context, PaymentActivity.class);
      // The "purchase" key must match the one onCreate reads with getParcelableExtra; without this
      // extra onCreate fails when it reads the currency code.
      intent.putExtra("purchase", purchase);
      return intent;
    }

    /**
     * Private, so the static launcher field is the only instance.
     */
    private PaymentLauncher() {}
  }

  /**
   * Snackbar callback clearing the reference to the displayed snackbar once it is dismissed.
   */
  private final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    /**
     * Detaches itself from the dismissed bar and clears the field only when that bar is still the
     * current one, so a newer snackbar stays referenced.
     */
    @Override public void onDismissed(Snackbar transientBottomBar, int event) {
      if (transientBottomBar != null) transientBottomBar.removeCallback(this);
      if (snackbar == transientBottomBar) snackbar = null;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate so the factory and fragment injector are set before
    // any fragments are restored.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);

    // findCachedView works only after setContentView has inflated the layout.
    setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
    {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    maxShift = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());

    final Purchase purchase = (Purchase)getIntent().getParcelableExtra("purchase");

    NumberFormat formatter = NumberFormat.getCurrencyInstance();
    // Currency.getInstance throws IllegalArgumentException for an unknown code.
    final Currency purchaseCurrency = Currency.getInstance(purchase.getCurrencyCode());
    formatter.setCurrency(purchaseCurrency);
    // Digits are pinned to the currency's default, e.g. 2 for EUR so 12.5 prints with two decimals
    // and 0 for JPY; symbol placement still follows the default locale.
    formatter.setMinimumFractionDigits(purchaseCurrency.getDefaultFractionDigits());
    formatter.setMaximumFractionDigits(purchaseCurrency.getDefaultFractionDigits());
    final Button btn_action = (Button) findCachedView(R.id.btn_action);
    btn_action.setText(getString(R.string.stripe_payments_action, formatter.format(purchase.getAmount())));

    // A payment method the fragment already has takes priority; otherwise its create parameters
    // are sent with its save flag; with neither a toast is shown, and with no payment fragment in
    // the container the click does nothing.
    btn_action.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        BasePaymentFragment fragment = findPaymentFragment();
        if (fragment != null) {
          PaymentMethod paymentMethod = fragment.getPaymentMethod();
          Unit handled;
          if (paymentMethod != null) {
            hideKeyboard(btn_action);
            viewModel.completePurchase(paymentMethod);
            handled = Unit.INSTANCE;
          } else {
            PaymentMethodCreateParams paymentMethodCreateParams = fragment.getCreateParams();
            if (paymentMethodCreateParams != null) {
              hideKeyboard(btn_action);
              viewModel.completePurchase(paymentMethodCreateParams, fragment.getCanSavePaymentMethod());
              handled = Unit.INSTANCE;
            } else {
              handled = null;
            }
          }
          // A null marker means the fragment offered neither a method nor parameters.
          if (handled == null) {
            Toast.makeText(PaymentActivity.this, R.string.stripe_payments_no_card, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    btn_action.setEnabled(true);

    ((NestedScrollView) findCachedView(R.id.scroller)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      // The elevation depends on how far the content is from its bottom, so it is recomputed on
      // each scroll.
      @Override public final void onScrollChange(NestedScrollView sender, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        refreshActionPosition();
      }
    });

    ((FrameLayout) findCachedView(R.id.container)).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      // Swapping or resizing the fragment changes the content height, so the elevation is
      // recomputed after layout too.
      @Override public final void onLayoutChange(View v, int oldLeft, int oldTop, int oldRight, int oldBottom, int newLeft, int newTop, int newRight, int newBottom) {
        refreshActionPosition();
      }
    });

    // This field serves as a read-only dropdown: it shows the chosen method and opens the popup
    // menu.
    final TextInputEditText edit_method = (TextInputEditText) findCachedView(R.id.edit_method);
    {
      final Context ctx = this;
      Drawable selectorDrawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_arrow_drop_down);
      Drawable drawableImpl = selectorDrawable;
      if (drawableImpl != null) {
        // wrap and mutate give this view its own copy, so tinting does not alter other users of
        // the shared drawable.
        Drawable tintedDrawable = DrawableCompat.wrap(drawableImpl).mutate();
        DrawableCompat.setTint(tintedDrawable, ContextKt.fetchColorAttribute(ctx, R.attr.colorControlActivated));
        // The arrow goes in the end slot (index 2), which the selected-method observer later reads
        // back to keep it.
        edit_method.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null,
          null,
          tintedDrawable,
          null
        );
      }
    }

    ((IconTextInputLayout) findCachedView(R.id.input_method)).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        // A click anywhere on the surrounding layout opens the same menu, anchored to the field.
        showPopupMenu(edit_method);
      }
    });
    edit_method.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        showPopupMenu(it);
      }
    });
    // Removing the key listener blocks typing, so the text changes only through the
    // selected-method observer.
    edit_method.setKeyListener(null);

    // ViewModelProviders.of returns the same view model for this activity across configuration
    // changes.
    ViewModel model = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
    this.viewModel = (PaymentViewModel)model;

    viewModel.getLoading().observe(this, new Observer<Boolean>() {
      // Only Boolean.TRUE shows the progress overlay; false and null both hide it.
      @Override public final void onChanged(Boolean loading) {
        DebugLog.debug(TAG, "onChange(loading): " + loading);
        FrameLayout layout_progress = (FrameLayout)PaymentActivity.this.findCachedView(R.id.layout_progress);
        layout_progress.setVisibility(
          Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE
        );
      }
    });

    {
      Function1<PaymentViewModel.NextAction, Unit> onNextAction;
      onNextAction = new Function1<PaymentViewModel.NextAction, Unit>() {
        @Override public Unit invoke(PaymentViewModel.NextAction nextAction) {
          DebugLog.debug(TAG, "onChange(nextAction): " + nextAction);
          // Hands the client secret to the event's Stripe instance to run whatever follow-up step
          // the payment needs.
          nextAction.getStripe()
            .handleNextActionForPayment(PaymentActivity.this, nextAction.getClientSecret());
          return Unit.INSTANCE;
        }
      };
      viewModel.getNextAction().observe(this, (Observer)(new EventObserver<>(onNextAction)));
    }

    {
      Function1<SnackbarMessage, Unit> onSnackbarMessage;
      onSnackbarMessage = new Function1<SnackbarMessage, Unit>() {
        @Override public Unit invoke(SnackbarMessage message) {
          if (message != null) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until a null message or the user
            // dismisses it.
            snackbar = Snackbar.make((CoordinatorLayout) findCachedView(R.id.coordinator), message.getMessage().getString(PaymentActivity.this.getResources()), -2);
            snackbar.addCallback(snackbarCallback);
            snackbar.show();
          } else {
            // A null message dismisses the current snackbar if one is showing.
            if (snackbar != null) snackbar.dismiss();
          }
          return Unit.INSTANCE;
        }
      };
      viewModel.getSnackbar().observe(this, (Observer)(new EventObserver<>(onSnackbarMessage)));
    }

    {
      Function1<Parcelable, Unit> onPurchasedData;
      onPurchasedData = new Function1<Parcelable, Unit>() {
        @Override public Unit invoke(Parcelable data) {
          DebugLog.debug(TAG, "onChange(purchasedData): " + data);
          // The purchased data goes back to the caller under this extra key with RESULT_OK before
          // the screen finishes.
          setResult(RESULT_OK, new Intent().putExtra("com.gardeno.stripesources.EXTRA_PRODUCT", data));
          supportFinishAfterTransition();
          return Unit.INSTANCE;
        }
      };
      viewModel.getResult().observe(this, (Observer)(new EventObserver<>(onPurchasedData)));
    }

    viewModel.getSelectedPaymentMethod().observe(PaymentActivity.this, new Observer<PaymentMethodTypeVO>() {
      @Override public final void onChanged(PaymentMethodTypeVO methodType) {
        DebugLog.debug(TAG, "onChange(selectedTypeVO): " + methodType);
        hideKeyboard(btn_action);
        // A null type clears both the label and the start icon.
        String label = (methodType != null) ? getString(methodType.getName()) : null;
        edit_method.setText(label);
        Drawable[] compoundDrawablesRelative = TextViewCompat.getCompoundDrawablesRelative(edit_method);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
          edit_method,
          (methodType != null) ? AppCompatResources.getDrawable(PaymentActivity.this, methodType.getIcon()) : null,
          null,
          compoundDrawablesRelative[2],
          null
        );
        BasePaymentFragment fragment = null;
        PaymentMethod.Type type = (methodType != null) ? methodType.getType() : null;
        // Card and Ideal each get their own fragment; any other type, or null, leaves fragment
        // null and leads to removing the current one.
        if (type != null) {
          switch (type) {
            case Card:
              fragment = new CardPaymentMethodFragment();
              break;
            case Ideal:
              fragment = new IdealMethodFragment();
              break;
            default:
              break;
          }
        }
        DebugLog.debug(TAG, "selectedMethod.onChange: fragment=" + fragment);
        FragmentTransaction transaction;
        int transit;
        if (fragment != null) {
          DebugLog.debug(TAG, "selectedMethod.onChange: replace source fragment");
          transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, (Fragment) fragment);
          // 4099 equals FragmentTransaction.TRANSIT_FRAGMENT_FADE.
          transit = 4099;
        } else {
          DebugLog.debug(TAG, "selectedMethod.onChange: remove source fragment");
          BasePaymentFragment sourceFragment = findPaymentFragment();
          if (sourceFragment != null) {
            transaction = getSupportFragmentManager().beginTransaction().remove((Fragment) sourceFragment);
            // 8194 equals FragmentTransaction.TRANSIT_FRAGMENT_CLOSE.
            transit = 8194;
          } else return;
        }
        transaction.setTransition(transit).commit();
      }
    });

    // This observer only logs each new list of methods.
    viewModel.getPaymentMethods().observe(PaymentActivity.this, new PaymentMethodsObserver<>());

    // Called only after every observer above is attached.
    viewModel.setPurchase(purchase);
  }

  /**
   * Logs each result extra, then passes the request code and data, possibly null, to the view
   * model; resultCode itself is not forwarded.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    DebugLog.debug(TAG, "onActivityResult: data=" + data);
    DebugLog.debug(TAG, "onActivityResult: data.extras=" + (
      (data != null) ? data.getExtras() : null
    ));
    if (data != null) {
      Bundle dataExtras = data.getExtras();
      if (dataExtras != null) {
        for (String key : dataExtras.keySet()) {
          DebugLog.debug(TAG, "onActivityResult: data.extras.key = " + key + ", value = " + dataExtras.get(key));
        }
      }
    }
    viewModel.handlePaymentResult(requestCode, data);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      hideKeyboard((Button) findCachedView(R.id.btn_action));
      supportFinishAfterTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Uri data = intent.getData();
    if (data != null) {
      DebugLog.debug(TAG, "onNewIntent: data - " + data);
      // Only URIs with a query are handled; getQueryParameter returns null when payment_intent is
      // absent, and that null is passed on unchanged.
      if (data.getQuery() != null) {
        DebugLog.debug(TAG, "onNewIntent: query - " + data.getQuery());
        String paymentIntent = data.getQueryParameter("payment_intent");
        viewModel.confirmPaymentIntent(paymentIntent);
      }
    }
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    // Lets Dagger inject the fragments this activity hosts.
    return this.fragmentInjector;
  }

  /**
   * Elevation is twice the distance left to the bottom of the content, capped at maxShift. E.g.
   * child bottom 1500, scroller height 1000, scrollY 497: 3px left, so 6px; at the bottom it is 0.
   */
  private void refreshActionPosition() {
    NestedScrollView scroller = (NestedScrollView) findCachedView(R.id.scroller);
    View scrollerChild = scroller.getChildAt(0);
    int scrollerHeight = scrollerChild.getBottom() - scroller.getHeight();
    float overscroll = (float)(scrollerHeight - scroller.getScrollY());
    float translation = overscroll * 2f;
    ViewCompat.setElevation((ConstraintLayout) findCachedView(R.id.layout_action), Math.min(maxShift, translation));
  }

  /**
   * Builds the menu from the current payment method list, using each type's enum ordinal as item
   * id so onMenuItemClick can map it back; a null list gives an empty menu.
   */
  private void showPopupMenu(View anchor) {
    PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
    menu.setOnMenuItemClickListener(this);
    menu.setOnDismissListener(this);
    {
      List<PaymentMethodTypeVO> methods = viewModel.getPaymentMethods().getValue();
      if (methods != null) for (PaymentMethodTypeVO method : methods) {
        PaymentMethodTypeVO it = method;
        int defaultGroupId = 0;
        menu
          .getMenu()
          .add(defaultGroupId, it.getType().ordinal(), 0, it.getName())
          .setIcon(it.getIcon());
      }
    }
    // Must run before show so the icons appear in the opened popup.
    forceShowMenuIcons(menu);
    menu.show();
    TextInputEditText edit_method = (TextInputEditText) findCachedView(R.id.edit_method);
    // The field is focusable only while the menu is open; onDismiss reverts this.
    edit_method.setFocusable(true);
    edit_method.setFocusableInTouchMode(true);
    edit_method.requestFocus();
  }

  /**
   * Makes the popup menu show item icons by enabling them on its internal popup via reflection.
   */
  private void forceShowMenuIcons(PopupMenu menu) {
    // Looks for PopupMenu's private mPopup field and calls its setForceShowIcon(true); any
    // reflection failure is printed and the menu then simply shows without icons.
    try {
      for (Field field : menu.getClass().getDeclaredFields()) {
        if ("mPopup".equals(field.getName())) {
          field.setAccessible(true);
          Object mPopup = field.get(menu);
          Class.forName(mPopup.getClass().getName()).getMethod("setForceShowIcon", boolean.class).invoke(mPopup, true);
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Moves focus to the action button and makes the field unfocusable again, restoring the state
   * before the menu opened.
   */
  @Override public void onDismiss(PopupMenu menu) {
    ((Button) findCachedView(R.id.btn_action)).requestFocus();
    TextInputEditText edit_method = (TextInputEditText) findCachedView(R.id.edit_method);
    edit_method.setFocusable(false);
    edit_method.setFocusableInTouchMode(false);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    // The item id is an enum ordinal; an id outside values() yields null and the click is reported
    // as not handled.
    PaymentMethod.Type methodType = ArraysKt.getOrNull(PaymentMethod.Type.values(), item.getItemId());
    Unit handled;
    if (methodType != null) {
      viewModel.setSelectedPaymentMethodType(methodType);
      handled = Unit.INSTANCE;
    } else {
      handled = null;
    }
    return (handled != null);
  }

  private BasePaymentFragment findPaymentFragment() {
    Fragment it = getSupportFragmentManager().findFragmentById(R.id.container);
    // Any other fragment, or none, gives null.
    return (it instanceof BasePaymentFragment) ? ((BasePaymentFragment)it) : null;
  }

  private void hideKeyboard(View hostView) {
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    Object it = hostView.getContext().getSystemService("input_method");
    if (it instanceof InputMethodManager) {
      ((InputMethodManager)it).hideSoftInputFromWindow(hostView.getWindowToken(), 0);
    }
  }

  /**
   * Caches views for the activity's lifetime, so it assumes the content view is never replaced; a
   * null lookup is stored but looked up again on the next call.
   */
  public View findCachedView(int id) {
    if (this._findViewCache == null) {
      this._findViewCache = new HashMap();
    }
    View v = (View)this._findViewCache.get(Integer.valueOf(id));
    if (v == null) {
      v = this.findViewById(id);
      this._findViewCache.put(id, v);
    }
    return v;
  }
}
