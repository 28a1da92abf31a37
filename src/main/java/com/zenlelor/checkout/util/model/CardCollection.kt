/*
 * Maps card identifiers to credit card types in a mutable map, which the caller may supply. Adding
 * rejects a key that is already present. Updating inserts or overwrites without checks, and
 * removal returns the previous type.
 */
package com.zenlelor.checkout.util.model

class CardCollection(private val cards: MutableMap<String, CreditCardTypeEnum> = mutableMapOf()) {
	
	/**
	 * Returns the type of the card
	 *
	 * @param cardName Identifier of the card
	 * @return Type of the card, null if the card is not added
	 */
	fun getCardType(cardName: String): CreditCardTypeEnum? {
		return cards[cardName]
	}
	
	/**
	 * Adds a credit card type to a the collection
	 *
	 * @param key The identifier for the card
	 * @param cardType The type of the card
	 */
	fun addCardType(key: String, cardType: CreditCardTypeEnum) {
		// Throws IllegalArgumentException for a duplicate key and leaves the existing entry
		// unchanged.
		require(cards.contains(key).not()) { "The card \"$key\" already exists. Use `updateCardType()` instead." }
		cards[key] = cardType
	}
	
	/**
	 * Update the credit card type of a card
	 *
	 * @param key The identifier for the card
	 * @param cardType The type of the card
	 */
	fun updateCardType(key: String, cardType: CreditCardTypeEnum) {
		// Also adds the key when it is absent.
		cards[key] = cardType
	}
	
	/**
	 * Remove the card from the collection
	 *
	 * @param key The identifier of the card
	 * @return The type of the card if exists in the collection, null otherwise
	 */
	fun removeCard(key: String): CreditCardTypeEnum? {
		return cards.remove(key)
	}
}
