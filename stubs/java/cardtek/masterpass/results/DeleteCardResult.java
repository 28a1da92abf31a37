// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

/** Successful answer of the DeleteCard call. */
public class DeleteCardResult {
}
