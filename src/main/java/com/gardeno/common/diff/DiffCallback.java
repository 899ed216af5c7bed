/*
 * DiffUtil item callback for Diffable items. Two items match when their ids are equal and the new
 * item is an instance of the old item's class; their contents match when their content hashes are
 * equal.
 */
package com.gardeno.common.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DiffCallback<T extends Diffable> extends DiffUtil.ItemCallback {
    public boolean isSameItem(@NotNull T oldItem, @NotNull T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return (Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && oldItem.getClass().isInstance(newItem));
    }

    /**
     * The untyped callbacks cast to T, which erases to Diffable, before delegating.
     */
    public boolean areContentsTheSame(Object oldItem, Object newItem) { return this.isContentSame((T) oldItem, (T)newItem); }

    public boolean areItemsTheSame(Object oldItem, Object newItem) { return this.isSameItem((T) oldItem, (T)newItem); }

    public boolean isContentSame(@NotNull T oldItem, @NotNull T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.getContentHash() == newItem.getContentHash();
    }
}
