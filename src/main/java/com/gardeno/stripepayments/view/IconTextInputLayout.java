package com.gardeno.stripepayments.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The payment method field of the payment screen: a TextInputLayout whose edit text shows the
 * selected method's icon and title (PaymentActivity sets both and a click listener).
 */
public class IconTextInputLayout extends TextInputLayout {
    public IconTextInputLayout(Context context) {
        super(context);
    }

    public IconTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
