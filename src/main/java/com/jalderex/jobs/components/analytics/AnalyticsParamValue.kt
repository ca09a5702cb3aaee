/*
 * A closed set of analytics parameter values, each carrying the string it reports as rawValue.
 */
package com.jalderex.jobs.components.analytics

sealed class AnalyticsParamValue(open val rawValue: String) {
    object SimilarJobCarousel : AnalyticsParamValue("similar_job_carousel")
    object Carousel : AnalyticsParamValue("carousel")
    /**
     * Being a data object, this gives toString as its name, while the plain objects print a class
     * name with a hash code.
     */
    data object EasyApply : AnalyticsParamValue("easy_apply")
    object Swipe : AnalyticsParamValue("swipe")
    object Tap : AnalyticsParamValue("tap")
    object HeartIcon : AnalyticsParamValue("heart_icon")
    object RecentSearch : AnalyticsParamValue("recent_search")
    object Add : AnalyticsParamValue("add")
    object Edit : AnalyticsParamValue("edit")
    data object VisaSponsorship : AnalyticsParamValue("visa_sponsorship")
    object UpdateEmail : AnalyticsParamValue("update_email")
    object Save : AnalyticsParamValue("save")
    object Top : AnalyticsParamValue("top")
    data object EarlyBird : AnalyticsParamValue("early_bird")
    object True : AnalyticsParamValue("true")
    object False : AnalyticsParamValue("false")
    /**
     * Wraps any string outside the fixed set; as a data class, two instances with equal strings
     * compare equal.
     */
    data class RawValue(override val rawValue: String) : AnalyticsParamValue(rawValue)
}
