/*
 * Builds the adapter delegates that render each kind of cart row from one shared List<ICartItem>.
 * Each factory pairs a layout with an instanceof test that claims a single item type. It also
 * supplies an initializer that runs once per new view holder to look up views and attach
 * listeners, and a bind block that runs on each (re)bind to push the holder's current item into
 * those views. Caller-supplied callbacks read holder.getItem() when the event fires, so they
 * receive the item bound at that moment, not the one present when the holder was created. The
 * price delegate is the only one that keeps state between binds: a per-holder NumberFormat that is
 * replaced when the currency-changed payload arrives.
 */
package com.gardeno.android.app.cart;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;
import com.gardeno.android.app.R;
import com.gardeno.common.SimpleTextWatcher;
import com.gardeno.util.ContextKt;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Holds only static factories. Each call builds a new, independent delegate, and the delegates
 * share no fields or objects with one another.
 */
public final class CartItemAdapterKt {
   /**
    * The header row is pure layout. Its initializer wires nothing and registers no bind block, so
    * rebinding a header leaves its inflated view untouched.
    */
   public static final AdapterDelegate<List<ICartItem>> cartHeaderAdapterDelegate() {
      Function1<AdapterDelegateViewHolder<CartHeader>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartHeader>, Unit>() {
         @Override
         public Unit invoke(AdapterDelegateViewHolder<CartHeader> holder) {
            return Unit.INSTANCE;
         }
      };
      // Claims an item for this delegate only when it is a CartHeader. A null item fails
      // instanceof and is left for the other delegates.
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartHeader;
         }
      };
      // Inflates with attachToRoot false because the RecyclerView attaches the returned view
      // itself. The parent supplies only the context and the layout params.
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      // The unchecked cast widens the DSL delegate to the adapter's List<ICartItem> type. The on
      // predicate is what keeps items of the wrong type away from this delegate's holder.
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_header, on, initializer, layoutInflater);
   }

   /**
    * Binds a CartMessage to an edit field in both directions. User edits flow into the item and on
    * to the caller, and each bind copies the item's message back into the field only when the two
    * differ.
    */
   public static final AdapterDelegate<List<ICartItem>> cartMessageAdapterDelegate(final Function1<? super String, Unit> messageChangedListener) {
      Function1<AdapterDelegateViewHolder<CartMessage>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartMessage>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartMessage> holder) {
            final TextInputEditText editMessage = (TextInputEditText) holder.findViewById(R.id.edt_message);
            // The watcher is added once per holder, not once per bind, so a recycled view does not
            // pile up watchers. It stores each edit in the currently bound CartMessage before
            // notifying the caller, so the model already holds the new text when the listener
            // runs.
            editMessage.addTextChangedListener(new SimpleTextWatcher() {
               @Override
               public void afterTextChanged(Editable text) {
                  String message = text.toString();
                  ((CartMessage) holder.getItem()).setMessage(message);
                  messageChangedListener.invoke(message);
               }
            });
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  // getText may return null. In that case null is compared with the message, so a
                  // null message with a null text skips the update.
                  Editable text = editMessage.getText();
                  // Only overwrite the field when the model differs, so typing is not disturbed
                  if (!Intrinsics.areEqual(text != null ? (Object) text.toString() : (Object) null, (Object) ((CartMessage) holder.getItem()).getMessage())) {
                     // setText fires the watcher above. A rebind that changes the text therefore
                     // also writes the same value back into the item and calls
                     // messageChangedListener once. Example: if the field shows "hi" and the item
                     // holds "hello", the field becomes "hello" and the listener receives "hello".
                     editMessage.setText((CharSequence) ((CartMessage) holder.getItem()).getMessage());
                  }
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartMessage;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_message, on, initializer, layoutInflater);
   }

   /**
    * Renders the pick-up date as one styled line: the formatted date in the primary text color,
    * followed for near dates by a relative label in the accent color. Tapping the row reports the
    * bound CartPickUpDate.
    */
   public static final AdapterDelegate<List<ICartItem>> cartPickUpDateAdapterDelegate(final Function1<? super CartPickUpDate, Unit> clickedListener) {
      Function1<AdapterDelegateViewHolder<CartPickUpDate>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartPickUpDate>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartPickUpDate> holder) {
            final TextView date = (TextView) holder.findViewById(R.id.txt_date);
            // The listener is set once per holder and fetches the item when the click happens, so
            // after recycling it reports the newly bound date.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  clickedListener.invoke(holder.getItem());
               }
            });
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  // The date text is formatted with the fixed flag value given here. The same
                  // string is searched for again below to place the primary-color span.
                  String pickUpDate = DateUtils.formatDateTime(holder.getContext(), ((CartPickUpDate) holder.getItem()).getTimeMillis(), 24);
                  String relative;
                  // Relative label only for dates less than a week ahead
                  if (((CartPickUpDate) holder.getItem()).getTimeMillis() - System.currentTimeMillis() < 604800000L) {
                     // The gap from now is not bounded below, so past dates also get a label,
                     // while dates a full week or more ahead get none. A minimum resolution of
                     // 86400000 ms makes DateUtils report the span in whole days rather than in
                     // hours or minutes.
                     relative = DateUtils.getRelativeTimeSpanString(((CartPickUpDate) holder.getItem()).getTimeMillis(), System.currentTimeMillis(), 86400000L).toString();
                  } else {
                     relative = null;
                  }

                  // The result is either the date alone, or the date, one space and the relative
                  // label from the string resource.
                  SpannableStringBuilder builder = new SpannableStringBuilder();
                  builder.append((CharSequence) pickUpDate);
                  if (relative != null) {
                     builder.append(' ');
                     builder.append((CharSequence) holder.getString(R.string.cart_pickup_datetime_relative_value, relative));
                  }

                  CharSequence text = (CharSequence) builder;
                  // The builder begins with pickUpDate, so this search finds it at index 0. If it
                  // is not found, the dateStart guard skips all coloring, including the relative
                  // label.
                  int dateStart = StringsKt.indexOf(text, pickUpDate, 0, false);
                  if (dateStart >= 0) {
                     int dateEnd = pickUpDate.length() + dateStart;
                     int primaryColor = ContextKt.fetchColorAttribute(holder.getContext(), android.R.attr.textColorPrimary);
                     // The span covers [dateStart, dateEnd), so a 10-character date is colored
                     // from index 0 up to index 10.
                     builder.setSpan(new ForegroundColorSpan(primaryColor), dateStart, dateEnd, 33);
                     if (relative != null) {
                        // The span also covers the characters wrapping the relative label
                        int relativeStart = StringsKt.indexOf(text, relative, 0, false) - 1;
                        // Subtracting 1 turns a missing label (-1) into -2 and a label at index 0
                        // into -1. Both fail this check, so only a label that has a character
                        // before it is colored.
                        if (relativeStart >= 0) {
                           // Example: a relative text "tomorrow" (8 characters) found at index 15
                           // gives relativeStart 14 and relativeEnd 14 + 8 + 2 = 24, which spans
                           // one character before the label and one after it.
                           int relativeEnd = relative.length() + relativeStart + 2;
                           builder.setSpan(new ForegroundColorSpan(ContextKt.fetchColorAttribute(holder.getContext(), R.attr.colorAccent)), relativeStart, relativeEnd, 33);
                        }
                     }
                  }

                  // text is the builder itself, so the spans set after the cast are part of what
                  // is displayed.
                  date.setText(text);
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartPickUpDate;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_pickup_date, on, initializer, layoutInflater);
   }

   /**
    * Uses the same composition as the date row but for CartPickUpTime. It formats the time alone
    * and adds a relative label only for times on the current day.
    */
   public static final AdapterDelegate<List<ICartItem>> cartPickUpTimeAdapterDelegate(final Function1<? super CartPickUpTime, Unit> clickedListener) {
      Function1<AdapterDelegateViewHolder<CartPickUpTime>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartPickUpTime>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartPickUpTime> holder) {
            final TextView time = (TextView) holder.findViewById(2131362450);
            // The listener is set once per holder. Because it fetches the item on each click, it
            // reports whichever CartPickUpTime is bound when the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  clickedListener.invoke(holder.getItem());
               }
            });
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  // This call passes a different fixed flag value from the date row. Only this
                  // time string is searched for and given the primary color below.
                  String pickUpTime = DateUtils.formatDateTime(holder.getContext(), ((CartPickUpTime) holder.getItem()).getTimeMillis(), 1);
                  String relative;
                  // Relative label only for times today
                  if (DateUtils.isToday(((CartPickUpTime) holder.getItem()).getTimeMillis())) {
                     // isToday also matches times earlier today, so past times get a label too. A
                     // minimum resolution of 0 leaves DateUtils free to use its finest units, so
                     // the label can read in minutes or hours.
                     relative = DateUtils.getRelativeTimeSpanString(((CartPickUpTime) holder.getItem()).getTimeMillis(), System.currentTimeMillis(), 0L).toString();
                  } else {
                     relative = null;
                  }

                  SpannableStringBuilder builder = new SpannableStringBuilder();
                  builder.append((CharSequence) pickUpTime);
                  if (relative != null) {
                     builder.append(' ');
                     builder.append((CharSequence) holder.getString(R.string.cart_pickup_datetime_relative_value, relative));
                  }

                  // The coloring works as in the date row. The first match of the time gets the
                  // primary color, and the relative text, widened by one character on each side,
                  // gets the accent color. The same guards skip the coloring when the text is
                  // missing or sits at index 0.
                  CharSequence text = (CharSequence) builder;
                  int timeStart = StringsKt.indexOf(text, pickUpTime, 0, false);
                  if (timeStart >= 0) {
                     int timeEnd = pickUpTime.length() + timeStart;
                     int primaryColor = ContextKt.fetchColorAttribute(holder.getContext(), android.R.attr.textColorPrimary);
                     builder.setSpan(new ForegroundColorSpan(primaryColor), timeStart, timeEnd, 33);
                     if (relative != null) {
                        // The span also covers the characters wrapping the relative label
                        int relativeStart = StringsKt.indexOf(text, relative, 0, false) - 1;
                        if (relativeStart >= 0) {
                           int relativeEnd = relative.length() + relativeStart + 2;
                           builder.setSpan(new ForegroundColorSpan(ContextKt.fetchColorAttribute(holder.getContext(), R.attr.colorAccent)), relativeStart, relativeEnd, 33);
                        }
                     }
                  }

                  time.setText(text);
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartPickUpTime;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_pickup_time, on, initializer, layoutInflater);
   }

   /**
    * Product row with four callbacks: row tap, add, remove and delete. Each receives the product
    * bound at the time of the click, and delete receives it typed as ICartItem.
    */
   public static final AdapterDelegate<List<ICartItem>> cartProductAdapterDelegate(final Function1<? super CartProduct, Unit> clickedListener, final Function1<? super CartProduct, Unit> addClickedListener, final Function1<? super CartProduct, Unit> removeClickedListener, final Function1<? super ICartItem, Unit> deleteClickedListener) {
      Function1<AdapterDelegateViewHolder<CartProduct>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartProduct>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartProduct> holder) {
            final TextView title = (TextView) holder.findViewById(2131362451);
            final TextView quantity = (TextView) holder.findViewById(R.id.txt_quantity);
            final ImageView add = (ImageView) holder.findViewById(R.id.img_add);
            final ImageView remove = (ImageView) holder.findViewById(R.id.img_remove);
            // delete is taken from the view with id img_addon_plus. It is not kept as a final
            // field because only its listener is set and bind never touches it.
            ImageView delete = (ImageView) holder.findViewById(R.id.img_addon_plus);
            // All four listeners are attached once per holder and call holder.getItem() on each
            // click, so they follow the holder to whatever product it is rebound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  clickedListener.invoke(holder.getItem());
               }
            });
            add.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  addClickedListener.invoke(holder.getItem());
               }
            });
            remove.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  removeClickedListener.invoke(holder.getItem());
               }
            });
            delete.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  deleteClickedListener.invoke(holder.getItem());
               }
            });
            // Each bind rewrites every mutable view, so a recycled holder shows nothing of its
            // previous product. Payloads are ignored, and partial rebinds redo the full update.
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  title.setText((CharSequence) ((CartProduct) holder.getItem()).getTitle());
                  quantity.setText((CharSequence) String.valueOf(((CartProduct) holder.getItem()).getQuantity()));
                  // Enabled state and alpha are always set together. A disabled button is drawn at
                  // 0.26 alpha and an enabled one at 1.0, so the state is both visible and
                  // enforced.
                  add.setEnabled(((CartProduct) holder.getItem()).isAddEnabled());
                  add.setAlpha(((CartProduct) holder.getItem()).isAddEnabled() ? 1.0F : 0.26F);
                  remove.setEnabled(((CartProduct) holder.getItem()).isRemoveEnabled());
                  remove.setAlpha(((CartProduct) holder.getItem()).isRemoveEnabled() ? 1.0F : 0.26F);
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartProduct;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_product, on, initializer, layoutInflater);
   }

   /**
    * Price row whose NumberFormat comes from the caller's provider. The format is fetched when a
    * holder is created and fetched again only when a currency-changed payload arrives.
    */
   public static final AdapterDelegate<List<ICartItem>> cartProductPriceAdapterDelegate(final Function0<? extends NumberFormat> priceFormatProvider) {
      Function1<AdapterDelegateViewHolder<CartProductPrice>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartProductPrice>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartProductPrice> holder) {
            final TextView price = (TextView) holder.findViewById(R.id.txt_price);
            // The format lives in a Ref captured by the bind block, so each holder keeps its own
            // NumberFormat across binds instead of calling the provider on every bind.
            final Ref.ObjectRef<NumberFormat> priceFormat = new Ref.ObjectRef<NumberFormat>();
            priceFormat.element = (NumberFormat) priceFormatProvider.invoke();
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               // A full bind arrives with an empty payload list. Only a rebind that carries the
               // currency-changed payload therefore replaces the cached format, and every other
               // bind reuses it.
               @Override
               public Unit invoke(List<? extends Object> diffPayloads) {
                  // Fetch a fresh format when the currency changed
                  if (diffPayloads.contains(CartItemAdapter.Companion.getPAYLOAD_CURRENCY_CHANGED$gardeno_prodRelease())) {
                     priceFormat.element = (NumberFormat) priceFormatProvider.invoke();
                  }

                  // The price is formatted with the cached format, so the display is only as
                  // current as the last currency-changed payload or the creation of the holder.
                  price.setText((CharSequence) ((NumberFormat) priceFormat.element).format(((CartProductPrice) holder.getItem()).getPrice()));
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartProductPrice;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_product_price, on, initializer, layoutInflater);
   }

   /**
    * Add-on row with a quantity, wired like the product row but without a whole-row click. Only
    * add, remove and delete respond to taps, each with the currently bound add-on.
    */
   public static final AdapterDelegate<List<ICartItem>> cartQuantitativeAddonAdapterDelegate(final Function1<? super CartQuantitativeAddon, Unit> addClickedListener, final Function1<? super CartQuantitativeAddon, Unit> removeClickedListener, final Function1<? super ICartItem, Unit> deleteClickedListener) {
      Function1<AdapterDelegateViewHolder<CartQuantitativeAddon>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartQuantitativeAddon>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartQuantitativeAddon> holder) {
            final TextView title = (TextView) holder.findViewById(2131362451);
            final TextView quantity = (TextView) holder.findViewById(R.id.txt_quantity);
            final ImageView add = (ImageView) holder.findViewById(R.id.img_add);
            final ImageView remove = (ImageView) holder.findViewById(R.id.img_remove);
            ImageView delete = (ImageView) holder.findViewById(R.id.img_addon_plus);
            // Each listener fetches the item when clicked rather than capturing it, so recycled
            // holders act on their current add-on. The delete callback receives it typed as
            // ICartItem.
            add.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  addClickedListener.invoke(holder.getItem());
               }
            });
            remove.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  removeClickedListener.invoke(holder.getItem());
               }
            });
            delete.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  deleteClickedListener.invoke(holder.getItem());
               }
            });
            // Binds the same way as the product row: the title, the quantity as text, and the
            // enabled state of add and remove with matching alpha of 1.0 or 0.26.
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  title.setText((CharSequence) ((CartQuantitativeAddon) holder.getItem()).getTitle());
                  quantity.setText((CharSequence) String.valueOf(((CartQuantitativeAddon) holder.getItem()).getQuantity()));
                  add.setEnabled(((CartQuantitativeAddon) holder.getItem()).isAddEnabled());
                  add.setAlpha(((CartQuantitativeAddon) holder.getItem()).isAddEnabled() ? 1.0F : 0.26F);
                  remove.setEnabled(((CartQuantitativeAddon) holder.getItem()).isRemoveEnabled());
                  remove.setAlpha(((CartQuantitativeAddon) holder.getItem()).isRemoveEnabled() ? 1.0F : 0.26F);
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartQuantitativeAddon;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_quantitative_addon, on, initializer, layoutInflater);
   }

   /**
    * Selectable add-on row that binds only the title and sets no listeners, so taps on it trigger
    * no callback from this delegate.
    */
   public static final AdapterDelegate<List<ICartItem>> cartSelectableAddonAdapterDelegate() {
      Function1<AdapterDelegateViewHolder<CartSelectableAddon>, Unit> initializer = new Function1<AdapterDelegateViewHolder<CartSelectableAddon>, Unit>() {
         @Override
         public Unit invoke(final AdapterDelegateViewHolder<CartSelectableAddon> holder) {
            final TextView title = (TextView) holder.findViewById(2131362451);
            // The bind block runs on every rebind, so a recycled holder always shows the title of
            // its current add-on.
            holder.bind(new Function1<List<? extends Object>, Unit>() {
               @Override
               public Unit invoke(List<? extends Object> payloads) {
                  title.setText((CharSequence) ((CartSelectableAddon) holder.getItem()).getTitle());
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      };
      Function3<Object, List<?>, Integer, Boolean> on = new Function3<Object, List<?>, Integer, Boolean>() {
         @Override
         public Boolean invoke(Object item, List<?> items, Integer position) {
            return item instanceof CartSelectableAddon;
         }
      };
      Function2<ViewGroup, Integer, View> layoutInflater = new Function2<ViewGroup, Integer, View>() {
         @Override
         public View invoke(ViewGroup parent, Integer layoutRes) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
         }
      };
      return (AdapterDelegate<List<ICartItem>>) new DslListAdapterDelegate(R.layout.item_cart_selectable_addon, on, initializer, layoutInflater);
   }
}
