// STAND-IN for the OneTrust SDK (not served on Maven Central): only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** Start parameters; the stand-in keeps the UI parameters only. */
public class OTSdkParams {
    private final OTUXParams otUxParams;

    private OTSdkParams(OTUXParams otUxParams) { this.otUxParams = otUxParams; }

    public OTUXParams getOTUXParams() { return otUxParams; }

    public static class SdkParamsBuilder {
        private OTUXParams otUxParams;

        public static SdkParamsBuilder newInstance() { return new SdkParamsBuilder(); }

        public SdkParamsBuilder setOTUXParams(OTUXParams otUxParams) {
            this.otUxParams = otUxParams;
            return this;
        }

        public OTSdkParams build() { return new OTSdkParams(otUxParams); }
    }
}
