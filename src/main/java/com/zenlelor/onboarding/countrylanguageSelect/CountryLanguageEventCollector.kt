/*
 * Turns screen events into actions: each emitted event launches a coroutine in the given scope,
 * which calls a navigation callback or has the view model write or read local JSON with the held
 * Context and Application.
 */
package com.zenlelor.onboarding.countrylanguageSelect

import android.app.Application
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CountryLanguageEventCollector(private val scope: CoroutineScope, private val viewModel:CountryLanguageSelectViewModel, private val navigateHome: () -> Unit, private val navigateGender: () -> Unit, private val navigateBack: () -> Unit, private val context: Context, private val application: Application): FlowCollector<CountryLanguageEvent> {
    override suspend fun emit(value: CountryLanguageEvent) {
        scope.launch {
            when (value) {
                CountryLanguageEvent.NavigateHome -> {
                    // Home is reached only when a tab id is selected; otherwise gender selection
                    // opens.
                    if(viewModel.isTabIdSelected()) navigateHome.invoke() else navigateGender.invoke()
                }
                CountryLanguageEvent.NavigateBack -> {
                    navigateBack.invoke()
                }

                is CountryLanguageEvent.WriteLocalJson -> {viewModel.writeLocalJson(context)}
                is CountryLanguageEvent.ReadLocalJson -> {viewModel.readLocalJson(context = context, languageId = value.languageId, application )}
                else -> {}
            }

        }
    }
}
