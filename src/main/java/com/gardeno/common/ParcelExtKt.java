/*
 * Helpers that read and write values on an Android Parcel, each reader paired with a writer that
 * uses the same layout. Booleans take one byte, enums take their ordinal as an int with -1 for
 * null, and each nullable value is an int flag of 1 or 0 followed by the value only when the flag
 * is 1. A Parcel has no field names, so each value must be read back in exactly the order and with
 * the matching helper used to write it; a mismatch shifts every later read. The private creator
 * builders wrap a lambda as a Parcelable.Creator.
 */
package com.gardeno.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParcelExtKt {
    /**
     * The one-argument createFromParcel supplies a class loader and delegates to the two-argument
     * form, so create always receives both the parcel and a loader.
     */
    private static final <T> Parcelable.ClassLoaderCreator<T> parcelableClassLoaderCreator(Function2<? super Parcel, ? super ClassLoader, ? extends T> create) {
        Intrinsics.needClassReification();

        return new Parcelable.ClassLoaderCreator<T>() {
            public T createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");

                Intrinsics.reifiedOperationMarker(4, "T");
                ClassLoader classLoader = Object.class.getClassLoader();
                Intrinsics.checkExpressionValueIsNotNull(classLoader, "T::class.java.classLoader");
                return createFromParcel(parcel, classLoader);
            }

            public T createFromParcel(Parcel parcel, ClassLoader classLoader) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                Intrinsics.checkParameterIsNotNull(classLoader, "loader");

                return create.invoke(parcel, classLoader);
            }

            public T[] newArray(int size) {
                Intrinsics.reifiedOperationMarker(0, "T?");
                return (T[]) new Object[size];
            }
        };
    }

    /**
     * Wraps a one-argument lambda as a Parcelable.Creator; createFromParcel just forwards the
     * parcel to create.
     */
    private static final <T> Parcelable.Creator<T> parcelableCreator(Function1<? super Parcel, ? extends T> create) {
        Intrinsics.needClassReification();
        return new Parcelable.Creator<T>() {
            public T createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "source");

                return create.invoke(parcel);
            }

            public T[] newArray(int size) {
                Intrinsics.reifiedOperationMarker(0, "T?");
                return (T[]) new Object[size];
            }
        };
    }

    /**
     * Any nonzero byte reads as true, matching writeBoolean, which writes 1 for true and 0 for
     * false.
     */
    public static final boolean readBoolean(Parcel $this$readBoolean) {
        Intrinsics.checkParameterIsNotNull($this$readBoolean, "$this$readBoolean");

        return $this$readBoolean.readByte() != (byte) 0;
    }

    /**
     * Reads the int that writeEnum wrote; any negative value, such as the -1 used for null, yields
     * null.
     */
    private static final <T extends Enum<T>> T readEnum(Parcel parcel) {
        int ordinal = parcel.readInt();
        Enum value;
        if (ordinal >= 0) {
            Intrinsics.reifiedOperationMarker(5, "T");
            value = (new Enum[0])[ordinal];
        } else {
            value = null;
        }
        return (T) value;
    }

    /**
     * Reads the presence flag first; reader is called only when it is nonzero, and it must consume
     * exactly the bytes the paired writer wrote.
     */
    public static final <T> T readNullable(Parcel $this$readNullable, Function0<? extends T> reader) {
        Intrinsics.checkParameterIsNotNull($this$readNullable, "$this$readNullable");

        Intrinsics.checkParameterIsNotNull(reader, "reader");
        return $this$readNullable.readInt() != 0 ? reader.invoke() : null;
    }

    /**
     * Expects the layout of writeNullableDouble: a flag of 0 gives null, otherwise a double
     * follows.
     */
    public static final Double readNullableDouble(Parcel $this$readNullableDouble) {
        Intrinsics.checkParameterIsNotNull($this$readNullableDouble, "$this$readNullableDouble");

        return $this$readNullableDouble.readInt() != 0 ? Double.valueOf($this$readNullableDouble.readDouble()) : null;
    }

    public static final Long readNullableLong(Parcel $this$readNullableLong) {
        Intrinsics.checkParameterIsNotNull($this$readNullableLong, "$this$readNullableLong");

        return $this$readNullableLong.readInt() != 0 ? Long.valueOf($this$readNullableLong.readLong()) : null;
    }

    /**
     * Stores true as byte 1 and false as byte 0.
     */
    public static final void writeBoolean(Parcel $this$writeBoolean, boolean value) {
        Intrinsics.checkParameterIsNotNull($this$writeBoolean, "$this$writeBoolean");

        $this$writeBoolean.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Ordinals follow declaration order, so reordering or inserting enum constants changes what
     * previously written parcels decode to; -1 marks null.
     */
    public static final <T extends Enum<T>> void writeEnum(Parcel $this$writeEnum, T value) {
        Intrinsics.checkParameterIsNotNull($this$writeEnum, "$this$writeEnum");
        $this$writeEnum.writeInt(value != null ? value.ordinal() : -1);
    }

    /**
     * Writes flag 1 then lets writer append the value, or writes only flag 0 for null, which is
     * what readNullable expects.
     */
    public static final <T> void writeNullable(Parcel $this$writeNullable, T value, Function1<? super T, Unit> writer) {
        Intrinsics.checkParameterIsNotNull($this$writeNullable, "$this$writeNullable");
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            $this$writeNullable.writeInt(1);
            writer.invoke(value);
            return;
        }
        $this$writeNullable.writeInt(0);
    }

    /**
     * For 2.5 the parcel gets int 1 then double 2.5; for null only int 0 is written.
     */
    public static final void writeNullableDouble(Parcel $this$writeNullableDouble, Double value) {
        Intrinsics.checkParameterIsNotNull($this$writeNullableDouble, "$this$writeNullableDouble");

        if (value != null) {
            $this$writeNullableDouble.writeInt(1);
            $this$writeNullableDouble.writeDouble(value.doubleValue());
            return;
        }
        $this$writeNullableDouble.writeInt(0);
    }

    /**
     * Same flag-then-value layout as the double variant, with a long after flag 1.
     */
    public static final void writeNullableLong(Parcel $this$writeNullableLong, Long value) {
        Intrinsics.checkParameterIsNotNull($this$writeNullableLong, "$this$writeNullableLong");

        if (value != null) {
            $this$writeNullableLong.writeInt(1);
            $this$writeNullableLong.writeLong(value.longValue());
            return;
        }
        $this$writeNullableLong.writeInt(0);
    }
}
