/*
 * A mutable product record: only the id, group "0" and the non-consumable type are set at creation
 * by default. The other fields stay empty or zero until they are filled.
 */
package com.seltaLia

/**
 * One product of assets/iApp.xml. Title, description and price come from the store's product
 * details; owned, purchaseTime, expiryTimeMillis and purchaseToken from a verified purchase.
 */
class IApp(
    sku: String,
    var group: String = "0",
    var type: TYPE = TYPE.NON_CONSUMABLE
) {
    var productId: String = sku
    var title = ""
    var description = ""
    var price = ""
    var priceValue = 0L
    var owned = false
    var purchaseTime = 0L
    var expiryTimeMillis = 0L
    var purchaseToken = ""
}
