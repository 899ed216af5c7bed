/*
 * Holds one text value per weekday in a mutable bean. Every field starts as an empty string, so
 * none of the getters returns null. Each setter passes its argument through Kotlin's parameter
 * null check, which throws before the field is assigned, so all seven fields stay non-null. No
 * format is imposed on the strings, and whatever is stored is returned unchanged.
 */
package com.gardeno.android.app.core.network;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WorkHours {

    /**
     * An empty string, not null, marks a day that has not been set. The six fields below use the
     * same default.
     */
    @NotNull
    private String monday = "";
    @NotNull
    private String tuesday = "";
    @NotNull
    private String wednesday = "";
    @NotNull
    private String thursday = "";
    @NotNull
    private String friday = "";
    @NotNull
    private String saturday = "";
    @NotNull
    private String sunday = "";

    /**
     * Returns work hours for monday.
     */
    @NotNull
    public final String getMonday() {
        return monday;
    }

    public final void setMonday(@NotNull String monday) {
        // Throws on null before the assignment, so a failed call keeps the previous value. The
        // other six setters behave the same way.
        Intrinsics.checkParameterIsNotNull(monday, "<set-?>");
        this.monday = monday;
    }

    /**
     * Returns work hours for tuesday.
     */
    @NotNull
    public final String getTuesday() {
        return tuesday;
    }

    public final void setTuesday(@NotNull String tuesday) {
        Intrinsics.checkParameterIsNotNull(tuesday, "<set-?>");
        this.tuesday = tuesday;
    }

    /**
     * Returns work hours for wednesday.
     */
    @NotNull
    public final String getWednesday() {
        return wednesday;
    }

    public final void setWednesday(@NotNull String wednesday) {
        Intrinsics.checkParameterIsNotNull(wednesday, "<set-?>");
        this.wednesday = wednesday;
    }

    /**
     * Return work hours for thursday.
     */
    @NotNull
    public final String getThursday() {
        return thursday;
    }

    public final void setThursday(@NotNull String thursday) {
        Intrinsics.checkParameterIsNotNull(thursday, "<set-?>");
        this.thursday = thursday;
    }

    /**
     * Returns work hours for friday.
     */
    @NotNull
    public final String getFriday() {
        return friday;
    }

    public final void setFriday(@NotNull String friday) {
        Intrinsics.checkParameterIsNotNull(friday, "<set-?>");
        this.friday = friday;
    }

    /**
     * Returns work hours for saturday.
     */
    @NotNull
    public final String getSaturday() {
        return saturday;
    }

    public final void setSaturday(@NotNull String saturday) {
        Intrinsics.checkParameterIsNotNull(saturday, "<set-?>");
        this.saturday = saturday;
    }

    /**
     * Returns work hours for sunday.
     */
    @NotNull
    public final String getSunday() {
        return sunday;
    }

    public final void setSunday(@NotNull String sunday) {
        Intrinsics.checkParameterIsNotNull(sunday, "<set-?>");
        this.sunday = sunday;
    }
}
