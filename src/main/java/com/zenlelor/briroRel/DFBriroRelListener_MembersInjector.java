/*
 * Fills the insiderService and firebaseService fields of an existing DFBriroRelListener from two
 * providers. injectMembers reads both providers and assigns the fields in order, insider service
 * first. The static inject methods let a caller set either field alone with a value it already
 * holds.
 */
package com.zenlelor.briroRel;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DFBriroRelListener_MembersInjector implements MembersInjector<DFBriroRelListener> {
  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public DFBriroRelListener_MembersInjector(Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  public static MembersInjector<DFBriroRelListener> create(
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new DFBriroRelListener_MembersInjector(insiderServiceProvider, firebaseServiceProvider);
  }

  @Override
  public void injectMembers(DFBriroRelListener instance) {
    // The providers are read on every injectMembers call, so injecting the same listener twice
    // overwrites both fields with whatever the providers return at that moment.
    injectInsiderService(instance, insiderServiceProvider.get());
    injectFirebaseService(instance, firebaseServiceProvider.get());
  }

  public static void injectInsiderService(DFBriroRelListener instance,
      InsiderService insiderService) {
    // Writes the field directly, so the field must stay non-private and visible to this package or
    // this assignment stops compiling.
    instance.insiderService = insiderService;
  }

  public static void injectFirebaseService(DFBriroRelListener instance,
      FirebaseService firebaseService) {
    instance.firebaseService = firebaseService;
  }
}
