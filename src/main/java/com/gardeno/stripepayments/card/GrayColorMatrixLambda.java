/*
 * Shared no-argument function that returns a new ColorMatrix with saturation 0, which renders
 * colors in grayscale. The holder's lazy property calls it at most once per holder.
 */
package com.gardeno.stripepayments.card;

import android.graphics.ColorMatrix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GrayColorMatrixLambda extends Lambda implements Function0 {
   public static final GrayColorMatrixLambda INSTANCE = new GrayColorMatrixLambda();

   GrayColorMatrixLambda() {
      super(0);
   }

   public final ColorMatrix createGrayColorMatrix() {
      ColorMatrix matrix = new ColorMatrix();
      matrix.setSaturation(0.0F);
      return matrix;
   }

   @Override
   public Object invoke() {
      return createGrayColorMatrix();
   }
}
