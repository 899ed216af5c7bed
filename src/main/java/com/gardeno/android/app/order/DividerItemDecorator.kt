/*
 * Draws a divider drawable under each row of a RecyclerView, spanning the width inside the
 * parent's left and right padding. Each divider starts just below the row's bottom margin and is
 * as tall as the drawable's intrinsic height.
 */
package com.gardeno.android.app.order

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator(private val mDivider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // The range stops one short of childCount, so the last attached child gets no divider, and
        // with zero or one child nothing is drawn.
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i)

            val dividerTop = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val dividerBottom = dividerTop + mDivider!!.intrinsicHeight

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            mDivider.draw(canvas)
        }
    }
}
