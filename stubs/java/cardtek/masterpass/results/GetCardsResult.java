// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

import cardtek.masterpass.data.MasterPassCard;
import java.util.ArrayList;

/** Successful answer of the GetCards call. */
public class GetCardsResult {
    private final ArrayList<MasterPassCard> cards = new ArrayList<>();

    public ArrayList<MasterPassCard> getCards() { return cards; }
}
