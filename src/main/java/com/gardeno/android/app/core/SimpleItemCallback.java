package com.gardeno.android.app.core;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple [DiffUtil.ItemCallback] implementation which employs unique identifier
 * comparison for same item callback and [Object.equals] method for same content callback.
 *
 * @param <T> Item type, where item has/provides unique identifier.
 */
public class SimpleItemCallback<T extends Identifiable> extends DiffUtil.ItemCallback<T> {
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Two items whose ids are both null count as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Relies on T's equals. Without an override, only the same instance counts as unchanged.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
