// STAND-IN for the OneTrust SDK (not served on Maven Central): only the members the app calls.
package com.onetrust.otpublishers.headless.Public.Response;

/** Result handed to an OTCallback: type, code, message and data. */
public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;
    private final String responseData;

    public OTResponse(String responseType, int responseCode, String responseMessage, String responseData) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public String getResponseType() { return responseType; }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }

    public String getResponseData() { return responseData; }

    @Override
    public String toString() {
        return "OTResponse{" + responseType + ", " + responseCode + ", " + responseMessage + "}";
    }
}
