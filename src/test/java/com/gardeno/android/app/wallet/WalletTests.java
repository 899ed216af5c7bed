package com.gardeno.android.app.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** What the wallet, plastic card and stamp scan tests share: an account, the app's database, the camera's part. */
public final class WalletTests {
    private WalletTests() {}

    /** Signs up on the backend as the sign-up screen would and keeps the account in the app; returns [user id, token]. */
    public static Object[] signIn(String backendUrl, String email) throws Exception {
        JsonObject answer = ScreenTests.post(backendUrl, "/users", null, "email", email, "password", "secret1");
        long uid = answer.getAsJsonObject("user").get("id").getAsLong();
        String token = answer.get("access_token").getAsString();
        SharedUserPreferences prefs = new SharedUserPreferences((Application) RuntimeEnvironment.getApplication());
        prefs.setUser(new User(uid, email, null, null, null, null, null, null, null, true));
        prefs.setAccessToken(token);
        return new Object[]{uid, token};
    }

    /** The seed's two companies and their stamp card offers (1: six stamps, 3: three), as a sync leaves them. */
    public static void seedOffers() throws Exception {
        SupportSQLiteDatabase db = ScreenTests.db();
        db.execSQL("INSERT INTO categories (category_id, name) VALUES (1, 'Coffee'), (2, 'Bakery')");
        db.execSQL("INSERT INTO companies (company_id, category_id, name, is_active) VALUES (1, 1, 'Bean Bar', 1), (2, 2, 'Crumb Corner', 1)");
        db.execSQL("INSERT INTO offers (offer_id, company_id, title, type, stamps_count, date_expiry, repeats_count, is_active, distance,"
                + " promo_width, promo_height, promo_color) VALUES (1, 1, 'Every 6th coffee free', 'stampcard', 6, 0, 0, 1, 0, 0, 0, 0),"
                + " (2, 1, 'Coffee card', 'prepaid', 10, 0, 0, 1, 0, 0, 0, 0), (3, 2, 'Free croissant', 'stampcard', 3, 0, 0, 1, 0, 0, 0, 0)");
    }

    /** What the camera view does with a decoded code: hands it to its result handler, which calls the scanning callback. */
    public static void camera(ScanActivity screen, String text, BarcodeFormat format) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) screen.findViewById(R.id.barcode_scanner)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, format), null);
        Message.obtain((Handler) handler.get(view), R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list row as the list binds it (no layout pass needed). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

}
