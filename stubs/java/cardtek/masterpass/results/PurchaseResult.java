// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

/** Successful answer of the Purchase call. */
public class PurchaseResult {
    private String token;

    public String getToken() { return token; }
}
