/*
 * Binds one DetailPlace into a detail row with address, phone and a seven-day opening-hours table,
 * and turns taps on the address and phone sections into map and dialer intents. The constructor
 * looks up every child view once and registers both click listeners, while bindPlace stores the
 * place and sets texts and visibility. The listeners read the stored place through
 * getPlace$gardeno_prodRelease at tap time, so they act on the place bound last and do nothing
 * while none is bound. Sections with null or blank data are hidden with GONE.
 */
package com.gardeno.android.app.place;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.utils.PackageUtils;

import java.util.Collection;
import java.util.Iterator;

public final class DetailPlaceViewHolder
  extends RecyclerView.ViewHolder
{
  private final View addressLayout;
  private final TextView addressView;
  /**
   * Null until bindPlace runs, and set back to null when bindPlace is given null; both click
   * listeners read it at tap time.
   */
  private DetailPlace place;
  private final View phoneLayout;
  private final TextView phoneView;
  private final View openingHoursLayout;
  /**
   * Parallel arrays indexed 0 for Monday through 6 for Sunday; bindWeekDayHours relies on the same
   * index picking a day label and its hours view.
   */
  private final TextView[] weekDayViews;
  private final TextView[] weekDayHoursViews;
  
  public DetailPlaceViewHolder(View itemView)
  {
    super(itemView);
    View view = itemView.findViewById(R.id.layout_address);
    // Each lookup is checked with Kotlin's Intrinsics, which throws during construction if the
    // inflated layout lacks the id, instead of failing later on a null view.
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.layout_address)");
    this.addressLayout = view;
    view = this.addressLayout.findViewById(R.id.txt_address);
    Intrinsics.checkExpressionValueIsNotNull(view, "addressLayout.findViewById(R.id.txt_address)");
    this.addressView = ((TextView)view);
    view = itemView.findViewById(R.id.layout_phone);
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.layout_phone)");
    this.phoneLayout = view;
    view = this.phoneLayout.findViewById(R.id.txt_phone);
    Intrinsics.checkExpressionValueIsNotNull(view, "phoneLayout.findViewById(R.id.txt_phone)");
    this.phoneView = ((TextView)view);
    view = itemView.findViewById(R.id.layout_opening_hours);
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.layout_opening_hours)");
    this.openingHoursLayout = view;
    view = this.openingHoursLayout.findViewById(R.id.txt_monday);
    Intrinsics.checkExpressionValueIsNotNull(view, "openingHoursLayout.findViewById(R.id.txt_monday)");
    View tuesdayView = this.openingHoursLayout.findViewById(R.id.txt_tuesday);
    Intrinsics.checkExpressionValueIsNotNull(tuesdayView, "openingHoursLayout.findViewById(R.id.txt_tuesday)");
    View wednesdayView = this.openingHoursLayout.findViewById(R.id.txt_wednesday);
    Intrinsics.checkExpressionValueIsNotNull(wednesdayView, "openingHoursLayout.findV\u2026wById(R.id.txt_wednesday)");
    View thursdayView = this.openingHoursLayout.findViewById(R.id.txt_thursday);
    Intrinsics.checkExpressionValueIsNotNull(thursdayView, "openingHoursLayout.findViewById(R.id.txt_thursday)");
    View fridayView = this.openingHoursLayout.findViewById(R.id.txt_friday);
    Intrinsics.checkExpressionValueIsNotNull(fridayView, "openingHoursLayout.findViewById(R.id.txt_friday)");
    View saturdayView = this.openingHoursLayout.findViewById(R.id.txt_saturday);
    Intrinsics.checkExpressionValueIsNotNull(saturdayView, "openingHoursLayout.findViewById(R.id.txt_saturday)");
    View sundayView = this.openingHoursLayout.findViewById(R.id.txt_sunday);
    Intrinsics.checkExpressionValueIsNotNull(sundayView, "openingHoursLayout.findViewById(R.id.txt_sunday)");
    // This Monday-to-Sunday order must match the order of the hours list built in bindPlace, and
    // the hours array below uses the same order.
    this.weekDayViews = new TextView[] { (TextView)view, (TextView)tuesdayView, (TextView)wednesdayView, (TextView)thursdayView, (TextView)fridayView, (TextView)saturdayView, (TextView)sundayView };
    view = this.openingHoursLayout.findViewById(R.id.txt_monday_hours);
    Intrinsics.checkExpressionValueIsNotNull(view, "openingHoursLayout.findV\u2026Id(R.id.txt_monday_hours)");
    tuesdayView = this.openingHoursLayout.findViewById(R.id.txt_tuesday_hours);
    Intrinsics.checkExpressionValueIsNotNull(tuesdayView, "openingHoursLayout.findV\u2026d(R.id.txt_tuesday_hours)");
    wednesdayView = this.openingHoursLayout.findViewById(R.id.txt_wednesday_hours);
    Intrinsics.checkExpressionValueIsNotNull(wednesdayView, "openingHoursLayout.findV\u2026R.id.txt_wednesday_hours)");
    thursdayView = this.openingHoursLayout.findViewById(R.id.txt_thursday_hours);
    Intrinsics.checkExpressionValueIsNotNull(thursdayView, "openingHoursLayout.findV\u2026(R.id.txt_thursday_hours)");
    fridayView = this.openingHoursLayout.findViewById(R.id.txt_friday_hours);
    Intrinsics.checkExpressionValueIsNotNull(fridayView, "openingHoursLayout.findV\u2026Id(R.id.txt_friday_hours)");
    saturdayView = this.openingHoursLayout.findViewById(R.id.txt_saturday_hours);
    Intrinsics.checkExpressionValueIsNotNull(saturdayView, "openingHoursLayout.findV\u2026(R.id.txt_saturday_hours)");
    sundayView = this.openingHoursLayout.findViewById(R.id.txt_sunday_hours);
    Intrinsics.checkExpressionValueIsNotNull(sundayView, "openingHoursLayout.findV\u2026Id(R.id.txt_sunday_hours)");
    this.weekDayHoursViews = new TextView[] { (TextView)view, (TextView)tuesdayView, (TextView)wednesdayView, (TextView)thursdayView, (TextView)fridayView, (TextView)saturdayView, (TextView)sundayView };
    this.addressLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View it)
      {
        DetailPlace place = DetailPlaceViewHolder.this.getPlace$gardeno_prodRelease();
        if (place != null)
        {
          String query;
          // Coordinates win over the address: with both lat and lng the query is a labelled point,
          // e.g. lat 51.5, lng -0.1 and name "Shop" give geo:0,0?q=51.5,-0.1(Shop); the company
          // name is the label when name is null.
          if ((place.getLat() != null) && (place.getLng() != null))
          {
            StringBuilder builder = new StringBuilder();
            builder.append("geo:0,0?q=");
            builder.append(place.getLat());
            builder.append(',');
            builder.append(place.getLng());
            builder.append('(');
            String name = place.getName();
            query = name;
            if (name == null) {
              query = place.getCompanyName();
            }
            builder.append(query);
            builder.append(')');
            query = builder.toString();
          }
          else if ((place.getAddress() == null) || (StringsKt.isBlank((CharSequence)place.getAddress())))
          {
            // With no coordinates and a null or blank address, the map app is asked to search for
            // the name, or for the company name when name is null.
            StringBuilder builder = new StringBuilder();
            builder.append("geo:0,0?q=");
            String name = place.getName();
            query = name;
            if (name == null) {
              query = place.getCompanyName();
            }
            builder.append(query);
            query = builder.toString();
          }
          else
          {
            // Otherwise the address itself becomes the search text.
            StringBuilder builder = new StringBuilder();
            builder.append("geo:0,0?q=");
            // Spaces become '+', so "1 Main St" is sent as "1+Main+St". Other reserved characters
            // are percent-encoded.
            builder.append(Uri.encode(StringsKt.replace(place.getAddress(), ' ', '+', false), "+"));
            query = builder.toString();
          }
          Uri geoLocation = Uri.parse(query);
          Intent mapIntent = new Intent("android.intent.action.VIEW", geoLocation);
          Intrinsics.checkExpressionValueIsNotNull(it, "it");
          // The map intent is started only when PackageUtils.isIntentAvailable reports an app for
          // it; otherwise a short toast shows msg_app_not_found rather than starting an intent
          // nothing can handle.
          if (PackageUtils.isIntentAvailable(it.getContext(), mapIntent)) {
            it.getContext().startActivity(mapIntent);
          } else {
            Toast.makeText(it.getContext(), R.string.msg_app_not_found, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    this.phoneLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View it)
      {
        DetailPlace place = DetailPlaceViewHolder.this.getPlace$gardeno_prodRelease();
        if (place != null) {
          // A null or blank phone does nothing and shows no toast; bindPlace hides this section in
          // that case.
          if ((place.getPhone() != null) && (!StringsKt.isBlank((CharSequence)place.getPhone())))
          {
            StringBuilder sb = new StringBuilder();
            sb.append("tel:");
            sb.append(place.getPhone());
            Uri phoneNumber = Uri.parse(sb.toString());
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent phoneAppIntent = new Intent("android.intent.action.DIAL").setData(phoneNumber);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (PackageUtils.isIntentAvailable(it.getContext(), phoneAppIntent)) {
              it.getContext().startActivity(phoneAppIntent);
            } else {
              Toast.makeText(it.getContext(), R.string.msg_app_not_found, Toast.LENGTH_SHORT).show();
            }
          }
        }
      }
    });
  }
  
  /**
   * Sets one day's hours text, then shows or hides that day's label and hours view together; day
   * must be 0 to 6 or the array access throws.
   */
  private final void bindWeekDayHours(int day, String hours)
  {
    this.weekDayHoursViews[day].setText((CharSequence)hours);
    byte visibility;
    // XOR with true negates the blank test, so non-blank hours get 0 (View.VISIBLE) and null or
    // blank hours get 8 (View.GONE); e.g. "9-17" shows the row and "  " hides it.
    if (((hours == null) || (StringsKt.isBlank((CharSequence)hours))) ^ true) {
      visibility = 0;
    } else {
      visibility = 8;
    }
    this.weekDayViews[day].setVisibility(visibility);
    this.weekDayHoursViews[day].setVisibility(visibility);
  }
  
  public final void bindPlace$gardeno_prodRelease(DetailPlace place)
  {
    // The place is stored before the null check so that a null argument also clears what the click
    // listeners see.
    this.place = place;
    if (this.place != null)
    {
      this.addressView.setText((CharSequence)place.getAddress());
      // The text is set even when blank; GONE is what hides an empty address section.
      this.addressLayout.setVisibility(((place.getAddress() == null) || (StringsKt.isBlank((CharSequence)place.getAddress()))) ? View.GONE : View.VISIBLE);
      this.phoneView.setText((CharSequence)place.getPhone());
      this.phoneLayout.setVisibility(((place.getPhone() == null) || (StringsKt.isBlank((CharSequence)place.getPhone()))) ? View.GONE : View.VISIBLE);
      // Hours are listed Monday to Sunday so each list index matches its slot in weekDayViews and
      // weekDayHoursViews.
      Iterable hours = CollectionsKt.listOf(new String[] { place.getMon(), place.getTue(), place.getWed(), place.getThu(), place.getFri(), place.getSat(), place.getSun() });
      int index = 0;
      Iterator iterator = hours.iterator();
      while (iterator.hasNext())
      {
        Object item = iterator.next();
        // index is the day slot passed to bindWeekDayHours, counting from 0 for Monday.
        int weekDayIndex = index + 1;
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
        }
        bindWeekDayHours(index, (String)item);
        index = weekDayIndex;
      }
      // the opening hours block is shown only when at least one day has hours
      boolean containsAnyResult = false;
      // Scans for the first non-null, non-blank day and stops there; an empty collection leaves
      // the flag false.
      if (!(hours instanceof Collection) || !((Collection)hours).isEmpty())
      {
        Iterator hoursIterator = hours.iterator();
        while (hoursIterator.hasNext())
        {
          String hour = (String)hoursIterator.next();
          if ((hour != null) && (!StringsKt.isBlank((CharSequence)hour)))
          {
            containsAnyResult = true;
            break;
          }
        }
      }
      // index is reused to hold the visibility: 8 (View.GONE) when no day has hours, 0
      // (View.VISIBLE) otherwise.
      if (!containsAnyResult) {
        index = 8;
      } else {
        index = 0;
      }
      this.openingHoursLayout.setVisibility(index);
    }
    else
    {
      // With no place, all three sections are hidden; their text views keep whatever text an
      // earlier bind set.
      this.addressLayout.setVisibility(View.GONE);
      this.phoneLayout.setVisibility(View.GONE);
      this.openingHoursLayout.setVisibility(View.GONE);
    }
  }
  
  public final DetailPlace getPlace$gardeno_prodRelease()
  {
    return this.place;
  }
}
