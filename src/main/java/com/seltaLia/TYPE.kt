/*
 * How a product is bought: consumed after use, owned once, or subscribed.
 */
package com.seltaLia

enum class TYPE {
    CONSUMABLE, NON_CONSUMABLE, SUBSCRIPTION
}
