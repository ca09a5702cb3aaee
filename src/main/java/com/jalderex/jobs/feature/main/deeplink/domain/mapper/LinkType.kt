package com.jalderex.jobs.feature.main.deeplink.domain.mapper

/**
 * DEEPLINK: custom scheme, mapped by host; APP_LINK: web link on the site, mapped by path.
 */
enum class LinkType {
    DEEPLINK,
    APP_LINK,
}
