package com.gardeno.stripepayments;

/**
 * Access to payment preferences based on the visually selected options.
 */
public interface PaymentPreferences {

  /**
   * Retrieve the type of the last selected payment method.
   *
   * @return the type of the last selected payment method
   */
  public abstract String getLastPaymentMethodType();

  /**
   * Set the type of the last selected payment method.
   *
   * @param type the type of the last selected payment method
   */
  public abstract void setLastPaymentMethodType(String type);

  /**
   * Retrieve the parameters of the last paid purchase with [methodType] preference.
   *
   * @param methodType the type of the payment method to retrieve the data about.
   * @return the parameters previously used for purchase.
   */
  public abstract String getLastPaymentParams(String methodType);

  /**
   * Set the parameters of the last paid purchase.
   *
   * @param methodType the type of the payment method to associate the data with.
   * @param paymentParams the parameters previously used for purchase.
   */
  public abstract void setLastPaymentParams(String methodType, String paymentParams);

  /**
   * Check if the user chose to keep payment credentials.
   *
   * @param methodType the type of the payment method to check against.
   * @return `true` if the parameters are to be kept and `false` otherwise.
   */
  public abstract boolean isKeepLastPaymentParams(String methodType);

  /**
   * Set preference on whether to keep the last used payment parameters.
   *
   * @param methodType the type of the payment method to associate the setting with.
   * @param keep `true` if the parameters are to be kept and `false` otherwise.
   */
  public abstract void setKeepLastPaymentParams(String methodType, boolean keep);

  /**
   * Holds no members. Its single instance is exposed as Companion.
   */
  final class PreferencesDefaults {
    static final PreferencesDefaults instance = new PreferencesDefaults();

    private PreferencesDefaults() {}
  }

  public static final PaymentPreferences.PreferencesDefaults Companion = PreferencesDefaults.instance;

  /**
   * Interface fields, so implicitly public static final.
   */
  String SUFFIX_LAST_PAYMENT_PARAMS = "_last_payment_params";
  /**
   * Neither suffix is a suffix of the other, so keys built by appending them to the same method
   * type cannot collide.
   */
  String SUFFIX_KEEP_LAST_PAYMENT_PARAMS = "_keep_last_payment_params";
}
