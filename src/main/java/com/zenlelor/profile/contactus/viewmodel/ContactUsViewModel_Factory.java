/*
 * Builds ContactUsViewModel instances for Dagger from seven providers covering the contact
 * repository, permissions, file storage, CMS modules, stored authentication, settings and
 * Firebase. The providers are stored at construction and resolved only inside get, which passes
 * their values to newInstance. newInstance calls the view model constructor and can be used
 * directly when the dependencies are already in hand.
 */
package com.zenlelor.profile.contactus.viewmodel;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IFileRepository;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.contactus.repository.ContactUsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUsViewModel_Factory implements Factory<ContactUsViewModel> {
  /**
   * None of these providers is queried until get runs, so creating the factory never creates
   * repositories or preference stores.
   */
  private final Provider<ContactUsRepository> contactUsRepositoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IFileRepository> fileRepositoryProvider;

  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The fields are assigned exactly as received. A null provider is accepted here and shows up
   * only as a NullPointerException on the first get.
   */
  public ContactUsViewModel_Factory(Provider<ContactUsRepository> contactUsRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.contactUsRepositoryProvider = contactUsRepositoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * Resolves each provider once per call, in constructor order, and always returns a newly
   * constructed view model. Whether the underlying dependencies are shared across calls is decided
   * by the providers, not here.
   */
  @Override
  public ContactUsViewModel get() {
    return newInstance(contactUsRepositoryProvider.get(), permissionManagerProvider.get(), fileRepositoryProvider.get(), cmsModuleRepositoryProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Returns a fresh factory on every call, the same as the constructor with the same seven
   * providers in the same order.
   */
  public static ContactUsViewModel_Factory create(
      Provider<ContactUsRepository> contactUsRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ContactUsViewModel_Factory(contactUsRepositoryProvider, permissionManagerProvider, fileRepositoryProvider, cmsModuleRepositoryProvider, authSharedPrefProvider, settingSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * The seven parameter types are all distinct, so passing arguments in the wrong order is a
   * compile error rather than a silent miswiring.
   */
  public static ContactUsViewModel newInstance(ContactUsRepository contactUsRepository,
      PermissionManager permissionManager, IFileRepository fileRepository,
      ICmsModuleRepository cmsModuleRepository, IAuthenticationSharedPref authSharedPref,
      ISettingsSharedPref settingSharedPref, FirebaseService firebaseService) {
    return new ContactUsViewModel(contactUsRepository, permissionManager, fileRepository, cmsModuleRepository, authSharedPref, settingSharedPref, firebaseService);
  }
}
