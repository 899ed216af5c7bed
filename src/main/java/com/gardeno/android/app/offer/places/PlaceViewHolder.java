/*
 * Fills one list row for a CompanyPlace. The constructor looks up the logo, name, address and
 * distance views, and on API 21 and above gives the logo an elevated, clipped background outline.
 * bindPlace$gardeno_prodRelease sets the logo, name and address, falling back to company-level
 * values when the place-level ones are null. bindDistance$gardeno_prodRelease is separate so the
 * adapter can refresh only the distance text. The last bound place is kept for
 * getPlace$gardeno_prodRelease.
 */
package com.gardeno.android.app.offer.places;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import com.squareup.picasso.Picasso;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.model.DistanceUnit;
import com.gardeno.android.app.ui.RoundedCornersTransformation;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.Locale;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PlaceViewHolder extends ClickableViewHolder<PlaceViewHolder> implements View.OnClickListener {

    // These values clamp the shown distance. Anything under 0.1 appears as "<0.1", anything above
    // 99.49 appears as "99+", and values under 10 keep one decimal place.
    private static final float MIN_DISPLAYED_DISTANCE      = 0.1f;
    private static final float MAX_DISPLAYED_DISTANCE      = 99.49f;
    private static final float MAX_DISTANCE_FRACTION_SHOW  = 10f;

    public static final Companion Companion = new Companion(null);

    private final ImageView logoView;
    private final TextView nameView;
    private final TextView addressView;
    private final TextView distanceView;

    private CompanyPlace place;

    public PlaceViewHolder(View itemView, ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> clickListener) {
        super(itemView, clickListener);
        logoView = (ImageView) itemView.findViewById(R.id.img_logo);
        nameView = (TextView) itemView.findViewById(R.id.txt_name);
        addressView = (TextView) itemView.findViewById(R.id.txt_address);
        distanceView = (TextView) itemView.findViewById(R.id.txt_distance);
        // Elevation and outline clipping need API 21, so older devices keep the view's default
        // look.
        if (Build.VERSION.SDK_INT >= 21) {
            logoView.setBackgroundResource(R.drawable.logo_background);
            logoView.setElevation(logoView.getResources().getDimension(R.dimen.logo_elevation));
            logoView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            logoView.setClipToOutline(true);
        }
    }

    public final void bindDistance$gardeno_prodRelease(int distance, String distanceUnits) {
        float distanceKm;
        // A null unit, a negative distance or Integer.MAX_VALUE hides the view entirely. Every
        // unit except "mile" is treated as kilometres.
        if (distanceUnits == null || distance < 0 || distance >= Integer.MAX_VALUE) {
            distanceView.setVisibility(View.GONE);
            return;
        } else if (TextUtils.equals(distanceUnits, "mile")) {
            // In this branch distanceKm holds miles, converted from the distance in meters.
            distanceKm = DistanceUnit.convert(distance, "meter", "mile");
        } else {
            distanceKm = DistanceUnit.convert(distance, "meter", "kilometer");
        }
        // For example, 50 m is 0.05 km, which rises to 0.1, and 150000 m is 150 km, which drops to
        // 99.49. Because the bounds are assigned exactly, the equality checks below can match
        // them.
        distanceKm = Math.max(Math.min(distanceKm, MAX_DISPLAYED_DISTANCE), MIN_DISPLAYED_DISTANCE);

        // The plural form is chosen from the truncated whole number, so 1.7 selects the form for a
        // quantity of one.
        String unitFormat = distanceView.getResources().getQuantityString(TextUtils.equals(distanceUnits,
                "mile") ? R.plurals.distance_unit_mile : R.plurals.distance_unit_km, (int) distanceKm);

        String format;
        // Examples: exactly 0.1 becomes "<0.1", 3.46 becomes "3.5", 42.6 becomes "43" and 99.49
        // becomes "99+".
        if (distanceKm < MAX_DISTANCE_FRACTION_SHOW) {
            if (distanceKm == MIN_DISPLAYED_DISTANCE) format = "<%.1f";
            else format = "%.1f";
        } else {
            if (distanceKm != MAX_DISPLAYED_DISTANCE) format = "%.0f";
            else format = "%.0f+";
        }
        // The number is formatted with the default locale's decimal separator and then placed into
        // the plural pattern as a string.
        String distanceKmString = String.format(Locale.getDefault(), format, distanceKm);
        distanceView.setText(String.format(Locale.getDefault(), unitFormat, distanceKmString));
        distanceView.setVisibility(View.VISIBLE);
    }

    public final void bindPlace$gardeno_prodRelease(CompanyPlace place) {
        // The place is stored before the null check, so after binding null
        // getPlace$gardeno_prodRelease also returns null.
        this.place = place;
        // A null place clears every view. The distance view's visibility is left as it was.
        if (place == null) {
            logoView.setImageBitmap(null);
            nameView.setText(null);
            addressView.setText(null);
            distanceView.setText(null);
        } else {
            String logo = place.getLogo();
            if (logo == null) logo = place.getCompanyLogo();
            // When there is no logo or it is blank, the placeholder is set directly and nothing is
            // fetched from the network.
            if (logo == null || StringsKt.isBlank(logo)) {
                logoView.setImageResource(R.drawable.placeholder_logo);
            } else {
                // The placeholder shows while the image loads. The corner radius comes from the
                // logo_corner_radius dimension.
                Picasso.get().load(logo).placeholder(R.drawable.placeholder_logo)
                        .transform(new RoundedCornersTransformation(itemView.getResources()
                                .getDimensionPixelSize(R.dimen.logo_corner_radius), 15))
                        .into(logoView);
            }
            String name = place.getName();
            if (name == null) name = place.getCompanyName();
            nameView.setText(name);
            addressView.setText(place.getAddress());
        }
    }

    public final CompanyPlace getPlace$gardeno_prodRelease() {
        return place;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
