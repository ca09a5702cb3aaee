/*
 * Declares mapping a link string to a DeepLinkTarget, one link per call.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.mapper;

import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget;

public interface StringDeepLinkMapper {
    DeepLinkTarget toDeepLink(String link);
}
