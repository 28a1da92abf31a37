// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.attributes;

/**
 * Told the first character and, once typed, the first six digits of a card number; told to cancel the installment
 * choice when the number drops below six digits again.
 */
public interface CardNumberTextListener {
    void getFirstChar(char firstCharacter);

    void getFirst6Chars(String first6Characters);

    void cancelInstallment();
}
