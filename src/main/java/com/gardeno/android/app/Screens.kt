/*
 * Defines the app's navigation destinations for a Cicerone router as SupportAppScreen subclasses.
 * Fragment destinations override getFragment and activity destinations override getActivityIntent,
 * and the router uses whichever one the destination provides. Destinations without input are
 * singleton objects. Destinations needing input are data classes that keep their arguments in
 * private properties and pass them to the target's create or intent factory only when navigation
 * happens.
 */
package com.gardeno.android.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gardeno.android.app.auth.AuthActivity
import com.gardeno.android.app.cart.CartFragment
import com.gardeno.android.app.chats.ChatsFragment
import com.gardeno.android.app.chats.messages.MessagesFragment
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.core.model.DetailOffer
import com.gardeno.android.app.core.model.DetailPlace
import com.gardeno.android.app.core.model.DetailProduct
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.core.model.OfferCard
import com.gardeno.android.app.feedback.FeedbackFragment
import com.gardeno.android.app.feedback.FeedbackType
import com.gardeno.android.app.offer.OfferFragment
import com.gardeno.android.app.offers.OffersFragment
import com.gardeno.android.app.order.OrderFragment
import com.gardeno.android.app.place.PlaceFragment
import com.gardeno.android.app.places.PlacesFragment
import com.gardeno.android.app.plastic.PlasticFragment
import com.gardeno.android.app.plastic.barcode.BarcodeActivity
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment
import com.gardeno.android.app.product.ProductFragment
import com.gardeno.android.app.profile.ProfileFragment
import com.gardeno.android.app.settings.SettingsActivity
import com.gardeno.android.app.stamp.StampScanActivity
import com.gardeno.android.app.survey.SurveyActivity
import com.gardeno.android.app.wallet.WalletFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {
  /**
   * Tab-level destinations take no arguments, and each getFragment call builds a new fragment
   * instance rather than reusing one.
   */
  object Offers: SupportAppScreen() {
    override fun getFragment() = OffersFragment()
  }

  object Places : SupportAppScreen() {
    override fun getFragment() = PlacesFragment()
  }

  object Wallet : SupportAppScreen() {
    override fun getFragment() = WalletFragment()
  }

  object Chats : SupportAppScreen() {
    override fun getFragment() = ChatsFragment()
  }

  object Profile : SupportAppScreen() {
    override fun getFragment() = ProfileFragment()
  }

  /**
   * Because type defaults to null, Feedback() with no arguments forwards null to
   * FeedbackFragment.create.
   */
  data class Feedback(
    private val type: FeedbackType? = null
  ): SupportAppScreen() {

    override fun getFragment() = FeedbackFragment.create(type)
  }

  data class PlasticDetails(
    private val plastic: Plastic
  ): SupportAppScreen() {

    override fun getFragment() = PlasticFragment.create(plastic)
  }

  /**
   * This destination accepts a null plastic, which PlasticDetails and Barcode do not.
   */
  data class PlasticEdit(
    private val plastic: Plastic?
  ): SupportAppScreen() {

    override fun getFragment() = PlasticEditFragment.create(plastic)
  }

  data class Barcode(
    private val plastic: Plastic
  ): SupportAppScreen() {

    /**
     * This is an activity destination, so the router starts the Intent built by
     * BarcodeActivity.intent instead of placing a fragment.
     */
    override fun getActivityIntent(context: Context): Intent = BarcodeActivity.intent(context, plastic)
  }

  data class Auth(private val clearTask: Boolean) : SupportAppScreen() {
    override fun getActivityIntent(context: Context) =
      Intent(context, AuthActivity::class.java).apply {
        // When clearTask is true, NEW_TASK combined with CLEAR_TASK makes AuthActivity the root of
        // a cleared task, so the activities already in that task are finished and back cannot
        // return to them. When it is false, AuthActivity opens on top of the current stack.
        if (clearTask) {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // The animation resource ids travel as extras under fixed string keys, so any reader must
        // use the same literal keys. Auth pairs a slide in from the top with a slide out at the
        // bottom.
        putExtra("extra_enter_anim", R.anim.slide_in_top_reenter)
        putExtra("extra_exit_anim", R.anim.slide_out_bottom_return)
      }
  }

  object Survey : SupportAppScreen() {
    override fun getActivityIntent(context: Context) =
        Intent(context, SurveyActivity::class.java)
  }

  object Settings: SupportAppScreen() {
    override fun getActivityIntent(context: Context) =
        Intent(context, SettingsActivity::class.java).apply {
          // Settings uses the same two extra keys as Auth but with a horizontal left and right
          // slide pair.
          putExtra("extra_enter_anim", R.anim.slide_in_left_reenter)
          putExtra("extra_exit_anim", R.anim.slide_out_right_return)
        }
  }

  data class OfferDetails(
    private val offer: DetailOffer,
    private val cardSyncHash: String? = null
  ) : SupportAppScreen() {

    override fun getFragment() = OfferFragment.create(offer, cardSyncHash)
  }

  data class ProductDetails(
    private val placeId: Long,
    private val product: DetailProduct,
    private val cartUuid: String? = null
  ) : SupportAppScreen() {

    override fun getFragment() = ProductFragment.create(placeId, product, cartUuid)
  }

  data class PlaceDetails(
    private val place: DetailPlace
  ): SupportAppScreen() {

    override fun getFragment() = PlaceFragment.create(place)
  }

  /**
   * Because Cart is a data class, two Cart screens built with the same placeId are equal.
   */
  data class Cart(private val placeId: Long): SupportAppScreen() {
    override fun getFragment() = CartFragment.create(placeId)
  }

  data class OrderDetail(
    private val preOrderId: Long
  ): SupportAppScreen() {

    override fun getFragment() = OrderFragment.create(preOrderId)
  }

  data class StampScan(
    private val card: OfferCard,
    private val count: Int
  ) : SupportAppScreen() {
    /**
     * count is passed unchanged, together with the card, to StampScanActivity.intent.
     */
    override fun getActivityIntent(context: Context) =
      StampScanActivity.intent(context, card, count)
  }

  // Opens this app's page in the store app
  object Store: SupportAppScreen() {
    override fun getActivityIntent(context: Context) = Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.packageName))
  }

  data class Messages(private val chat: LastMessageChat) : SupportAppScreen() {
    override fun getFragment() = MessagesFragment.create(chat)
  }
}
