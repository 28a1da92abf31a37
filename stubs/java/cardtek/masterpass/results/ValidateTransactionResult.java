// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

/** Successful answer of the ValidateTransaction call. */
public class ValidateTransactionResult {
    private String token;
    private String responseCode;
    private String responseDesc;

    public String getToken() { return token; }

    public String getResponseCode() { return responseCode; }

    public String getResponseDesc() { return responseDesc; }
}
