/*
 * Dialog that shows the details of one stamp, which is passed in the arguments under the key
 * "stamp". The view model factory is injected in onAttach. onCreate gets the view model and hands
 * it the stamp. Once the activity exists, the fragment observes three LiveData streams on the view
 * model: loading switches between the progress bar and the content, stamp info fills the logo,
 * name, address and creation time, and the snackbar message drives a text line and an action
 * button. A click on that button sends the current message's action back to the view model.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import kotlin.text.StringsKt;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.ui.RoundedCornersTransformation;
import com.gardeno.android.app.ui.base.NoTitleDFragment;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SnackbarMessage;

/**
 * Dialog fragment showing the details of a single stamp.
 */
public final class StampInfoDFragment extends NoTitleDFragment {

  @Inject
  public ViewModelProvider.Factory viewModelFactory;

  private StampInfoViewModel viewModel;

  @Override
  public void onAttach(@NonNull Context context) {
    // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate reads
    // it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(StampInfoViewModel.class);
    // Without arguments the view model gets null. The key must match the one used by
    // Companion.create.
    viewModel.setStamp$gardeno_prodRelease(getArguments() != null ? (Stamp) getArguments().getParcelable("stamp")
        : null);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.dialog_stamp_info, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // From API 21 the logo is rounded by clipping it to its background outline and given
    // elevation. Older versions instead get a corner transformation on the image request further
    // down.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // on api>=21 set logo elevation
      ((ImageView) getView().findViewById(R.id.img_logo)).setBackgroundResource(R.drawable.logo_background);
      ((ImageView) getView().findViewById(R.id.img_logo)).setElevation(getResources().getDimension(R.dimen.logo_elevation));
      ((ImageView) getView().findViewById(R.id.img_logo)).setOutlineProvider(ViewOutlineProvider.BACKGROUND);
      ((ImageView) getView().findViewById(R.id.img_logo)).setClipToOutline(true);
    }

    ((Button) getView().findViewById(R.id.btn_action)).setOnClickListener(v -> {
      // The message is read when the click happens, so the click acts on whatever the LiveData
      // holds at that moment.
      StampInfoViewModel viewModel = this.viewModel;
      SnackbarMessage message = viewModel.getSnackbarMessage$gardeno_prodRelease().getValue();
      if (null != message) {
        ResourceString action = message.getAction();
        //noinspection ConstantConditions
        if (null != action) {
          // The view model receives only the action's resource id, which tells it which action was
          // tapped.
          viewModel.clickOnSnackbarAction$gardeno_prodRelease(action.getResId());
        }
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel.getLoading$gardeno_prodRelease().observe(this, loading -> {
      // Null and false both count as not loading, so the content is shown.
      if (Boolean.TRUE.equals(loading)) {
        ((LinearLayout) getView().findViewById(R.id.content)).setVisibility(View.GONE);
        ((ProgressBar) getView().findViewById(R.id.progress)).setVisibility(View.VISIBLE);
      } else {
        ((ProgressBar) getView().findViewById(R.id.progress)).setVisibility(View.GONE);
        ((LinearLayout) getView().findViewById(R.id.content)).setVisibility(View.VISIBLE);
      }
    });

    viewModel.getStampInfo$gardeno_prodRelease().observe(this, info -> {
      // A null info hides the logo and all three texts but leaves their old values in place.
      int visibility = (info != null ? View.VISIBLE : View.GONE);
      ((ImageView) getView().findViewById(R.id.img_logo)).setVisibility(visibility);
      ((TextView) getView().findViewById(R.id.txt_title)).setVisibility(visibility);
      ((TextView) getView().findViewById(R.id.txt_address)).setVisibility(visibility);
      ((TextView) getView().findViewById(R.id.txt_info)).setVisibility(visibility);

      if (info != null) {
        // A null or blank logo URL shows the placeholder without any image request.
        if (null == info.getPlaceLogo() || StringsKt.isBlank(info.getPlaceLogo())) {
          ((ImageView) getView().findViewById(R.id.img_logo)).setImageResource(R.drawable.placeholder_logo);
        } else {
          RequestCreator logoRequest = Picasso.get()
              .load(info.getPlaceLogo());
          // The placeholder stays visible until the download finishes.
          logoRequest.placeholder(R.drawable.placeholder_logo);
          // Before API 21 there is no outline clipping, so the corners are rounded in the bitmap
          // itself. The radius comes from logo_corner_radius.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            logoRequest
                .transform(new RoundedCornersTransformation(
                    ((ImageView) getView().findViewById(R.id.img_logo)).getResources()
                        .getDimensionPixelSize(R.dimen.logo_corner_radius), 15));
          }
          logoRequest.into((ImageView) getView().findViewById(R.id.img_logo));
        }

        ((TextView) getView().findViewById(R.id.txt_title)).setText(info.getPlaceName());
        ((TextView) getView().findViewById(R.id.txt_address)).setText(info.getPlaceAddress());

        // createTime is in seconds and DateUtils expects milliseconds, so 90 becomes 90000.
        long createTimestamp = info.getCreateTime() * 1000L;
        ((TextView) getView().findViewById(R.id.txt_info)).setText(
            DateUtils.formatDateRange(((TextView) getView().findViewById(R.id.txt_info)).getContext(), createTimestamp,
                createTimestamp, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_TIME));
      }
    });

    // The text and the button are hidden separately: a message without an action shows the text
    // but no button.
    viewModel.getSnackbarMessage$gardeno_prodRelease().observe(this, snackmessage -> {
      ((TextView) getView().findViewById(R.id.txt_message)).setVisibility(
          (snackmessage == null || null == snackmessage.getMessage() ? View.GONE : View.VISIBLE));
      ((Button) getView().findViewById(R.id.btn_action)).setVisibility(
          (snackmessage == null || null == snackmessage.getAction() ? View.GONE : View.VISIBLE));
      if (null != snackmessage) {
        ((TextView) getView().findViewById(R.id.txt_message)).setText(snackmessage.getMessage()
            .getString(getResources()));
        //noinspection ConstantConditions
        ((Button) getView().findViewById(R.id.btn_action)).setText((null == snackmessage.getAction() ? null
            : snackmessage.getAction()
                .getString(getResources())));
      }
    });
  }

  /**
   * Accessors for the injected factory field.
   */
  public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
    return viewModelFactory;
  }

  public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Create a fragment for the given stamp.
     *
     * @param stamp Stamp to provide details for
     * @return A fragment instance
     */
    @NonNull
    public static StampInfoDFragment create(@NonNull Stamp stamp) {
      // The stamp is stored as a Parcelable argument, so it is restored when the framework
      // recreates the fragment.
      StampInfoDFragment fragment = new StampInfoDFragment();

      Bundle args = new Bundle();
      args.putParcelable("stamp", stamp);
      fragment.setArguments(args);

      return fragment;
    }
  }

  public static final Companion Companion = new Companion();

}
