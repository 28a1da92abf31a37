/*
 * Holds one immutable snapshot of the forgot-password screen: input text and its rules, loading,
 * countdown, result, modal and per-country phone settings.
 */
package com.zenlelor.profile.forgotpassword

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

/**
 * Every property has a default, so a no-argument instance is the idle starting state, and any
 * change means building a new instance, for example with copy.
 */
data class ForgotPasswordViewState(
	val isLoading: Boolean = false,
	val timeLeft: Int = 0,
	val input: InputValue = InputValue(""),
	val inputValidation: List<TextValidation> = listOf(),
	val isEmailSuccess: Boolean = false,
	val entrySelection: String = "",
	val errorMessage: String = "",
	val modalState: ForgotPasswordModalStateEnum = ForgotPasswordModalStateEnum.Unknown,
	val phoneLoginEnabled: Boolean = false,
	val isTurkey: Boolean = false,
	val isEgypt: Boolean = false,
	val isMorocco: Boolean = false,
	val phoneNumberMask: String = "",
	val phoneNumberRegex: String = "",
	val isRightToLeftLanguage: Boolean = false,
) : IViewState {

	// True when at least one validation rule matches the current input text.
	fun validate(): Boolean {
		input.isError()

		// An empty rule list makes any return false, so the default state never validates.
		return inputValidation.any {
			it.validate(input.text)
		}
	}
}
