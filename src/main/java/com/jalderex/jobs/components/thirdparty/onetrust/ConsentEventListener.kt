/*
 * Gives every OTEventListener callback an empty body, so a subclass overrides only the consent
 * events it cares about. Instances are handed to the SDK through
 * OneTrustConsentManager.setListener, and the SDK then calls these methods as the banner,
 * preference center and vendor list change.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.onetrust.otpublishers.headless.Public.OTEventListener

/**
 * Abstract even with no abstract members, so it is used through a subclass or an anonymous object
 * rather than built directly.
 */
abstract class ConsentEventListener : OTEventListener() {
    override fun allSDKViewsDismissed(action: String) {
    }

    override fun onBannerClickedAcceptAll() {
    }

    override fun onBannerClickedRejectAll() {
    }

    override fun onHideBanner() {
    }

    override fun onHidePreferenceCenter() {
    }

    override fun onHideVendorList() {
    }

    override fun onPreferenceCenterAcceptAll() {
    }

    override fun onPreferenceCenterConfirmChoices() {
    }

    /**
     * Consent arrives as the SDK's raw Int and is ignored unless a subclass overrides this method.
     */
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String, consent: Int) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String, legitimateInterest: Int) {
    }

    override fun onPreferenceCenterRejectAll() {
    }

    override fun onShowBanner() {
    }

    override fun onShowPreferenceCenter() {
    }

    override fun onShowVendorList() {
    }

    override fun onVendorConfirmChoices() {
    }

    override fun onVendorListVendorConsentChanged(vendorId: String, consent: Int) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String, legitimateInterest: Int) {
    }
}
