/*
 * Maps a server SyncProduct to a local Product row, turning zero parent and group ids into null
 * and filling defaults for a missing name or price.
 */
package com.gardeno.android.app.sync;

import com.gardeno.android.app.core.db.Image;
import com.gardeno.android.app.core.db.Product;
import com.gardeno.android.app.core.network.SyncProduct;

public final class ProductsSyncRepositoryKt {
  public static final Product toProduct(SyncProduct $this$toProduct) {
    long id = $this$toProduct.getId();
    long parentIdValue = $this$toProduct.getParentId();
    // A zero id means no link, so parentId 0 becomes null while 5 stays 5; groupId below works the
    // same way.
    Long parentId = parentIdValue != 0L ? Long.valueOf($this$toProduct.getParentId()) : null;
    long groupIdValue = $this$toProduct.getGroupId();
    Long groupId = groupIdValue != 0L ? Long.valueOf($this$toProduct.getGroupId()) : null;
    boolean isGroup = $this$toProduct.isGroup();
    long categoryId = $this$toProduct.getCategoryId();
    long companyId = $this$toProduct.getCompanyId();
    String name = $this$toProduct.getName();
    if (name == null) {
      name = "";
    }
    String productName = name;
    String description = $this$toProduct.getDescription();
    String price = $this$toProduct.getPrice();
    // A missing price is stored as the string "0", and a missing name, above, as an empty string.
    if (price == null) {
      price = "0";
    }
    String productPrice = price;
    String imageUrl = $this$toProduct.getImage();
    // Only the image URL comes from the server; the three numbers are set to 0.
    Image image = new Image(imageUrl, 0, 0, 0);
    return new Product(id, parentId, groupId, isGroup, categoryId, companyId, productName, description, image, productPrice, $this$toProduct.isActive());
  }
}
