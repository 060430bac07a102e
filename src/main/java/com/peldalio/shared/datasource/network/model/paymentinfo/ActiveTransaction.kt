/*
 * Holds a transaction id and its message list; under default Json settings both keys must appear,
 * even as null.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveTransaction(
    @SerialName("external_action_message")
    val externalActionMessage: List<String>?,
    @SerialName("id")
    val id: String?
)
