// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.response;

/** An error answered by the MasterPass service: a response code and its description. */
public class ServiceError {
    private final String responseCode;
    private final String responseDesc;

    public ServiceError(String responseCode, String responseDesc) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
    }

    public String getResponseCode() { return responseCode; }

    public String getResponseDesc() { return responseDesc; }

    public String getMdErrorMsg() { return responseDesc; }
}
