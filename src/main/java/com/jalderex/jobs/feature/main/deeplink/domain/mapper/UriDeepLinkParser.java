/*
 * Declares turning an Android Uri into a DeepLinkTarget, with the same signature as
 * UriDeepLinkMapper.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.mapper;

import android.net.Uri;

import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget;

public interface UriDeepLinkParser {
    DeepLinkTarget toDeepLink(Uri uri);
}
