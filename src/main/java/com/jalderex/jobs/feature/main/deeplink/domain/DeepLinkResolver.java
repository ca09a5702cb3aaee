/*
 * Declares resolving a link string into a DeepLinkResolution in one call.
 */
package com.jalderex.jobs.feature.main.deeplink.domain;

public interface DeepLinkResolver {
    DeepLinkResolution resolve(String link);
}
