/*
 * Binds one wallet entry into a list row. The constructor looks up the logo, label, name and
 * description views once, and on API 21 and up it gives the logo an elevated, outline-clipped
 * background. bindItem$gardeno_prodRelease stores the item for getItem and fills the views. It
 * loads the logo through Picasso with a placeholder and picks the label icon from the offer type.
 * Passing null clears the label, the texts and the logo.
 */
package com.gardeno.android.app.wallet;

import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.ui.RoundedCornersTransformation;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public abstract class WalletViewHolder extends ClickableViewHolder<WalletViewHolder> {

    /**
     * The entry last passed to bindItem$gardeno_prodRelease; it is null before the first bind and
     * after binding null.
     */
    @Nullable
    private WalletItem item;

    /**
     * Corner radius in pixels, used only below API 21, where the loaded bitmap itself gets
     * rounded.
     */
    private final int logoCornerRadius;
    private final ImageView companyLogoView;
    private final TextView companyNameView;
    private final TextView descriptionView;
    private final ImageView labelView;

    public WalletViewHolder(@NonNull View itemView, @Nullable OnViewHolderClickListener<WalletViewHolder> clickListener) {
        super(itemView, clickListener);

        //noinspection ConstantConditions
        companyLogoView = itemView.findViewById(R.id.img_logo);
        //noinspection ConstantConditions
        labelView = itemView.findViewById(R.id.img_label);
        //noinspection ConstantConditions
        descriptionView = itemView.findViewById(R.id.txt_description);
        //noinspection ConstantConditions
        companyNameView = itemView.findViewById(R.id.txt_name);

        //noinspection ConstantConditions
        logoCornerRadius = itemView.getResources().getDimensionPixelSize(R.dimen.logo_corner_radius_small);

        // From API 21 the background drawable supplies the outline, and clipping to it rounds the
        // logo on screen. Older releases lack these calls and round the loaded bitmap in
        // bindItem$gardeno_prodRelease instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            companyLogoView.setBackgroundResource(R.drawable.logo_background_small);
            companyLogoView.setElevation(itemView.getResources().getDimension(R.dimen.logo_elevation));
            companyLogoView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            companyLogoView.setClipToOutline(true);
        }
    }

    public void bindItem$gardeno_prodRelease(@Nullable WalletItem item) {
        this.item = item;

        if (item == null) {
            labelView.setImageBitmap(null);
            descriptionView.setText(null);
            companyNameView.setText(null);
            companyLogoView.setImageBitmap(null);
        } else {
            String companyLogo = item.getCompanyLogo();
            // A null, empty or whitespace-only logo URL shows the placeholder. Cancelling first
            // stops a Picasso load started earlier for this recycled view from replacing the
            // placeholder later.
            if (companyLogo == null || StringsKt.isBlank(companyLogo)) {
                Picasso.get().cancelRequest(companyLogoView);
                companyLogoView.setImageResource(R.drawable.placeholder_logo);
            } else {

                // Picasso shows the placeholder while the logo downloads and swaps in the image
                // when it arrives.
                RequestCreator placeholderCreator = Picasso.get().load(item.getCompanyLogo());
                placeholderCreator.placeholder(R.drawable.placeholder_logo);
                // Without outline clipping, the logo corners are rounded in the bitmap itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    placeholderCreator.transform(new RoundedCornersTransformation(logoCornerRadius, 15));
                }
                placeholderCreator.into(companyLogoView);
            }

            descriptionView.setText(item.getDescription());
            String description = item.getDescription();
            // Null or blank descriptions hide the view, so "  " collapses it rather than leaving
            // an empty line.
            descriptionView.setVisibility(
                    description == null || StringsKt.isBlank(description)
                    ? View.GONE
                    : View.VISIBLE
            );
            companyNameView.setText(item.getCompanyName());

            // A null type, or any type the switch does not list, keeps the lock icon; for example,
            // COUPON shows ic_coupon.
            Offer.Type type = item.getType();

            //noinspection ConstantConditions
            int iconResId = R.drawable.ic_lock;
            if(type != null)
            {
                switch (type)
                {
                    case SIMPLE:
                        iconResId = R.drawable.ic_simple;
                        break;

                    case COUPON:
                        iconResId = R.drawable.ic_coupon;
                        break;

                    case PREPAID:
                        iconResId = R.drawable.ic_coins;
                        break;

                    case PLASTIC:
                        iconResId = R.drawable.ic_barcode ;
                        break;

                    default:
                        break;
                }
            }
            labelView.setImageResource(iconResId);

        }
    }

    /**
     * Returns the bound entry so callers can tell which item this row shows.
     */
    @Nullable
    public final WalletItem getItem() {
        return item;
    }
}
