/*
 * Wraps an optional active_transaction object, which decodes to null when the key is missing.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionData(
    @SerialName("active_transaction")
    val activeTransaction: ActiveTransaction? = null
)
