/*
 * Shows one pre-order, chosen by an id passed in the fragment arguments, and keeps it current by
 * asking the view model to reload it every five seconds while the fragment is resumed. Three
 * LiveData streams observed in onViewCreated drive the screen. The pre-order sets the title,
 * details, status text and which of the cancel and pay controls appear. The detail products set
 * the price format and the flattened rows of the recycler view. Purchase events open the payment
 * screen. The price formats exist only after the product observer has run setupNumberFormats, and
 * rebindPrice and updatePriceFormat throw if called before that.
 */
package com.gardeno.android.app.order;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.ProductAddon;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.ui.BaseFragment;
import com.gardeno.livedata.Event;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.Purchase;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

public final class OrderFragment extends BaseFragment {
    /**
     * Bundle key that create writes the id under and onCreate reads it back from.
     */
    private static final String PRE_ORDER_ID = "preOrderId";

    /**
     * Holds the create factory; the static create at the end of the class delegates to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Created fresh on every product update with the default locale's currency, then retargeted to
     * the products' currency by updatePriceFormat.
     */
    private NumberFormat currencyFormat;
    /**
     * Plain default-locale number format, used as the price format when the products carry no
     * currency.
     */
    private NumberFormat numberFormat;
    /**
     * Points at whichever of currencyFormat or numberFormat updatePriceFormat chose last;
     * rebindPrice formats the amount with it.
     */
    private NumberFormat priceFormat;
    /**
     * Lazy holder built in the constructor; the view model is only created when getViewModel is
     * first called.
     */
    private final Lazy viewModel$delegate;

    /**
     * Set by OrderFragment_MembersInjector; the lazy view model reads it through its getter, so
     * injection must happen before the view model is first used.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays null when the fragment has no arguments; then neither the polling loop nor onResume
     * loads anything, and the pre-order observer rejects every value.
     */
    private Long preOrderId;
    /**
     * Latest pre-order whose id matched preOrderId, stored by the pre-order observer.
     */
    private PreOrder preOrder;
    private PreOrder previousPreOrder;
    /**
     * Single adapter given to the recycler view in setupRecyclerView and refilled by the product
     * observer.
     */
    private final OrderAdapter orderAdapter = new OrderAdapter();
    /**
     * Set in onPause and cleared in onResume.
     */
    private boolean shouldStopLoop;

    /**
     * Shared by both buttons of the confirmation dialog, which it tells apart by the button
     * constant it receives.
     */
    private final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // -2 is DialogInterface.BUTTON_NEGATIVE and only closes the dialog; -1 is
            // BUTTON_POSITIVE, which cancels the pre-order and then leaves the screen.
            if (i == -2) {
                dialogInterface.dismiss();
            } else if (i == -1) {
                // Passes preOrderId as it is, so a fragment created without arguments sends null
                // here.
                OrderFragment.this.getViewModel().cancelPreOrder(OrderFragment.this.preOrderId);
                FragmentActivity activity = OrderFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            return;
        }
    };

    /**
     * A no-argument Handler attaches to the looper of the thread that builds the fragment, so
     * reloadData runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Loads the pre-order, then schedules itself again 5000 ms later, so the data refreshes about
     * every five seconds. When preOrderId is null it neither loads nor reschedules, which ends the
     * loop.
     */
    private Runnable reloadData = new Runnable() {
        @Override
        public void run() {
            OrderViewModel viewModel = OrderFragment.this.getViewModel();
            Long l = OrderFragment.this.preOrderId;
            if (l != null) {
                viewModel.loadPreOrder(l.longValue());
                // The flag is read after the load, so a run already under way when onPause sets it
                // still loads once but schedules no further run.
                if (!OrderFragment.this.shouldStopLoop) {
                    OrderFragment.this.handler.postDelayed(this, 5000);
                }
            }
        }
    };

    /**
     * Wires the lazy view model: the store comes from this fragment through the owner and store
     * producers, and the factory comes from the injected field, read only at first access.
     */
    public OrderFragment() {
        // Supplies the injected factory to the lazily created view model
        final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return OrderFragment.this.getViewModelFactory$gardeno_prodRelease();
            }
        }
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProducer();
        OrderFragmentOwnerProducer ownerProducer = new OrderFragmentOwnerProducer(this);
        // The view model is kept in this fragment's own ViewModelStore, so it survives
        // configuration changes for as long as that store does.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderViewModel.class),
                new OrderFragmentStoreProducer(ownerProducer), factoryProducer);
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * For example create(42) returns a fragment whose arguments hold 42 under PRE_ORDER_ID,
         * which onCreate then copies into preOrderId.
         */
        public final OrderFragment create(long preOrderId) {
            OrderFragment orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putLong(OrderFragment.PRE_ORDER_ID, preOrderId);
            orderFragment.setArguments(bundle);

            return orderFragment;
        }
    }

    /**
     * Property metadata for the lazily delegated viewModel, indexed by getViewModel.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OrderFragment.class), "viewModel", "getViewModel()Lcom/gardeno/android/app/order/OrderViewModel;"))};

    /**
     * The first call creates OrderViewModel through the injected factory; later calls return that
     * same instance from the lazy holder.
     */
    private final OrderViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (OrderViewModel) lazy.getValue();
    }

    /**
     * Writes one formatted amount into both the order_amount and txt_amount_order views, so the
     * two always show the same text.
     */
    private final void rebindPrice(double d) {
        NumberFormat numberFormat = this.priceFormat;
        if (numberFormat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("priceFormat");
        }
        String format = numberFormat.format(d);
        Intrinsics.checkExpressionValueIsNotNull(format, "priceFormat.format(amount)");
        TextView textView = (TextView) getView().findViewById(R.id.order_amount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "order_amount");
        textView.setText(format);
        TextView textView2 = (TextView) getView().findViewById(R.id.txt_amount_order);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "txt_amount_order");
        textView2.setText((CharSequence) format);
    }

    /**
     * Back leaves the screen, cancel opens the confirmation dialog and the pay layout asks the
     * view model to start a purchase.
     */
    private final void setupActions() {
        ((ImageButton) getView().findViewById(R.id.order_btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = OrderFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        ((TextView) getView().findViewById(R.id.order_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderFragment.this.showConfirmationDialog();
            }
        });
        ((FrameLayout) getView().findViewById(R.id.layout_pay_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderFragment.this.getViewModel().clickOnPurchase();
            }
        });
    }

    /**
     * Rebuilds both base formats in the default locale on every call and then lets
     * updatePriceFormat pick the price format and redraw the amount.
     */
    private final void setupNumberFormats(Currency currency) {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        Intrinsics.checkExpressionValueIsNotNull(currencyInstance, "NumberFormat.getCurrencyInstance()");
        this.currencyFormat = currencyInstance;
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        Intrinsics.checkExpressionValueIsNotNull(numberInstance, "NumberFormat.getNumberInstance()");
        this.numberFormat = numberInstance;
        updatePriceFormat(currency);
    }

    /**
     * Vertical list with dividers between rows, a fixed size and the shared orderAdapter.
     */
    private final void setupRecyclerView() {
        View findViewById = getView().findViewById(R.id.orders_recycler_view);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(rect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
                // The last row gets an empty offset, so no divider is drawn beneath it; with three
                // items, position 2 gets no divider.
                if (childAdapterPosition == adapter.getItemCount() - 1) {
                    rect.setEmpty();
                } else {
                    super.getItemOffsets(rect, view, recyclerView, state);
                }
            }
        };
        ((RecyclerView)findViewById).addItemDecoration((RecyclerView.ItemDecoration)divider);
        // The layout manager is set before the adapter, and both must be in place for rows to lay
        // out.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.orders_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "orders_recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) getView().findViewById(R.id.orders_recycler_view)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) getView().findViewById(R.id.orders_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "orders_recycler_view");
        recyclerView2.setAdapter(orderAdapter);
    }

    /**
     * Both buttons use dialogClickListener, which acts on the button index it receives.
     */
    private final void showConfirmationDialog() {
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        new AlertDialog.Builder(context).setMessage(R.string.dialog_confirm_message)
                .setPositiveButton(R.string.confirm_yes, this.dialogClickListener)
                .setNegativeButton(R.string.confirm_no, this.dialogClickListener).show();
    }

    /**
     * Chooses the price format in three cases and then redraws the amount. If the fresh
     * currencyFormat already uses the requested currency, which is the locale's default, it is
     * used unchanged. Otherwise a non-null currency is applied to currencyFormat. A null currency
     * falls back to the plain numberFormat.
     */
    private final void updatePriceFormat(Currency currency) {
        NumberFormat numberFormat;
        NumberFormat numberFormat2 = this.currencyFormat;
        if (numberFormat2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyFormat");
        }
        if (Intrinsics.areEqual(numberFormat2.getCurrency(), currency)) {
            NumberFormat numberFormat3 = this.currencyFormat;
            if (numberFormat3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencyFormat");
            }
            this.priceFormat = numberFormat3;
            PreOrder currentPreOrder = (PreOrder) getViewModel().getPreOrder$gardeno_prodRelease().getValue();
            // Before any pre-order has arrived, the amount is shown as 0.0.
            rebindPrice(currentPreOrder != null ? currentPreOrder.getAmount() : 0.0d);
            return;
        }
        if (currency != null) {
            numberFormat = this.currencyFormat;
            if (numberFormat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencyFormat");
            }
            numberFormat.setCurrency(currency);
            // Minimum and maximum fraction digits follow the currency, so for a currency with 0
            // default digits, 12.0 is shown without decimals, and for one with 2 it shows two.
            numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        } else {
            numberFormat = null;
        }
        if (numberFormat == null) {
            numberFormat = this.numberFormat;
            if (numberFormat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("numberFormat");
            }
        }
        this.priceFormat = numberFormat;
        // Uses the amount held by the view model rather than the preOrder field, and 0.0 when that
        // value is still null.
        PreOrder preOrder = (PreOrder) getViewModel().getPreOrder$gardeno_prodRelease().getValue();
        rebindPrice(preOrder != null ? preOrder.getAmount() : 0.0d);
    }

    /**
     * Throws an UninitializedPropertyAccessException instead of returning null when injection has
     * not happened yet.
     */
    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bundle.getLong returns 0 when the key is missing, so arguments without PRE_ORDER_ID give
        // an id of 0 rather than null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.preOrderId = Long.valueOf(arguments.getLong(PRE_ORDER_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_order, viewGroup, false);
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops reposting and drops a reload that is already queued.
        this.shouldStopLoop = true;
        this.handler.removeCallbacks(this.reloadData);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.shouldStopLoop = false;
        this.handler.post(this.reloadData);
        Long l = this.preOrderId;
        if (l != null) {
            long longValue = l.longValue();
            getViewModel().loadPreOrder(longValue);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupRecyclerView();
        setupActions();
        LiveData preOrder$gardeno_prodRelease = getViewModel().getPreOrder$gardeno_prodRelease();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        preOrder$gardeno_prodRelease.observe(viewLifecycleOwner, new Observer<PreOrder>() {
            @Override
            public final void onChanged(PreOrder preOrder) {
                // Skips null values, values equal to previousPreOrder, and pre-orders with another
                // id, since the shared view model could hold a different order.
                if (preOrder != null && !Intrinsics.areEqual(preOrder, OrderFragment.this.previousPreOrder)) {
                    long id = preOrder.getId();
                    Long l = OrderFragment.this.preOrderId;
                    if (l != null && id == l.longValue()) {
                        OrderFragment.this.preOrder = preOrder;
                        TextView textView = (TextView) OrderFragment.this.getView().findViewById(R.id.order_title);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "order_title");
                        textView.setText((CharSequence) ("Order #" + preOrder.getId()));
                        TextView textView2 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_details);
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "order_details");
                        textView2.setText(preOrder.getDetails());
                        // The details view is shown only when the text is non-null and non-blank,
                        // so whitespace-only details are hidden.
                        boolean hasDetails = true;
                        if (!(preOrder.getDetails() != null && !StringsKt.isBlank(preOrder.getDetails()))) {
                            hasDetails = false;
                        }
                        TextView textView3 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_details);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "order_details");
                        textView3.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
                        TextView textView4 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_status);
                        Intrinsics.checkExpressionValueIsNotNull(textView4, "order_status");
                        Integer num = null;
                        String status = preOrder.getStatus();
                        // Maps each known status to a string resource; an unknown status leaves
                        // num null, which clears the status text.
                        switch (status) {
                            case "preparing":
                                num = Integer.valueOf(R.string.pre_orders_status_preparing);
                                break;
                            case "new":
                                num = Integer.valueOf(R.string.pre_orders_status_new);
                                break;
                            case "paid":
                                num = Integer.valueOf(R.string.pre_orders_status_paid);
                                break;
                            case "ready":
                                num = Integer.valueOf(R.string.pre_orders_status_ready);
                                break;
                            case "declined":
                                num = Integer.valueOf(R.string.pre_orders_status_declined);
                                break;
                            case "approved":
                                num = Integer.valueOf(R.string.pre_orders_status_approved);
                                break;
                            case "collected":
                                num = Integer.valueOf(R.string.pre_orders_status_collected);
                                break;
                            default:
                                break;
                        }
                        textView4.setText(num != null ? OrderFragment.this.getString(num.intValue()) : null);
                        TextView textView5 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_cancel);
                        Intrinsics.checkExpressionValueIsNotNull(textView5, "order_cancel");
                        String status2 = preOrder.getStatus();
                        // The cancel button reads "OK, remove" for a declined order and "cancel"
                        // otherwise. In each status test the hashCode comparison is only a
                        // pre-check, and equals decides the match.
                        textView5.setText((CharSequence) OrderFragment.this.getString(status2.hashCode() == 568196142 && status2.equals("declined") ? R.string.order_ok_remove : R.string.cancel_button));
                        String status3 = preOrder.getStatus();
                        // A declined order with a non-blank comment shows that comment in the
                        // declined layout; this observer only ever makes that layout visible.
                        if (status3.hashCode() == 568196142 && status3.equals("declined")) {
                            CharSequence comment = preOrder.getComment();
                            if (comment != null && !StringsKt.isBlank(comment)) {
                                TextView textView6 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_declined_description);
                                Intrinsics.checkExpressionValueIsNotNull(textView6, "order_declined_description");
                                textView6.setText((CharSequence) preOrder.getComment());
                                LinearLayout linearLayout = (LinearLayout) OrderFragment.this.getView().findViewById(R.id.order_declined_layout);
                                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "order_declined_layout");
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        String status4 = preOrder.getStatus();
                        // Cancel shows for declined, new and approved orders; any other status
                        // hides both cancel and pay.
                        if ((status4.hashCode() == 568196142 && status4.equals("declined")) || ((status4.hashCode() == 108960 && status4.equals("new")) || (status4.hashCode() == 1185244855 && status4.equals("approved")))) {
                            TextView textView7 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_cancel);
                            Intrinsics.checkExpressionValueIsNotNull(textView7, "order_cancel");
                            textView7.setVisibility(View.VISIBLE);
                        } else {
                            TextView textView8 = (TextView) OrderFragment.this.getView().findViewById(R.id.order_cancel);
                            Intrinsics.checkExpressionValueIsNotNull(textView8, "order_cancel");
                            textView8.setVisibility(View.GONE);
                            FrameLayout frameLayout = (FrameLayout) OrderFragment.this.getView().findViewById(R.id.layout_pay_order);
                            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "layout_pay_order");
                            frameLayout.setVisibility(View.GONE);
                        }
                        String status5 = preOrder.getStatus();
                        // Pay is shown only for approved orders; for new and declined orders this
                        // observer leaves pay's visibility as it was.
                        if (status5.hashCode() == 1185244855 && status5.equals("approved")) {
                            FrameLayout frameLayout2 = (FrameLayout) OrderFragment.this.getView().findViewById(R.id.layout_pay_order);
                            Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "layout_pay_order");
                            frameLayout2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        LiveData detailProducts = getViewModel().getDetailProducts();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
        // Takes the currency from the first product only and ignores a null list. An empty list
        // gives no currency, so the plain number format is used, and the adapter receives an empty
        // list.
        detailProducts.observe(viewLifecycleOwner2, new Observer<List<? extends DetailProduct>>() {
            @Override
            public final void onChanged(List<? extends DetailProduct> list) {
                if (list != null) {
                    DetailProduct detailProduct = (DetailProduct) CollectionsKt.firstOrNull(list);
                    String currency = detailProduct != null ? detailProduct.getCurrency() : null;
                    OrderFragment.this.setupNumberFormats(currency != null ? Currency.getInstance(currency) : null);
                    List<? extends DetailProduct> items = list;
                    Collection arrayList = new ArrayList();
                    // Flattens each product into its own row followed by one row per addon,
                    // flagged true. For example, "Salad" ×2 with addons "Egg" and "Dressing"
                    // yields (Salad,2,false), (Egg,…,true) and (Dressing,…,true).
                    for (DetailProduct item : items) {
                        String title;
                        title = item.getTitle();
                        // Null product and addon titles become empty strings, so every row has a
                        // non-null title.
                        if (title == null) {
                            title = "";
                        }
                        List items2 = CollectionsKt.mutableListOf(new OrderListItem(title, item.getQuantity(), false));
                        Iterable<ProductAddon> addons = item.getAddons();
                        // The list is sized from the addon count, with 10 used when the size is
                        // not known.
                        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(addons, 10));
                        for (ProductAddon addon : addons) {
                            String title2;
                            title2 = addon.getTitle();
                            arrayList2.add(new OrderListItem(title2 == null ? "" : title2, addon.getQuantity(), true));
                        }
                        items2.addAll((Collection) (List) arrayList2);
                        CollectionsKt.addAll(arrayList, items2);
                    }
                    List<OrderListItem> list2 = (List) arrayList;

                    // After the rows are replaced, the whole list is redrawn, since no item-level
                    // change notifications are sent.
                    OrderFragment.this.orderAdapter.submitItems(list2);
                    OrderFragment.this.orderAdapter.notifyDataSetChanged();
                }
            }
        });
        LiveData purchase$gardeno_prodRelease = getViewModel().getPurchase$gardeno_prodRelease();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner3, "viewLifecycleOwner");
        // Each unhandled Purchase event opens the payment screen once. Its result returns to this fragment
        // under request code 9100.
        purchase$gardeno_prodRelease.observe(viewLifecycleOwner3, new Observer<Event<Purchase>>() {
            @Override
            public final void onChanged(Event<Purchase> event) {
                Purchase purchase = event.getContentIfNotHandled();
                Context it = OrderFragment.this.getContext();
                if (it != null) {
                    OrderFragment orderFragment = OrderFragment.this;
                    PaymentActivity.PaymentLauncher paymentLauncher = PaymentActivity.launcher;
                    Intrinsics.checkExpressionValueIsNotNull(it, "context");
                    // A null purchase launches nothing; payment starts only with a context and a
                    // purchase present.
                    if (purchase != null) {
                        orderFragment.startActivityForResult(paymentLauncher.createIntent(it, purchase), 9100);
                    }
                }
            }
        });
    }

    /**
     * Rejects a null factory with an exception before storing it.
     */
    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory factory) {
        Intrinsics.checkParameterIsNotNull(factory, "<set-?>");
        this.viewModelFactory = factory;
    }

    /**
     * Static shortcut to Companion.create, with the same arguments.
     */
    public static final OrderFragment create(long preOrderId) {
        return Companion.create(preOrderId);
    }

}
