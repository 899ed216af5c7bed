/*
 * Builds a sync hash and works out the user's country code from telephony data. For non-CDMA
 * phones getCountryCode tries the network country, and for CDMA phones it calls
 * getCDMAIsoCountryCode. It then falls back to the SIM country, and returns null when nothing
 * usable is found or any call throws. getCDMAIsoCountryCode reads system properties through
 * reflection: first the SIM operator country, then the first three digits of the CDMA home
 * operator number, matched against a fixed table of country codes.
 */
package com.gardeno.android.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gardeno.util.DebugLog;

import java.lang.reflect.Method;

/**
 * General helper functions.
 */
public final class Utils {

    private static final String TAG = "Utils";

    /**
     * Generates hash for sync.
     */
    public static String generateSyncHash(
            long timeStamp, long offerId, String authToken
    ) {
        // Concatenates the hex forms of the timestamp and offer id with the token, then hashes the
        // result; for example, timeStamp 255 and offerId 16 hash "ff" + "10" + authToken.
        return StringUtils.sha1Hash(Long.toHexString(timeStamp) +
                Long.toHexString(offerId) + authToken);
    }

  /**
   * Returns CDMA network country code.
   */
  @SuppressLint("PrivateApi")
  private static String getCDMAIsoCountryCode() {
    String countryCode = null;
    try {
      Class<?> spClass = Class.forName("android.os.SystemProperties");
      Method getMethod = spClass.getMethod("get", String.class);
      countryCode = (String) getMethod.invoke(spClass, "gsm.sim.operator.iso-country");
      // An empty or null property result falls through to the CDMA home operator lookup.
      if (!TextUtils.isEmpty(countryCode)) {
        return countryCode;
      } else {
        // Reset so that an empty string from the first property is never returned.
        countryCode = null;
        String mnc =
            (String) getMethod.invoke(spClass, "ro.cdma.home.operator.numeric");
        // A prefix missing from the table leaves countryCode null; a null, short or non-numeric
        // value throws and is swallowed by the catch below, which also yields null.
        switch (Integer.parseInt(mnc.substring(0, 3))) {
          case 204:
            countryCode = "NL";
            break;
          case 232:
            countryCode = "AT";
            break;
          case 247:
            countryCode = "LV";
            break;
          case 255:
            countryCode = "UA";
            break;
          case 262:
            countryCode = "DE";
            break;
          case 283:
            countryCode = "AM";
            break;
          case 310:
          case 311:
          case 312:
          case 316:
            countryCode = "US";
            break;
          case 330:
            countryCode = "PR";
            break;
          case 414:
            countryCode = "MM";
            break;
          case 434:
            countryCode = "UZ";
            break;
          case 450:
            countryCode = "KR";
            break;
          case 455:
            countryCode = "MO";
            break;
          case 460:
            countryCode = "CN";
            break;
          case 619:
            countryCode = "SL";
            break;
          case 634:
            countryCode = "SD";
            break;
        }
      }
    } catch (Exception ignored) {
    }
    return countryCode;
  }


  /**
   * Returns network country code.
   */
  public static String getCountryCode(Context appContext) {
    try {
      TelephonyManager telephonyManager =
          (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

      String countryCode = null;
      if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
        countryCode = telephonyManager.getNetworkCountryIso();
        // Only an exact two-letter result is accepted; null or empty values fall through to the
        // SIM lookup.
        if (countryCode != null && countryCode.length() == 2) {
          DebugLog.debug(TAG, "Network country code: " + countryCode);
          return countryCode;
        }
      } else {
        // CDMA phones
        countryCode = getCDMAIsoCountryCode();
        // A null CDMA result also falls through to the SIM lookup instead of returning.
        if (countryCode != null) {
          DebugLog.debug(TAG, "CDMA network country code: " + countryCode);
          return countryCode;
        }
      }

      // try getting country code from SIM
      countryCode = telephonyManager.getSimCountryIso();
      if (countryCode != null && countryCode.length() == 2) {
        DebugLog.debug(TAG, "SIM country code: " + countryCode);
        return countryCode;
      }
      DebugLog.debug(TAG, "Unknown country code");
      return null;
    } catch (Exception e) {
      DebugLog.error(TAG, "Can't get user country code.", e);
      return null;
    }
  }
}
