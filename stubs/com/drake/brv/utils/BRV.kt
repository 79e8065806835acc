/*
 * Stand-in for BRV (com.drake.brv, not served by the registry): the data-binding variable id the
 * adapter sets each item's model to.
 */
package com.drake.brv.utils

object BRV {
    var modelId = 0
}
