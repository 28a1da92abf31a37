/*
 * Lists card brands along with the Others and Invalid values.
 */
package com.zenlelor.checkout.util.model

enum class CardTypeEnum {
	Master,
	Visa,
	Verve,
	Discover,
	AmericanExpress,
	DinersClub,
	Jcb,
	Others,
	Invalid
}
