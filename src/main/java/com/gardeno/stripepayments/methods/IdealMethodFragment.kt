/*
 * A fragment where the user picks an iDEAL bank from a popup menu, and Stripe payment-method
 * params are built from that choice. selectedIndex holds the state shared by every method: menu
 * clicks set it, it is saved and restored with the instance state, and it indexes both the display
 * names in ideal_bank_entries and the values in bankValues, which must therefore be in the same
 * order. The bank field accepts no typing. Opening the menu makes it focusable, and dismissing the
 * menu removes that focus again.
 */
package com.gardeno.stripepayments.methods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gardeno.stripepayments.BasePaymentFragment
import com.gardeno.stripepayments.R
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorAttribute
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

class IdealMethodFragment : BasePaymentFragment(),
    PopupMenu.OnMenuItemClickListener,
    PopupMenu.OnDismissListener {

    /**
     * Filled in onCreate, and matched by index to the ideal_bank_entries names shown in the menu.
     */
    private lateinit var bankValues: Array<String>
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bankValues = resources.getStringArray(R.array.ideal_bank_values)

        // With no saved state, the first bank (index 0) is selected.
        selectedIndex = savedInstanceState?.getInt(KEY_SELECTED_INDEX, 0) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(KEY_SELECTED_INDEX, selectedIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ideal_payment_method, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Params are built only while the fragment is resumed, otherwise null is returned. getOrNull
     * turns an out-of-range index into a null bank instead of throwing.
     */
    override fun getCreateParams(): PaymentMethodCreateParams? {
        return when {
            isResumed -> {
                PaymentMethodCreateParams.create(
                    PaymentMethodCreateParams.Ideal.Builder()
                        .setBank(bankValues.getOrNull(selectedIndex))
                        .build(),
                    null
                )
            }

            else -> null
        }
    }

    /**
     * This screen offers no choice about saving the payment method, so it returns null.
     */
    override fun getCanSavePaymentMethod(): Boolean? {
        return null
    }

    override fun getPaymentMethod(): PaymentMethod? {
        return null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the dropdown arrow with colorControlActivated. mutate() keeps the tint from
        // spreading to other drawables loaded from the same resource.
        AppCompatResources.getDrawable(view.context, R.drawable.ic_arrow_drop_down)
            ?.let { drawable ->
                val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTint(
                    wrappedDrawable,
                    fetchColorAttribute(
                        view.context,
                        R.attr.colorControlActivated
                    )
                )
                requireView().findViewById<TextInputEditText>(R.id.edit_bank).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    wrappedDrawable,
                    null
                )
            }

        // A tap on the layout or on the text field opens the same menu, which is always anchored
        // to the text field.
        requireView().findViewById<TextInputLayout>(R.id.input_bank)
            .setOnClickListener { showBankMenu(requireView().findViewById<TextInputEditText>(R.id.edit_bank)) }

        requireView().findViewById<TextInputEditText>(R.id.edit_bank)
            .setOnClickListener { editText -> showBankMenu(editText) }

        // With no key listener the field cannot be typed into, so its text changes only through
        // the menu.
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).keyListener = null

        // Shows the name for the restored index, for example the third entry when selectedIndex is
        // 2.
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).setText(
            resources.getStringArray(R.array.ideal_bank_entries).getOrNull(selectedIndex)
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // Every menu item shares itemId 0, so order, which showBankMenu sets to the array index,
        // is what identifies the bank. Picking the third entry gives 2, and getCreateParams then
        // sends bankValues[2].
        selectedIndex = item.order

        DebugLog.debug("IdealMethodFragment", "onMenuItemClick: selectedBankValuesIndex=${selectedIndex}")

        requireView().findViewById<TextInputEditText>(R.id.edit_bank).setText(item.title)

        return true
    }

    /**
     * Undoes the focus that showBankMenu granted, so the field looks inactive once the menu
     * closes.
     */
    override fun onDismiss(menu: PopupMenu) {

        requireView().findViewById<TextInputEditText>(R.id.edit_bank).isFocusable = false
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).isFocusableInTouchMode = false
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).clearFocus()
    }

    private fun showBankMenu(
        editText: View
    ) {
        val context = editText.context
        PopupMenu(context, editText).run {
            setOnDismissListener(this@IdealMethodFragment)
            setOnMenuItemClickListener(this@IdealMethodFragment)

            // Each entry gets its array index as its order, which onMenuItemClick reads back as
            // selectedIndex.
            resources.getStringArray(R.array.ideal_bank_entries).forEachIndexed { index, bankName ->
                menu.add(
                    0,    // groupId
                    0,    // itemId
                    index,      // order
                    bankName
                )
            }

            show()
        }

        // Focus is requested after show() so the field appears active while the menu is open.
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).isFocusable = true
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).isFocusableInTouchMode = true
        requireView().findViewById<TextInputEditText>(R.id.edit_bank).requestFocus()
    }

    companion object {
        private const val KEY_SELECTED_INDEX = "selected_index"
    }
}
