// STAND-IN for the OneTrust SDK (not served on Maven Central): only the members the app calls.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/** Outcome of {@link OTPublishersHeadlessSDK#startSDK}. */
public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
