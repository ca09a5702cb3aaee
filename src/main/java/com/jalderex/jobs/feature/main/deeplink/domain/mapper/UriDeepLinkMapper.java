/*
 * Declares mapping an Android Uri to a DeepLinkTarget, one Uri per call.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.mapper;

import android.net.Uri;

import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget;

public interface UriDeepLinkMapper {
    DeepLinkTarget toDeepLink(Uri uri);
}
