package com.gardeno.android.app.stamp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * One stamp slot of a card: the round StampLayout with an icon over a line of text in its middle.
 * A slot shows its icon, its text, or both; an empty one hides.
 */
public class StampView extends StampLayout {

    private final ImageView mImageView;
    private final TextView mTextView;

    private final float mTextSize;

    public StampView(Context context) {
        this(context, null);
    }

    public StampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The icon above the text, both in the middle of the slot.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setDuplicateParentStateEnabled(true);
        addView(content, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mImageView = new ImageView(context);
        mImageView.setDuplicateParentStateEnabled(true);
        mImageView.setVisibility(GONE);
        content.addView(mImageView);

        mTextView = new TextView(context);
        mTextView.setDuplicateParentStateEnabled(true);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setMaxLines(2);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setVisibility(GONE);
        content.addView(mTextView);

        // The size the text has at multiplier 1.
        mTextSize = mTextView.getTextSize();
    }

    /**
     * 0 shows no icon.
     */
    public void setImageResource(@DrawableRes int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setTextSizeMultiplier(float multiplier) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * multiplier);
    }

    /**
     * Null or empty text shows none.
     */
    public void setText(CharSequence text) {
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
