// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.results;

import cardtek.masterpass.data.MasterPassCard;
import java.util.ArrayList;
import java.util.List;

/** Successful answer of the GetCards call. */
public class GetCardsResult {
    private final List<MasterPassCard> cards = new ArrayList<>();

    public List<MasterPassCard> getCards() { return cards; }
}
