package com.gardeno.android.app.cart;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.db.Image;
import com.gardeno.android.app.core.model.DetailProduct;

/** What the product, cart, order and payment tests share: the place's catalogue as a sync leaves it. */
public final class PreOrderTests {
    private PreOrderTests() {}

    /**
     * Bean Bar (EUR): place 1 takes pre-orders 15 min ahead, place 2 takes none. The cappuccino (10) has the
     * "Milk" group (11: oat 12 at 0.40, soy 15 at 0.30) and a free-quantity extra shot (13). Ids as on the
     * backend's seed, but for the soy milk (15), which is only here.
     */
    public static void seedCatalog() throws Exception {
        SupportSQLiteDatabase db = ScreenTests.db();
        db.execSQL("INSERT INTO categories (category_id, name) VALUES (1, 'Coffee')");
        db.execSQL("INSERT INTO companies (company_id, category_id, name, currency, is_active) VALUES (1, 1, 'Bean Bar', 'EUR', 1)");
        db.execSQL("INSERT INTO places (place_id, company_id, name, distance, is_active, is_pre_order_active,"
                + " is_future_pre_order_active, pre_order_lead_time) VALUES (1, 1, 'Bean Bar Centre', 0, 1, 1, 1, 15),"
                + " (2, 1, 'Bean Bar Station', 0, 1, 0, 0, 15)");
        // the sync stores a product without a picture as an empty promo (0 x 0, no colour)
        db.execSQL("INSERT INTO products (product_id, parent_id, group_id, is_group, category_id, company_id, title, price, is_active,"
                + " promo_width, promo_height, promo_color) VALUES (10, NULL, NULL, 0, 1, 1, 'Cappuccino', '3.20', 1, 0, 0, 0),"
                + " (11, 10, NULL, 1, 1, 1, 'Milk', '0', 1, 0, 0, 0), (12, 10, 11, 0, 1, 1, 'Oat milk', '0.40', 1, 0, 0, 0),"
                + " (15, 10, 11, 0, 1, 1, 'Soy milk', '0.30', 1, 0, 0, 0), (13, 10, NULL, 0, 1, 1, 'Extra shot', '0.60', 1, 0, 0, 0)");
        db.execSQL("INSERT INTO product_places (product_id, place_id) VALUES (10, 1), (10, 2)");
    }

    /** The cappuccino as the place's product list hands it to the product screen. */
    public static DetailProduct cappuccino() {
        return new DetailProduct(10, "Cappuccino", null, new Image(null, 0, 0, 0), null, null);
    }
}
