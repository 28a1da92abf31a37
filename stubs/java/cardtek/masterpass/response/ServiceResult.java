// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.response;

/** A service answer that asks for a further step (e.g. an OTP check). */
public class ServiceResult {
    private final String responseCode;
    private final String responseDesc;
    private final String token;

    public ServiceResult(String responseCode, String responseDesc, String token) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
        this.token = token;
    }

    public String getResponseCode() { return responseCode; }

    public String getResponseDesc() { return responseDesc; }

    public String getToken() { return token; }
}
