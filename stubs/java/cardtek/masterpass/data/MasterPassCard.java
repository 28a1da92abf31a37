// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.data;

/** A card saved in a MasterPass account: its alias and masked number. */
public class MasterPassCard {
    private final String name;
    private final String maskedPan;

    public MasterPassCard(String name, String maskedPan) {
        this.name = name;
        this.maskedPan = maskedPan;
    }

    public String getName() { return name; }

    public String getMaskedPan() { return maskedPan; }
}
