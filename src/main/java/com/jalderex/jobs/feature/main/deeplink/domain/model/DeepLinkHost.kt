package com.jalderex.jobs.feature.main.deeplink.domain.model

/**
 * Hosts of the custom-scheme links (jobsapp://<host>?id=N); value is the host as written in the
 * link.
 */
enum class DeepLinkHost(val value: String) {
    Search("search"),
    SearchResults("searchresults"),
    JobDetails("jobdetails"),
    Job("job"),
    Profile("profile"),
    Applications("applications"),
    Alert("alert"),
    AllJobAlerts("alljobalerts"),
    SavedJobs("savedjobs"),
    Feedback("feedback"),
    RecentSearch("recentsearch"),
    Notifications("notifications"),
}
