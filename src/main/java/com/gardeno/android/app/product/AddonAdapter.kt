package com.gardeno.android.app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.b.a.b_2
import com.gardeno.android.app.R
import java.text.NumberFormat

// Inside the delegate's init block the holder's a(id) looks up a view, a() returns the bound item,
// b() returns the context and a { payloads -> } registers the bind callback.
fun headerAddonAdapterDelegate(): b_2<List<IAddon>> =
    com.b.a.a.b_2<HeaderAddonVO, IAddon>(
        R.layout.item_addon_header,
        { item, _, _ -> item is HeaderAddonVO },
        {
            val titleView: TextView = a(R.id.txt_title)
            a {
                // The header title does not depend on currency, so a currency-only payload skips
                // it.
                if (!it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                    titleView.text = a().title.getString(b().resources)
                }
            }
        },
        { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
    )

fun groupAddonAdapterDelegate(
    priceFormatProvider: () -> NumberFormat,
    clickedListener: (GroupAddonVO) -> Unit
): b_2<List<IAddon>> = com.b.a.a.b_2<GroupAddonVO, IAddon>(
    R.layout.item_addon_group,
    { item: IAddon, _, _ -> item is GroupAddonVO },
    {
        val titleView: TextView = a(R.id.txt_title)
        val priceView: TextView = a(R.id.txt_price)
        val toggleCheckbox: RadioButton = a(R.id.radio_btn)
        val checkedChangedListener =
            CompoundButton.OnCheckedChangeListener { _, _ -> clickedListener(a()) }
        var priceFormat: NumberFormat = priceFormatProvider()
        toggleCheckbox.setOnCheckedChangeListener(checkedChangedListener)
        // The listener is also kept in the tag because setCheckedSilently reads it back from
        // there; without it the radio button would lose its listener after the first bind.
        toggleCheckbox.tag = checkedChangedListener
        itemView.setOnClickListener { clickedListener(a()) }

        a {
            if (!it.contains(AddonAdapter.PAYLOAD_CHECKED_CHANGED)) {
                if (it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                    // The format is fetched again only on a currency-change payload. Full binds
                    // reuse the one taken when the holder was created.
                    priceFormat = priceFormatProvider()
                    // A price of exactly 0.0 shows no text rather than a formatted zero.
                    priceView.text =
                        if (a().price == 0.0) null else {
                            priceFormat.format(a().price)
                        }
                    // A currency change only refreshes the price, the checked state is left as is.
                    return@a
                } else {
                    titleView.text = a().title
                    priceView.text =
                        if (a().price == 0.0) null else {
                            priceFormat.format(a().price)
                        }
                }
            }
            // This runs on full binds and on checked-change payloads. Setting the state silently
            // keeps a rebind from calling clickedListener again and looping back into the adapter.
            toggleCheckbox.setCheckedSilently(a().isChecked)
        }
    },
    { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

fun quantityAddonAdapterDelegate(
    priceFormatProvider: () -> NumberFormat,
    addClickedListener: (QuantityAddonVO) -> Unit,
    removeClickedListener: (QuantityAddonVO) -> Unit
): b_2<List<IAddon>> = com.b.a.a.b_2<QuantityAddonVO, IAddon>(
    R.layout.item_addon_counter,
    { item, _, _ -> item is QuantityAddonVO },
    {
        val titleView: TextView = a(R.id.txt_title)
        val priceView: TextView = a(R.id.txt_price)
        val quantityView: TextView = a(R.id.txt_quantity)
        val addView: ImageView = a(R.id.img_add)
        val removeView: ImageView = a(R.id.img_remove)
        var priceFormat: NumberFormat = priceFormatProvider()
        // a() is read at click time, so the item passed is the one currently bound, even after the
        // holder is recycled.
        addView.setOnClickListener { addClickedListener(a()) }
        removeView.setOnClickListener { removeClickedListener(a()) }
        a {
            if (it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                priceFormat = priceFormatProvider()
                priceView.text =
                    if (a().price == 0.0) null else {
                        priceFormat.format(a().price)
                    }
            } else {
                titleView.text = a().title
                priceView.text =
                    if (a().price == 0.0) null else {
                        priceFormat.format(a().price)
                    }
                quantityView.text = a().quantity.toString()
                addView.isEnabled = a().isAddEnabled
                // Disabled buttons are also drawn at 26% opacity, so they look inactive as well as
                // ignoring clicks.
                addView.alpha = if (a().isAddEnabled) 1f else .26f
                removeView.isEnabled = a().isRemoveEnabled
                removeView.alpha = if (a().isRemoveEnabled) 1f else .26f
            }
        }
    },
    { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

fun quantityProductAdapterDelegate(
    addClickedListener: () -> Unit,
    removeClickedListener: () -> Unit
): b_2<List<IAddon>> = com.b.a.a.b_2<QuantityProductVO, IAddon>(
    R.layout.item_addon_product_counter,
    { item, _, _ -> item is QuantityProductVO },
    {
        val titleView: TextView = a(R.id.txt_title)
        val descriptionView: TextView = a(R.id.txt_description)
        val quantityView: TextView = a(R.id.txt_quantity)
        val addView: ImageView = a(R.id.img_add)
        val removeView: ImageView = a(R.id.img_remove)
        addView.setOnClickListener { addClickedListener() }
        removeView.setOnClickListener { removeClickedListener() }
        a {
            // This row shows no price, so a currency-change payload leaves it untouched.
            if (!it.contains(AddonAdapter.PAYLOAD_CURRENCY_CHANGED)) {
                titleView.text = a().title
                descriptionView.text = a().description
                // The description is removed from the layout when it is null or blank, so it
                // leaves no empty line.
                descriptionView.visibility = if (!a().description.isNullOrBlank()) View.VISIBLE else View.GONE
                quantityView.text = a().quantity.toString()
                addView.isEnabled = a().isAddEnabled
                addView.alpha = if (a().isAddEnabled) 1f else .26f
                removeView.isEnabled = a().isRemoveEnabled
                removeView.alpha = if (a().isRemoveEnabled) 1f else .26f
            }
        }
    },
    { parent, layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
)

// Changes the checked state without notifying; the listener kept in the tag is put back afterwards.
private fun CompoundButton.setCheckedSilently(isChecked: Boolean) {
    // The listener is detached first so that setChecked does not report a change the user never
    // made.
    setOnCheckedChangeListener(null)
    setChecked(isChecked)
    setOnCheckedChangeListener(tag as? CompoundButton.OnCheckedChangeListener)
}

private fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(left, top, right, bottom)
    layoutParams = lp
}
