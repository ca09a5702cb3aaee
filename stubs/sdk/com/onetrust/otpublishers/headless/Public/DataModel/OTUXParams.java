// STAND-IN for the OneTrust SDK (not served on Maven Central): only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** UI parameters; the stand-in keeps the theme name only. */
public class OTUXParams {
    private final String otSdkTheme;

    private OTUXParams(String otSdkTheme) { this.otSdkTheme = otSdkTheme; }

    public String getOTSDKTheme() { return otSdkTheme; }

    public static class OTUXParamsBuilder {
        private String theme;

        public static OTUXParamsBuilder newInstance() { return new OTUXParamsBuilder(); }

        public OTUXParamsBuilder setOTSDKTheme(String theme) {
            this.theme = theme;
            return this;
        }

        public OTUXParams build() { return new OTUXParams(theme); }
    }
}
