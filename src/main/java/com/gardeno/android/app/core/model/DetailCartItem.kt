/*
 * A cart line for one product at a place, with its add-ons; calculateAmount gives its total price.
 */
package com.gardeno.android.app.core.model

data class DetailCartItem(
    val uuid            : String,
    val placeId         : Long,
    val productId       : Long,
    val quantity        : Int,
    val title           : String?,
    val price           : String?,
    val currency        : String?,
    val addons          : List<CartItemAddon> = emptyList()
)
{
    constructor(
        uuid            : String,
        placeId         : Long,
        productId       : Long,
        quantity        : Int,
        title           : String?,
        price           : String?,
        currency        : String?
    ) : this(uuid, placeId, productId, quantity, title, price, currency, emptyList())

    /**
     * Null or unparseable prices count as zero, and add-on cost is also multiplied by the item
     * quantity: quantity 2, price 5, one add-on of quantity 1 at 1.5 gives 1.5*2 + 2*5 = 13.0.
     */
    fun calculateAmount(): Double
    {
        var priceAddons = 0.0
        addons.forEach()
        {
            priceAddons += (it.quantity * (it.price?.toDoubleOrNull() ?: 0.0))
        }

        return (priceAddons * quantity) + quantity * (price?.toDoubleOrNull() ?: 0.0)
    }
}
