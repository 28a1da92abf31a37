// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

/** Successful answer of the CheckMasterPass call. */
public class CheckMasterPassResult {
    private String accountStatus;

    /** Account status flags as the service sends them (one character per flag). */
    public String getAccountStatus() { return accountStatus; }
}
