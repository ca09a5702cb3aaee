/*
 * Holds one analytics event's standard fields plus free-form custom parameters and flattens them
 * into a single string-keyed map. Standard fields left null are omitted. Custom values are cleaned
 * by sanitizedCustomParameters before they are merged in.
 */
package com.jalderex.jobs.components.analytics

data class GA4AnalyticParameters(
    val eventName: AnalyticsEventType,
    val isKey: Boolean? = null,
    val screenCategory: AnalyticsScreen? = null,
    val screenComponent: AnalyticsComponent? = null,
    val dataElement: AnalyticsAction? = null,
    val dataElementAction: AnalyticsParamValue? = null,
    val customParameters: Map<String, Any?>? = null
) {
    companion object

    // Drops null values and truncates string values to 100 characters.
    fun sanitizedCustomParameters(): Map<String, Any> =
        customParameters.orEmpty()
            .filterValues { it != null }
            .mapValues { (_, value) ->
                when (value) {
                    is String -> value.take(100)
                    else -> value!!
                }
            }

    /**
     * Custom parameters are added last, so a custom key equal to a standard key such as
     * data_element overrides it. isKey is sent as the string "true" or "false", and eventName is
     * not part of this map.
     */
    fun toAnalyticsMap(): Map<String, Any> =
        listOfNotNull(
            isKey?.let { "data_key_metric" to it.toString() },
            screenCategory?.let { "data_screen_category" to it.rawValue },
            screenComponent?.let { "data_screen_component" to it.rawValue },
            dataElement?.let { "data_element" to it.rawValue },
            dataElementAction?.let { "data_element_action" to it.rawValue },
        ).toMap() + sanitizedCustomParameters()
}
