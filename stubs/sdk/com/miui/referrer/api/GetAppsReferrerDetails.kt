package com.miui.referrer.api

/** The install referrer GetApps reports (stand-in, see GetAppsReferrerClient). */
class GetAppsReferrerDetails(
    val installReferrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String,
)
