/*
 * Manages the single sync account and asks the Android sync framework to run syncs for the app's
 * content provider authority. createSyncAccount adds the account on first use, makes it syncable
 * with a daily periodic sync, and starts a full sync when the account is new or the bootstrap flag
 * in the "sync" preferences is still false. The request methods differ in the extras they send and
 * in how they treat a sync that is already running. All of them share the one Account from
 * getAccount.
 */
package com.gardeno.android.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.gardeno.util.DebugLog;

/**
 * Static utility methods used to support syncing to and from the server.
 */
public final class SyncUtils {

    private static final String TAG = DebugLog.toLogTag("SyncUtils");

    /**
     * Account name
     */
    private static final String ACCOUNT_NAME = "Sync";

    /**
     * Interval at which to sync the account with the server, in seconds. 60sec * 1440 min = 86400
     */
    private static final long AUTO_SYNC_INTERVAL = 86400;

    /**
     * Example: the account already exists, pref_data_bootstrap_done is false and no sync is
     * running, so no setup happens but requestManualSync(false) is called.
     */
    public static void createSyncAccount(Context context) {

        SharedPreferences sp = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
        boolean isFirstSyncDone = sp.getBoolean("pref_data_bootstrap_done", false);
        boolean newAccount = false;

        Account account = getAccount();
        AccountManager accountManager = AccountManager.get(context);

        // Create account, if it's missing.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            setupSyncAccount(account);
            newAccount = true;
        }

        // only request first bootstrap on account creation/no syncs up to this point
        DebugLog.debug(TAG, "createSyncAccount: newAccount - " + newAccount + ", setupComplete - " + isFirstSyncDone);
        if((newAccount || !isFirstSyncDone) && !isSyncActive()) {
          requestManualSync(false);
        }
    }

    /**
     * Volatile so the double-checked locking in getAccount publishes a fully constructed Account
     * to other threads.
     */
    private static volatile Account sAccount;

    public static Account getAccount() {
        if (sAccount == null) {
            synchronized (SyncUtils.class) {
                if (sAccount == null) {
                    sAccount = new Account(ACCOUNT_NAME, "com.gardeno.android.app.sync");
                }
            }
        }
        return sAccount;
    }

    public static boolean isSyncActive() {
        Account account = getAccount();
        return account != null && ContentResolver.isSyncActive(account, "com.gardeno.android.app.provider");
    }

    /**
     * Unlike requestManualSync, this never cancels a running sync; it simply drops the request.
     */
    public static void requestChatsSync() {
        DebugLog.debug(TAG, "Requesting chats sync");
        Account account = getAccount();

        if (isSyncActive()) {
            DebugLog.debug(TAG, "Sync is active already.");
            return;
        }

        DebugLog.debug(TAG, "Requesting sync now.");
        Bundle args = new Bundle();
        // The manual and expedited flags ask the framework to run this sync now rather than on its
        // own schedule.
        args.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        args.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        args.putBoolean("com.gardeno.android.app.sync.SYNC_EXTRAS_USER_CHATS", true);
        ContentResolver.requestSync(account, "com.gardeno.android.app.provider", args);
    }

    /**
     * With userDataOnly true, any running sync wins and the request is dropped; with false, the
     * running sync is cancelled and replaced by a full one.
     */
    public static void requestManualSync(boolean userDataOnly) {
        DebugLog.debug(TAG, "Requesting manual sync, user data only - " + userDataOnly);
        Account account = getAccount();

        if (isSyncActive()) {
            if (userDataOnly) {
                DebugLog.debug(TAG, "User data only sync is active already.");
                return;
            } else {
                DebugLog.debug(TAG, "Cancelling previously active sync.");
                ContentResolver.cancelSync(account, "com.gardeno.android.app.provider");
            }
        }

        DebugLog.debug(TAG, "Requesting sync now.");
        Bundle args = new Bundle();
        args.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        args.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        args.putBoolean("com.gardeno.android.app.sync.SYNC_EXTRAS_USER_DATA", userDataOnly);
        ContentResolver.requestSync(account, "com.gardeno.android.app.provider", args);
    }

    /**
     * Sets neither the manual nor the expedited flags and does not check for a running sync, so
     * the framework queues it as an ordinary upload request.
     */
    public static void requestUploadSync() {
        DebugLog.debug(TAG,"Requesting upload sync");

        Bundle args = new Bundle();
        args.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
        ContentResolver.requestSync(getAccount(), "com.gardeno.android.app.provider", args);
    }

    /**
     * Private constructor; the class holds only static members.
     */
    private SyncUtils() {
    }

    /**
     * Makes the account syncable and schedules automatic and periodic syncs for it.
     * @param account The account to set up
     */
    private static void setupSyncAccount(Account account) {
        // Setting syncable to 1 and enabling automatic sync lets the framework run syncs on its
        // own; the periodic sync uses AUTO_SYNC_INTERVAL, 86400 seconds, so roughly once per day.
        ContentResolver.setIsSyncable(account, "com.gardeno.android.app.provider", 1);
        ContentResolver.setSyncAutomatically(account, "com.gardeno.android.app.provider", true);

        ContentResolver.addPeriodicSync(
                account,
                "com.gardeno.android.app.provider",
                Bundle.EMPTY,
                AUTO_SYNC_INTERVAL);
    }
}
