/*
 * Shows every FeedbackType value in a spinner. The constructor adds all enum values in declaration
 * order, and for both the closed view and the dropdown rows ArrayAdapter first inflates the row,
 * after which bind relabels it. bind replaces the toString() text that ArrayAdapter would show
 * with a localized string chosen per type.
 */
package com.gardeno.android.app.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

import com.gardeno.android.app.R;

/**
 * An adapter for the {@link FeedbackType} items in the single item dropdown
 */
public final class FeedbackTypesAdapter extends ArrayAdapter<FeedbackType> {

    public FeedbackTypesAdapter(final Context ctx) {
        // Both ArrayAdapter and bind look up text1 by id, so item_simple_text must contain a
        // TextView with that id.
        super(ctx, R.layout.item_simple_text, android.R.id.text1);
        setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The order of values() sets the row order, so reordering the enum constants reorders the
        // dropdown.
        addAll(ArraysKt.toList(FeedbackType.values()));
    }

    private void bind(final View view, final FeedbackType feedbackType) {
        final TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getFeedbackTypeText(textView.getContext(), feedbackType));
    }

    private String getFeedbackTypeText(final Context context, final FeedbackType feedbackType) {
        // A null item gives a null label instead of throwing.
        if (feedbackType == null) {
            return null;
        }

        final int strResId;
        switch (feedbackType) {
            case PLACE:
                strResId = R.string.feedback_type_place;
                break;
            case ERROR:
                strResId = R.string.feedback_type_error;
                break;
            case COMPLAIN:
                strResId = R.string.feedback_type_complain;
                break;
            case OTHER:
                strResId = R.string.feedback_type_other;
                break;
            default:
                // Reached only if a constant is added to FeedbackType without a matching case
                // here; it then throws when that row is displayed.
                throw new NoWhenBranchMatchedException();
        }

        return context.getString(strResId);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getDropDownView(position, convertView, parent);
        bind(view, getItem(position));
        return view;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        bind(view, getItem(position));
        return view;
    }
}
