/*
 * Binds one CompanyPlace into a list row: the logo through Picasso, the name and address as text,
 * and a distance label built from a raw distance and a unit name. The adapter calls bindPlace and
 * bindDistance separately, so the distance can be refreshed without reloading the logo. The bound
 * place is kept so a click handler can read it back through getPlace. On API 21 and later the logo
 * corners are rounded by clipping to the background outline; on older versions each loaded image
 * is transformed instead.
 */
package com.gardeno.android.app.places;

import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.model.DistanceUnit;
import com.gardeno.android.app.ui.RoundedCornersTransformation;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.Locale;

public final class PlaceViewHolder extends ClickableViewHolder<PlaceViewHolder> implements View.OnClickListener {

    /**
     * Lower clamp for the converted distance; a value clamped to it is shown with a leading '<'.
     */
    private static final float MIN_DISPLAYED_DISTANCE = 0.1f;
    /**
     * Values at or above this are shown without a decimal place.
     */
    private static final float MAX_DISTANCE_FRACTION_SHOW = 10f;
    /**
     * Upper clamp; a value clamped to it is shown as a whole number followed by '+'.
     */
    private static final float MAX_DISPLAYED_DISTANCE = 99.49f;
    public static final Companion Companion = new Companion();

    private final int logoCornerRadius;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView addressView;
    private final TextView distanceView;
    /**
     * Last place passed to bindPlace, possibly null; read back by the click handler.
     */
    private CompanyPlace place;

    public PlaceViewHolder(View itemView, ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> onClickListener) {
        super(itemView, onClickListener);
        logoView = (ImageView) itemView.findViewById(R.id.img_logo);
        nameView = (TextView) itemView.findViewById(R.id.txt_name);
        addressView = (TextView) itemView.findViewById(R.id.txt_address);
        distanceView = (TextView) itemView.findViewById(R.id.txt_distance);
        logoCornerRadius = itemView.getResources().getDimensionPixelSize(R.dimen.logo_corner_radius);
        // Clipping to the background outline rounds the logo on these versions, which is why
        // bindPlace skips the rounding transformation here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logoView.setBackgroundResource(R.drawable.logo_background);
            logoView.setElevation(logoView.getResources().getDimension(R.dimen.logo_elevation));
            logoView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            logoView.setClipToOutline(true);
        }
    }

    public final void bindDistance$gardeno_prodRelease(int distance, String distanceUnit) {
        // A negative distance, Integer.MAX_VALUE or a null unit hides the label.
        if (distanceUnit != null && distance >= 0 && distance < Integer.MAX_VALUE) {
            // Any unit other than "mile" is treated as kilometers.
            float distanceUnitValue = DistanceUnit.convert(distance,
                "meter", "mile".equals(distanceUnit) ? "mile" : "kilometer");
            // At either end the clamp returns the constant itself, so the exact float comparisons
            // below match. For example, a converted 0.04 becomes 0.1 and prints as "<0.1", 250
            // becomes 99.49 and prints as "99+", 3.456 prints as "3.5", and 12.6 prints as "13".
            float distanceValue = Math.max(Math.min(distanceUnitValue,
                MAX_DISPLAYED_DISTANCE), MIN_DISPLAYED_DISTANCE);
            // The plural form is chosen by the truncated value, which is 0 for anything from 0.1
            // to 0.99. The plural string is itself a format that receives the already formatted
            // number.
            String unitFormat = distanceView.getResources().getQuantityString(
                "mile".equals(distanceUnit) ? R.plurals.distance_unit_mile : R.plurals.distance_unit_km,
                (int) distanceValue);
            String format;
            if (distanceValue >= MAX_DISTANCE_FRACTION_SHOW) {
                if (distanceValue == MAX_DISPLAYED_DISTANCE) {
                    format = "%.0f+";
                }
                else {
                    format = "%.0f";
                }
            }
            else {
                if (distanceValue == MIN_DISPLAYED_DISTANCE) {
                    format = "<%.1f";
                }
                else {
                    format = "%.1f";
                }
            }
            // The default locale decides the decimal separator.
            String distanceStr = String.format(Locale.getDefault(), format, distanceValue);
            distanceView.setText(String.format(Locale.getDefault(), unitFormat, distanceStr));
            distanceView.setVisibility(View.VISIBLE);
        }
        else {
            distanceView.setVisibility(View.GONE);
        }
    }

    public final void bindPlace$gardeno_prodRelease(CompanyPlace place) {
        this.place = place;

        if (place != null) {
            String logo = place.getLogo();
            if (logo == null) {
                logo = place.getCompanyLogo();
            }
            // Cancelling first stops an earlier request on this recycled view from replacing the
            // placeholder later.
            if (logo == null || StringsKt.isBlank(logo))
            {
                Picasso.get().cancelRequest(logoView);
                logoView.setImageResource(R.drawable.placeholder_logo);
            }
            else {
                RequestCreator requestCreator = Picasso.get().load(logo).placeholder(R.drawable.placeholder_logo);
                // Rounding should be done by background in SDK21+
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    requestCreator.transform(
                        new RoundedCornersTransformation(
                            logoCornerRadius,
                            15
                        )
                    );
                }
                requestCreator.into(logoView);
            }

            String name = place.getName();
            nameView.setText(name == null ? place.getCompanyName() : name);
            addressView.setText(place.getAddress());
        }
        else {
            // Clears every view so a recycled row shows nothing stale; the distance view's
            // visibility is left as it was.
            Picasso.get().cancelRequest(logoView);
            logoView.setImageBitmap(null);
            nameView.setText(null);
            addressView.setText(null);
            distanceView.setText(null);
        }
    }

    public final CompanyPlace getPlace$gardeno_prodRelease() {
        return place;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
