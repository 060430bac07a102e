/*
 * Pairs a next_action string with action_data; having no defaults, both keys are required under
 * default Json settings.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("next_action")
    val nextAction: String?,
    @SerialName("action_data")
    val actionData: ActionData?
)
