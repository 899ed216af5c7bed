/*
 * Builds the RecyclerView adapter delegates that draw a list of IAddon items: a header, a
 * radio-button choice row, an addon quantity counter and a product quantity counter. Each delegate
 * inflates its own layout and looks up its child views once per holder. On each bind it reads the
 * payload list to choose between a full refresh and a partial one. Two AddonAdapter payload keys
 * drive this: a currency change redraws only prices, and a checked change syncs only the radio
 * button. Clicks are passed to lambdas supplied by the caller.
 */
package com.gardeno.android.app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.gardeno.android.app.R
import java.text.NumberFormat

// Inside the delegate's init block findViewById(id) looks up a view, item is the bound item,
// context is the context and bind { payloads -> } registers the bind callback.
fun headerAddonAdapterDelegate(): AdapterDelegate<List<IAddon>> =
    adapterDelegate<HeaderAddonVO, IAddon>(
        R.layout.item_addon_header,
        { item, _, _ -> item is HeaderAddonVO },
        block = {
            val titleView: TextView = findViewById(R.id.txt_title)
            bind {
                // Headers show no price, so a currency-only payload leaves the title alone; a full
                // bind (empty payloads) or any other payload sets it.
                if (!it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                    titleView.text = item.title.getString(context.resources)
                }
            }
        },
        layoutInflater = { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
    )

/**
 * The same checked-change listener is attached to the radio button and also stored in its tag, so
 * setCheckedSilently can put it back after a silent update.
 */
fun groupAddonAdapterDelegate(
    priceFormatProvider: () -> NumberFormat,
    clickedListener: (GroupAddonVO) -> Unit
): AdapterDelegate<List<IAddon>> = adapterDelegate<GroupAddonVO, IAddon>(
    R.layout.item_addon_group,
    { item: IAddon, _, _ -> item is GroupAddonVO },
    block = {
        val titleView: TextView = findViewById(R.id.txt_title)
        val priceView: TextView = findViewById(R.id.txt_price)
        val toggleCheckbox: RadioButton = findViewById(R.id.radio_btn)
        val checkedChangedListener =
            CompoundButton.OnCheckedChangeListener { _, _ -> clickedListener(item) }
        var priceFormat: NumberFormat = priceFormatProvider()
        toggleCheckbox.setOnCheckedChangeListener(checkedChangedListener)
        toggleCheckbox.tag = checkedChangedListener
        itemView.setOnClickListener { clickedListener(item) }

        bind {
            // If the payloads contain the checked-change key, all text updates are skipped and
            // only the radio button is synced; this holds even when a currency-change key comes
            // with it.
            if (!it.contains(AddonAdapter.PAYLOAD_CHECKED_CHANGED)) {
                if (it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                    // The format is fetched again on a currency-change payload and on every
                    // full bind.
                    priceFormat = priceFormatProvider()
                    // A price of exactly 0.0 clears the text, so no price is shown; any other
                    // value, such as 2.5, is formatted with the newly fetched format.
                    priceView.text =
                        if (item.price == 0.0) null else {
                            priceFormat.format(item.price)
                        }
                    // A currency change only refreshes the price, the checked state is left as is.
                    return@bind
                } else {
                    priceFormat = priceFormatProvider()
                    titleView.text = item.title
                    priceView.text =
                        if (item.price == 0.0) null else {
                            priceFormat.format(item.price)
                        }
                }
            }
            // This runs on a full bind and on a checked-change payload; setting the state silently
            // keeps the update from calling clickedListener again.
            toggleCheckbox.setCheckedSilently(item.isChecked)
        }
    },
    layoutInflater = { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

/**
 * The add and remove buttons are enabled from the item's flags, and a disabled button is drawn at
 * 0.26 alpha.
 */
fun quantityAddonAdapterDelegate(
    priceFormatProvider: () -> NumberFormat,
    addClickedListener: (QuantityAddonVO) -> Unit,
    removeClickedListener: (QuantityAddonVO) -> Unit
): AdapterDelegate<List<IAddon>> = adapterDelegate<QuantityAddonVO, IAddon>(
    R.layout.item_addon_counter,
    { item, _, _ -> item is QuantityAddonVO },
    block = {
        val titleView: TextView = findViewById(R.id.txt_title)
        val priceView: TextView = findViewById(R.id.txt_price)
        val quantityView: TextView = findViewById(R.id.txt_quantity)
        val addView: ImageView = findViewById(R.id.img_add)
        val removeView: ImageView = findViewById(R.id.img_remove)
        var priceFormat: NumberFormat = priceFormatProvider()
        // item is read at click time, so the item passed is the one currently bound, even after the
        // holder is recycled.
        addView.setOnClickListener { addClickedListener(item) }
        removeView.setOnClickListener { removeClickedListener(item) }
        bind {
            // A currency-change payload redraws only the price; the title, quantity and button
            // states keep their last bound values.
            if (it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                priceFormat = priceFormatProvider()
                priceView.text =
                    if (item.price == 0.0) null else {
                        priceFormat.format(item.price)
                    }
            } else {
                priceFormat = priceFormatProvider()
                titleView.text = item.title
                priceView.text =
                    if (item.price == 0.0) null else {
                        priceFormat.format(item.price)
                    }
                quantityView.text = item.quantity.toString()
                addView.isEnabled = item.isAddEnabled
                addView.alpha = if (item.isAddEnabled) 1f else .26f
                removeView.isEnabled = item.isRemoveEnabled
                removeView.alpha = if (item.isRemoveEnabled) 1f else .26f
            }
        }
    },
    layoutInflater = { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

/**
 * This row has no price, so its listeners take no item, and a currency-change payload leaves the
 * whole row unchanged.
 */
fun quantityProductAdapterDelegate(
    addClickedListener: () -> Unit,
    removeClickedListener: () -> Unit
): AdapterDelegate<List<IAddon>> = adapterDelegate<QuantityProductVO, IAddon>(
    R.layout.item_addon_product_counter,
    { item, _, _ -> item is QuantityProductVO },
    block = {
        val titleView: TextView = findViewById(R.id.txt_title)
        val descriptionView: TextView = findViewById(R.id.txt_description)
        val quantityView: TextView = findViewById(R.id.txt_quantity)
        val addView: ImageView = findViewById(R.id.img_add)
        val removeView: ImageView = findViewById(R.id.img_remove)
        addView.setOnClickListener { addClickedListener() }
        removeView.setOnClickListener { removeClickedListener() }
        bind {
            if (!it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                titleView.text = item.title
                descriptionView.text = item.description
                // A null or blank description uses GONE, so the view takes no space in the layout.
                descriptionView.visibility = if (!item.description.isNullOrBlank()) View.VISIBLE else View.GONE
                quantityView.text = item.quantity.toString()
                addView.isEnabled = item.isAddEnabled
                addView.alpha = if (item.isAddEnabled) 1f else .26f
                removeView.isEnabled = item.isRemoveEnabled
                removeView.alpha = if (item.isRemoveEnabled) 1f else .26f
            }
        }
    },
    layoutInflater = { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

// Changes the checked state without notifying; the listener kept in the tag is put back afterwards.
private fun CompoundButton.setCheckedSilently(isChecked: Boolean) {
    // The listener is removed first so that setChecked does not call it; if the tag holds no
    // listener, the button is left with none.
    setOnCheckedChangeListener(null)
    setChecked(isChecked)
    setOnCheckedChangeListener(tag as? CompoundButton.OnCheckedChangeListener)
}

/**
 * All four margins are replaced, so any side not passed is reset to 0; the cast throws if the
 * view's layout params are not MarginLayoutParams.
 */
private fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(left, top, right, bottom)
    // Assigning layoutParams again makes the view request a new layout, so the changed margins are
    // applied.
    layoutParams = lp
}
