/*
 * Opens a product with add-ons from a seeded catalog and checks the list the screen builds: the
 * product row with its quantity, a group whose choices exclude each other, and quantity add-ons
 * with an upper bound. Adding to the cart writes rows into cart_items. Reopening with the top
 * row's uuid loads the saved choices and saves the edit over the same item. Rows are read through
 * the adapter's item list and clicked through view holders, so the steps address positions in that
 * list.
 */
package com.gardeno.android.app.product;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.cart.PreOrderTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.wallet.WalletTests;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product with add-ons: one choice per group, bounded quantities, into the cart; then the cart item edited. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private static List<IAddon> items(ProductFragment screen) {
        // Reads the model list behind the recycler rather than the bound views, so the checks see
        // the screen's state directly.
        return ((AddonAdapter) ((RecyclerView) screen.requireView().findViewById(R.id.recycler_view)).getAdapter()).getItems();
    }

    private static void click(ProductFragment screen, int position, int view) {
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = row(list, position);
        (view == 0 ? row.itemView : row.itemView.findViewById(view)).performClick();
    }

    @Test
    public void oneChoicePerGroupAndBoundedQuantitiesGoIntoTheCart_thenTheCartItemIsEdited() throws Exception {
        ScreenTests.backend();
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        PreOrderTests.seedCatalog();
        // A null last argument opens the product fresh; passing a cart item's uuid, as later,
        // opens that item for editing.
        ScreenTests.router(home).navigateTo(new Screens.ProductDetails(1, PreOrderTests.cappuccino(), null));
        ProductFragment screen = (ProductFragment) ScreenTests.shown(home);

        // the product, the "Milk" group with the cheaper choice first and preselected, the extras
        await("the add-ons", () -> items(screen).size() == 6);
        // Position 2 is the first milk choice, checked from the start.
        assertTrue(((GroupAddonVO) items(screen).get(2)).isChecked());
        assertEquals("Soy milk", ((GroupAddonVO) items(screen).get(2)).getTitle());

        // The product's own plus button, which brings its quantity to the 2 asserted below.
        click(screen, 0, R.id.img_add);
        // Tapping the other milk row checks it and unchecks the preselected one.
        click(screen, 3, 0);
        // Ten taps on the extra's add button leave it at 9 and disabled, so the quantity stops at
        // its bound.
        for (int i = 0; i < 10; i++) click(screen, 5, R.id.img_add);
        await("the choices", () -> ((QuantityAddonVO) items(screen).get(5)).getQuantity() == 9
                && ((GroupAddonVO) items(screen).get(3)).isChecked());
        assertFalse(((GroupAddonVO) items(screen).get(2)).isChecked());
        assertFalse(((QuantityAddonVO) items(screen).get(5)).isAddEnabled());
        assertEquals(2, ((QuantityProductVO) items(screen).get(0)).getQuantity());

        screen.requireView().findViewById(R.id.layout_action_cart).performClick();
        // Product 10 holds the product's own quantity of 2. Products 12 and 13 hold the chosen
        // add-ons at 1 and 9, and product 15 gets no row at all.
        await("the cart item", () -> "2".equals(ScreenTests.query("SELECT quantity FROM cart_items WHERE product_id = 10")));
        assertEquals("1", ScreenTests.query("SELECT quantity FROM cart_items WHERE product_id = 12"));
        assertEquals("9", ScreenTests.query("SELECT quantity FROM cart_items WHERE product_id = 13"));
        assertEquals("0", ScreenTests.query("SELECT COUNT(*) FROM cart_items WHERE product_id = 15"));

        // The cart item opens with its choices and is saved under the same id
        String uuid = ScreenTests.query("SELECT uuid FROM cart_items WHERE product_id = 10");
        ScreenTests.router(home).navigateTo(new Screens.ProductDetails(1, PreOrderTests.cappuccino(), uuid));
        ProductFragment edit = (ProductFragment) ScreenTests.shown(home);
        // The reopened screen must rebuild the same six rows with the saved quantity and choice
        // before it is edited.
        await("the cart item's choices", () -> items(edit).size() == 6
                && ((QuantityAddonVO) items(edit).get(5)).getQuantity() == 9 && ((GroupAddonVO) items(edit).get(3)).isChecked());
        click(edit, 5, R.id.img_remove);
        await("one shot less", () -> ((QuantityAddonVO) items(edit).get(5)).getQuantity() == 8);
        edit.requireView().findViewById(R.id.layout_action_cart).performClick();
        await("the edited item", () -> "8".equals(ScreenTests.query("SELECT quantity FROM cart_items WHERE product_id = 13")));
        // Only one row without a parent, so saving the edit replaced the item instead of adding a
        // second top-level one.
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM cart_items WHERE parent_uuid IS NULL"));
        // The top-level row keeps the uuid it was opened with.
        assertEquals(uuid, ScreenTests.query("SELECT uuid FROM cart_items WHERE product_id = 10"));
    }
}
