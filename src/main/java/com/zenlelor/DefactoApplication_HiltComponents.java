/*
 * Declares the dependency-injection component tree that Dagger and Hilt build for the app: one
 * root singleton component with every app-wide module, and six nested subcomponents for services,
 * activity-retained state, activities, ViewModels, fragments and views. Each parent learns of its
 * children only through the small builder modules at the top, which name a child in their
 * subcomponents attribute and bind its Builder to the library's builder interface. The resulting
 * tree is Singleton, then Service and ActivityRetained, then Activity and ViewModel under
 * ActivityRetained, then Fragment and View under Activity, then ViewWithFragment under Fragment.
 * The manager classes reach each child's Builder through the entry-point interfaces that the
 * parent components implement, so a child component always exists only after its parent. Bindings
 * flow downward only: a component sees its own modules plus those of every ancestor, never those
 * of a sibling or child.
 */
package com.zenlelor;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.zenlelor.chatbot.ChatBotViewModel_HiltModules;
import com.zenlelor.chatbot.help.ChatBotHelpViewModel_HiltModules;
import com.zenlelor.checkout.appToApp.AppToAppWaitingViewModel_HiltModules;
import com.zenlelor.checkout.basketAndFavorite.ShoppingCartAndFavoriteTabViewModel_HiltModules;
import com.zenlelor.checkout.checkout.CheckoutViewModel_HiltModules;
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessViewModel_HiltModules;
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentViewModel_HiltModules;
import com.zenlelor.checkout.checkoutpreview.CheckoutPreviewViewModel_HiltModules;
import com.zenlelor.checkout.checkoutselectpickuppoint.CheckoutSelectPickupPointViewModel_HiltModules;
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreViewModel_HiltModules;
import com.zenlelor.checkout.di.CheckoutFeatureModule;
import com.zenlelor.checkout.favorite.FavoriteViewModel_HiltModules;
import com.zenlelor.checkout.precheckout.CheckoutDeliveryViewModel_HiltModules;
import com.zenlelor.checkout.precheckout.selectaddress.SelectAddressViewModel_HiltModules;
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel_HiltModules;
import com.zenlelor.common.htmlcontent.HtmlContentViewModel_HiltModules;
import com.zenlelor.communicationpermissions.CommunicationPermissionsViewModel_HiltModules;
import com.zenlelor.components.dialog.cvvverificationdialog.CvvVerificationViewModel_HiltModules;
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewModel_HiltModules;
import com.zenlelor.customerservices.main.CustomerServiceViewModel_HiltModules;
import com.zenlelor.customerservices.stores.viewmodel.SearchStoreMapsViewModel_HiltModules;
import com.zenlelor.customerservices.stores.viewmodel.SearchStoreViewModel_HiltModules;
import com.zenlelor.database.di.DatabaseBindingsModule;
import com.zenlelor.database.di.DatabaseModule;
import com.zenlelor.di.AppModule;
import com.zenlelor.di.BasketModule;
import com.zenlelor.di.GsonModule;
import com.zenlelor.di.HelperModule;
import com.zenlelor.di.ModulesInterfaceProviderModule;
import com.zenlelor.di.NoOpModule;
import com.zenlelor.di.SettingsModule;
import com.zenlelor.editsize.EditSizeViewModel_HiltModules;
import com.zenlelor.home.viewModel.HomeLandingViewModel_HiltModules;
import com.zenlelor.home.viewModel.corporateSales.CorporateSalesViewModel_HiltModules;
import com.zenlelor.home.viewModel.gender.GenderSelectionViewModel_HiltModules;
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel_HiltModules;
import com.zenlelor.home.viewModel.storylyModule.StorylyModuleViewModel_HiltModules;
import com.zenlelor.localStorage.di.LocalStorageModule;
import com.zenlelor.menu.menu.viewModel.MenuViewModel_HiltModules;
import com.zenlelor.network.account.di.AccountDi;
import com.zenlelor.network.address.di.AddressModule;
import com.zenlelor.network.changepassword.di.ChangePasswordDi;
import com.zenlelor.network.checkout.di.CheckoutModule;
import com.zenlelor.network.cms.di.CmsModule;
import com.zenlelor.network.common.di.ImageLoaderModule;
import com.zenlelor.network.common.di.NetworkModule;
import com.zenlelor.network.commonproduct.di.CommonProductDataModule;
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule;
import com.zenlelor.network.communicationpermissions.di.CommunicationPermissionsDi;
import com.zenlelor.network.contactus.di.ProfileDi;
import com.zenlelor.network.customerService.di.CustomerServiceModule;
import com.zenlelor.network.favorite.di.FavoriteDataModule;
import com.zenlelor.network.forgotpassword.di.ForgotPasswordDi;
import com.zenlelor.network.guestorder.di.GuestOrderModule;
import com.zenlelor.network.login.di.LoginDi;
import com.zenlelor.network.menu.di.ContentModule;
import com.zenlelor.network.orders.di.OrdersDi;
import com.zenlelor.network.phoneconfirmationsms.di.PhoneConfirmationSmsDi;
import com.zenlelor.network.product.di.ProductDataModule;
import com.zenlelor.network.quickshop.di.QuickShopDi;
import com.zenlelor.network.register.di.RegisterDi;
import com.zenlelor.network.resetpassword.di.ResetPasswordDi;
import com.zenlelor.network.reviews.di.ReviewsModule;
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule;
import com.zenlelor.network.virtualtryon.di.VirtualTryOnModule;
import com.zenlelor.network.virtualtryon.worker.AnimationRotationWorker_HiltModule;
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorker_HiltModule;
import com.zenlelor.network.webcontent.di.WebContentDi;
import com.zenlelor.onboarding.countrylanguageSelect.CountryLanguageSelectViewModel_HiltModules;
import com.zenlelor.onboarding.splash.CustomSplashViewModel_HiltModules;
import com.zenlelor.product.aideha.DfChatWebviewViewModel_HiltModules;
import com.zenlelor.product.buyCombine.BuyCombineViewModel_HiltModules;
import com.zenlelor.product.buySimilar.BuySimilarViewModel_HiltModules;
import com.zenlelor.product.comingSoonList.ComingSoonListViewModel_HiltModules;
import com.zenlelor.product.productList.ProductListViewModel_HiltModules;
import com.zenlelor.product.productaddreview.ProductAddReviewViewModel_HiltModules;
import com.zenlelor.product.productdetail.ProductDetailViewModel_HiltModules;
import com.zenlelor.product.productdetail.info.ProductInfoViewModel_HiltModules;
import com.zenlelor.product.productdetail.measurement.MeasurementScreenViewModel_HiltModules;
import com.zenlelor.product.productdetail.moduleContent.ModuleContentViewModel_HiltModules;
import com.zenlelor.product.productdetail.moduleContent.ProductDetailModuleContentViewModel_HiltModules;
import com.zenlelor.product.productdetail.productcare.ProductCareViewModelV2_HiltModules;
import com.zenlelor.product.productdetail.productcare.ProductCareViewModel_HiltModules;
import com.zenlelor.product.productdetail.productreturnchange.ProductReturnChangeViewModel_HiltModules;
import com.zenlelor.product.productdetail.productreview.ProductReviewViewModel_HiltModules;
import com.zenlelor.product.productdetail.searchstore.StoreMapsViewModel_HiltModules;
import com.zenlelor.product.productdetail.sizeguide.SizeGuideViewModel_HiltModules;
import com.zenlelor.product.search.SearchViewModel_HiltModules;
import com.zenlelor.product.search.barcode.BarcodeViewModel_HiltModules;
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewModel_HiltModules;
import com.zenlelor.product.search.uploadimage.ImageSearchViewModel_HiltModules;
import com.zenlelor.product.virtualtryon.VirtualTryOnViewModel_HiltModules;
import com.zenlelor.profile.addressform.viewmodel.AddressFormViewModel_HiltModules;
import com.zenlelor.profile.addressinformation.AddressInformationViewModel_HiltModules;
import com.zenlelor.profile.changepassword.ChangePasswordViewModel_HiltModules;
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel_HiltModules;
import com.zenlelor.profile.container.SignContainerViewModel_HiltModules;
import com.zenlelor.profile.deleteaccount.DeleteAccountViewModel_HiltModules;
import com.zenlelor.profile.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.zenlelor.profile.giftClub.viewmodel.giftClubAccount.GiftClubAccountViewModel_HiltModules;
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsViewModel_HiltModules;
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewModel_HiltModules;
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewModel_HiltModules;
import com.zenlelor.profile.giftClub.viewmodel.qr.GiftClubQrViewModel_HiltModules;
import com.zenlelor.profile.guestlogin.GuestLoginViewModel_HiltModules;
import com.zenlelor.profile.guestorder.GuestOrderSendSmsViewModel_HiltModules;
import com.zenlelor.profile.guestwithaddress.GuestWithAddressViewModel_HiltModules;
import com.zenlelor.profile.login.viewmodel.LoginViewModel_HiltModules;
import com.zenlelor.profile.mystyles.MyStylesViewModel_HiltModules;
import com.zenlelor.profile.networkerror.NetworkErrorViewModel_HiltModules;
import com.zenlelor.profile.notifications.NotificationViewModel_HiltModules;
import com.zenlelor.profile.orders.cancel.OrderCancelViewModel_HiltModules;
import com.zenlelor.profile.orders.detail.OrderDetailViewModel_HiltModules;
import com.zenlelor.profile.orders.form.OrderFormViewModel_HiltModules;
import com.zenlelor.profile.orders.guestdetail.GuestOrderDetailViewModel_HiltModules;
import com.zenlelor.profile.orders.list.OrderListViewModel_HiltModules;
import com.zenlelor.profile.orders.nearbystores.OrderNearbyStoresViewModel_HiltModules;
import com.zenlelor.profile.orders.offlinedetail.OfflineOrderDetailViewModel_HiltModules;
import com.zenlelor.profile.orders.refund.OrderRefundViewModel_HiltModules;
import com.zenlelor.profile.orders.updateaddress.OrderUpdateAddressViewModel_HiltModules;
import com.zenlelor.profile.orders.webcontent.OrderWebContentViewModel_HiltModules;
import com.zenlelor.profile.paymentinfo.PaymentInfoViewModel_HiltModules;
import com.zenlelor.profile.paymentinfo.rewardpoint.RewardPointViewModel_HiltModules;
import com.zenlelor.profile.paymentinfo.savedcards.SavedCardsViewModel_HiltModules;
import com.zenlelor.profile.personalinformation.PersonalInformationViewModel_HiltModules;
import com.zenlelor.profile.profile.viewModel.ProfileViewModel_HiltModules;
import com.zenlelor.profile.profilemenu.AccountSettingsViewModel_HiltModules;
import com.zenlelor.profile.register.viewmodel.RegisterViewModel_HiltModules;
import com.zenlelor.profile.resetpassword.ResetPasswordViewModel_HiltModules;
import com.zenlelor.profile.reviews.UserReviewViewModel_HiltModules;
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel_HiltModules;
import com.zenlelor.profile.webcontent.WebContentViewModel_HiltModules;
import com.zenlelor.quickAddToBasket.QuickAddToBasketViewModel_HiltModules;
import com.zenlelor.scanandgo.shoppingCart.ShoppingCartSAGViewModel_HiltModules;
import com.zenlelor.stockNotify.StockNotifyViewModel_HiltModules;
import com.zenlelor.tracking.di.TrackingModule;
import com.zenlelor.webContent.WebViewContentViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the nested component, subcomponent and builder-module declarations; Dagger reads the
 * annotations on the nested types and supplies the concrete component classes, so the shape of the
 * graph is fixed entirely by the annotation attributes below.
 */
public final class DefactoApplication_HiltComponents {
  /**
   * The private constructor keeps this outer class from being instantiated; it only serves as a
   * namespace for the nested declarations.
   */
  private DefactoApplication_HiltComponents() {}

  /**
   * Listing ServiceC in the subcomponents attribute and installing this module in SingletonC's
   * module list is what makes ServiceC a child of SingletonC; removing the module from that list
   * would detach ServiceC from the tree entirely.
   */
  @Module(subcomponents = ServiceC.class)
  static interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC sits directly under the root and can use every
   * singleton binding, while the root cannot see anything that ActivityRetainedC or its
   * descendants provide.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  static interface ActivityRetainedCBuilderModule {
    /**
     * Answers requests for ActivityRetainedComponentBuilder with ActivityRetainedC.Builder; the
     * activity-retained component manager reaches it through the builder entry point that
     * SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than in the root, so each ActivityC is created beneath
   * an activity-retained component and can read its bindings as well as the singleton ones.
   */
  @Module(subcomponents = ActivityC.class)
  static interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager obtains this builder through the ActivityComponentBuilderEntryPoint
     * implemented by ActivityRetainedC, which is why an activity-retained component must exist
     * before any activity component can be built.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child; a ViewModel therefore can use activity-retained and singleton bindings but never
   * anything bound only in ActivityC, FragmentC or the view components.
   */
  @Module(subcomponents = ViewModelC.class)
  static interface ViewModelCBuilderModule {
    /**
     * Requests for ViewModelComponentBuilder resolve to ViewModelC.Builder; the ViewModel factory
     * uses it to build a fresh ViewModelC whenever it has to create a ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views attached directly to an activity get a component that sees
   * activity, activity-retained and singleton bindings, but nothing from a fragment.
   */
  @Module(subcomponents = ViewC.class)
  static interface ViewCBuilderModule {
    /**
     * ViewComponentManager reaches this builder through the ViewComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is built under the component of its host activity
   * and can use that activity's bindings.
   */
  @Module(subcomponents = FragmentC.class)
  static interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains the builder through the FragmentComponentBuilderEntryPoint
     * on ActivityC, so a fragment component can only be made once its activity component exists.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, not ActivityC, so a view tied to a fragment gets a component that also
   * sees fragment bindings, unlike ViewC, which stops at the activity level.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  static interface ViewWithFragmentCBuilderModule {
    /**
     * ViewComponentManager reaches this builder through the
     * ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AccountDi.class,
          AddressModule.class,
          AnimationRotationWorker_HiltModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          BasketModule.class,
          ChangePasswordDi.class,
          CheckoutFeatureModule.class,
          CheckoutModule.class,
          CmsModule.class,
          CommonProductDataModule.class,
          CommunicationPermissionsDi.class,
          ContentModule.class,
          CustomerServiceModule.class,
          DatabaseBindingsModule.class,
          DatabaseModule.class,
          DeeplinkDataModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          FavoriteDataModule.class,
          ForgotPasswordDi.class,
          GsonModule.class,
          GuestOrderModule.class,
          HelperModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ImageLoaderModule.class,
          LocalStorageModule.class,
          LoginDi.class,
          ModulesInterfaceProviderModule.class,
          NetworkModule.class,
          NoOpModule.class,
          OrdersDi.class,
          PhoneConfirmationSmsDi.class,
          ProductDataModule.class,
          ProfileDi.class,
          com.zenlelor.network.profile.di.ProfileDi.class,
          QuickShopDi.class,
          RegisterDi.class,
          ResetPasswordDi.class,
          ReviewsModule.class,
          SettingsModule.class,
          com.zenlelor.network.settings.di.SettingsModule.class,
          ShoppingCartModule.class,
          TrackingModule.class,
          TryOnComposeWorker_HiltModule.class,
          VirtualTryOnModule.class,
          WebContentDi.class,
      }
  )
  @Singleton
  public abstract static class SingletonC implements DefactoApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has no modules of its own, so a service component only sees singleton bindings plus whatever
   * the ServiceComponentBuilder contract binds when the component is built.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Empty on purpose: all builder methods are inherited from ServiceComponentBuilder, and Dagger
     * implements them for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountSettingsViewModel_HiltModules.KeyModule.class,
          AddressFormViewModel_HiltModules.KeyModule.class,
          AddressInformationViewModel_HiltModules.KeyModule.class,
          AppToAppWaitingViewModel_HiltModules.KeyModule.class,
          BarcodeViewModel_HiltModules.KeyModule.class,
          BuyCombineViewModel_HiltModules.KeyModule.class,
          BuySimilarViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ChatBotHelpViewModel_HiltModules.KeyModule.class,
          ChatBotViewModel_HiltModules.KeyModule.class,
          CheckoutDeliveryViewModel_HiltModules.KeyModule.class,
          CheckoutPaymentViewModel_HiltModules.KeyModule.class,
          CheckoutPreviewViewModel_HiltModules.KeyModule.class,
          CheckoutSelectPickupPointViewModel_HiltModules.KeyModule.class,
          CheckoutSelectStoreViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          ComingSoonListViewModel_HiltModules.KeyModule.class,
          CommunicationPermissionsViewModel_HiltModules.KeyModule.class,
          ContactUsViewModel_HiltModules.KeyModule.class,
          CorporateSalesViewModel_HiltModules.KeyModule.class,
          CountryLanguageSelectViewModel_HiltModules.KeyModule.class,
          CustomSplashViewModel_HiltModules.KeyModule.class,
          CustomerServiceViewModel_HiltModules.KeyModule.class,
          CvvVerificationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          DfChatWebviewViewModel_HiltModules.KeyModule.class,
          EditSizeViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GenderSelectionViewModel_HiltModules.KeyModule.class,
          GiftClubAccountViewModel_HiltModules.KeyModule.class,
          GiftClubHistoryViewModel_HiltModules.KeyModule.class,
          GiftClubMainViewModel_HiltModules.KeyModule.class,
          GiftClubMemberCampaignsViewModel_HiltModules.KeyModule.class,
          GiftClubQrViewModel_HiltModules.KeyModule.class,
          GuestLoginViewModel_HiltModules.KeyModule.class,
          GuestOrderDetailViewModel_HiltModules.KeyModule.class,
          GuestOrderSendSmsViewModel_HiltModules.KeyModule.class,
          GuestWithAddressViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeLandingViewModel_HiltModules.KeyModule.class,
          HtmlContentViewModel_HiltModules.KeyModule.class,
          ImageSearchListViewModel_HiltModules.KeyModule.class,
          ImageSearchViewModel_HiltModules.KeyModule.class,
          LandingPageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MeasurementScreenViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          ModuleContentViewModel_HiltModules.KeyModule.class,
          MyStylesViewModel_HiltModules.KeyModule.class,
          NetworkErrorViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OfflineOrderDetailViewModel_HiltModules.KeyModule.class,
          OrderCancelViewModel_HiltModules.KeyModule.class,
          OrderDetailViewModel_HiltModules.KeyModule.class,
          OrderFormViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          OrderNearbyStoresViewModel_HiltModules.KeyModule.class,
          OrderRefundViewModel_HiltModules.KeyModule.class,
          OrderSuccessViewModel_HiltModules.KeyModule.class,
          OrderUpdateAddressViewModel_HiltModules.KeyModule.class,
          OrderWebContentViewModel_HiltModules.KeyModule.class,
          PaymentInfoViewModel_HiltModules.KeyModule.class,
          PersonalInformationViewModel_HiltModules.KeyModule.class,
          ProductAddReviewViewModel_HiltModules.KeyModule.class,
          ProductCareViewModelV2_HiltModules.KeyModule.class,
          ProductCareViewModel_HiltModules.KeyModule.class,
          ProductDetailModuleContentViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductInfoViewModel_HiltModules.KeyModule.class,
          ProductListViewModel_HiltModules.KeyModule.class,
          ProductReturnChangeViewModel_HiltModules.KeyModule.class,
          ProductReviewViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          QuickAddToBasketViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          RewardPointViewModel_HiltModules.KeyModule.class,
          SavedCardsViewModel_HiltModules.KeyModule.class,
          ScanAndGoViewModel_HiltModules.KeyModule.class,
          SearchStoreMapsViewModel_HiltModules.KeyModule.class,
          SearchStoreViewModel_HiltModules.KeyModule.class,
          com.zenlelor.product.productdetail.searchstore.SearchStoreViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SelectAddressViewModel_HiltModules.KeyModule.class,
          ShoppingCartAndFavoriteTabViewModel_HiltModules.KeyModule.class,
          ShoppingCartSAGViewModel_HiltModules.KeyModule.class,
          ShoppingCartViewModel_HiltModules.KeyModule.class,
          SignContainerViewModel_HiltModules.KeyModule.class,
          SizeGuideViewModel_HiltModules.KeyModule.class,
          SmsVerificationViewModel_HiltModules.KeyModule.class,
          StockNotifyViewModel_HiltModules.KeyModule.class,
          StoreMapsViewModel_HiltModules.KeyModule.class,
          StorylyModuleViewModel_HiltModules.KeyModule.class,
          UserReviewViewModel_HiltModules.KeyModule.class,
          VirtualTryOnViewModel_HiltModules.KeyModule.class,
          WebContentViewModel_HiltModules.KeyModule.class,
          WebViewContentViewModel_HiltModules.KeyModule.class,
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Inherits its methods from ActivityRetainedComponentBuilder; the activity-retained manager
    // gets it through the builder entry point on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity level of the tree; its module list installs the builders for FragmentC and ViewC,
   * which places fragment and view components under each activity component.
   * MainActivity_GeneratedInjector is the only injector this component implements, so it is the
   * only activity whose fields this component injects. The DefaultViewModelFactories and
   * HiltViewModelFactory entry points let the activity obtain the ViewModel factory that
   * ultimately builds ViewModelC through its activity-retained parent.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits all methods from ActivityComponentBuilder; ActivityComponentManager reaches it
    // through the entry point on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Owns the ViewModel bindings: each BindsModule contributes one ViewModel to the set that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies that factory's own bindings. Example
   * trace: a fragment asks for a ProductDetailViewModel; FragmentC's FragmentEntryPoint yields the
   * default factory, which builds a new ViewModelC from ActivityRetainedC's builder, finds
   * ProductDetailViewModel in the bound ViewModels and creates it with singleton and
   * activity-retained dependencies. As in the KeyModule list, the second
   * SearchStoreViewModel_HiltModules is fully qualified because its simple name clashes with the
   * imported one.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AccountSettingsViewModel_HiltModules.BindsModule.class,
          AddressFormViewModel_HiltModules.BindsModule.class,
          AddressInformationViewModel_HiltModules.BindsModule.class,
          AppToAppWaitingViewModel_HiltModules.BindsModule.class,
          BarcodeViewModel_HiltModules.BindsModule.class,
          BuyCombineViewModel_HiltModules.BindsModule.class,
          BuySimilarViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ChatBotHelpViewModel_HiltModules.BindsModule.class,
          ChatBotViewModel_HiltModules.BindsModule.class,
          CheckoutDeliveryViewModel_HiltModules.BindsModule.class,
          CheckoutPaymentViewModel_HiltModules.BindsModule.class,
          CheckoutPreviewViewModel_HiltModules.BindsModule.class,
          CheckoutSelectPickupPointViewModel_HiltModules.BindsModule.class,
          CheckoutSelectStoreViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          ComingSoonListViewModel_HiltModules.BindsModule.class,
          CommunicationPermissionsViewModel_HiltModules.BindsModule.class,
          ContactUsViewModel_HiltModules.BindsModule.class,
          CorporateSalesViewModel_HiltModules.BindsModule.class,
          CountryLanguageSelectViewModel_HiltModules.BindsModule.class,
          CustomSplashViewModel_HiltModules.BindsModule.class,
          CustomerServiceViewModel_HiltModules.BindsModule.class,
          CvvVerificationViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          DfChatWebviewViewModel_HiltModules.BindsModule.class,
          EditSizeViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GenderSelectionViewModel_HiltModules.BindsModule.class,
          GiftClubAccountViewModel_HiltModules.BindsModule.class,
          GiftClubHistoryViewModel_HiltModules.BindsModule.class,
          GiftClubMainViewModel_HiltModules.BindsModule.class,
          GiftClubMemberCampaignsViewModel_HiltModules.BindsModule.class,
          GiftClubQrViewModel_HiltModules.BindsModule.class,
          GuestLoginViewModel_HiltModules.BindsModule.class,
          GuestOrderDetailViewModel_HiltModules.BindsModule.class,
          GuestOrderSendSmsViewModel_HiltModules.BindsModule.class,
          GuestWithAddressViewModel_HiltModules.BindsModule.class,
          HomeLandingViewModel_HiltModules.BindsModule.class,
          HtmlContentViewModel_HiltModules.BindsModule.class,
          ImageSearchListViewModel_HiltModules.BindsModule.class,
          ImageSearchViewModel_HiltModules.BindsModule.class,
          LandingPageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MeasurementScreenViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          ModuleContentViewModel_HiltModules.BindsModule.class,
          MyStylesViewModel_HiltModules.BindsModule.class,
          NetworkErrorViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OfflineOrderDetailViewModel_HiltModules.BindsModule.class,
          OrderCancelViewModel_HiltModules.BindsModule.class,
          OrderDetailViewModel_HiltModules.BindsModule.class,
          OrderFormViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          OrderNearbyStoresViewModel_HiltModules.BindsModule.class,
          OrderRefundViewModel_HiltModules.BindsModule.class,
          OrderSuccessViewModel_HiltModules.BindsModule.class,
          OrderUpdateAddressViewModel_HiltModules.BindsModule.class,
          OrderWebContentViewModel_HiltModules.BindsModule.class,
          PaymentInfoViewModel_HiltModules.BindsModule.class,
          PersonalInformationViewModel_HiltModules.BindsModule.class,
          ProductAddReviewViewModel_HiltModules.BindsModule.class,
          ProductCareViewModelV2_HiltModules.BindsModule.class,
          ProductCareViewModel_HiltModules.BindsModule.class,
          ProductDetailModuleContentViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductInfoViewModel_HiltModules.BindsModule.class,
          ProductListViewModel_HiltModules.BindsModule.class,
          ProductReturnChangeViewModel_HiltModules.BindsModule.class,
          ProductReviewViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          QuickAddToBasketViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          RewardPointViewModel_HiltModules.BindsModule.class,
          SavedCardsViewModel_HiltModules.BindsModule.class,
          ScanAndGoViewModel_HiltModules.BindsModule.class,
          SearchStoreMapsViewModel_HiltModules.BindsModule.class,
          SearchStoreViewModel_HiltModules.BindsModule.class,
          com.zenlelor.product.productdetail.searchstore.SearchStoreViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SelectAddressViewModel_HiltModules.BindsModule.class,
          ShoppingCartAndFavoriteTabViewModel_HiltModules.BindsModule.class,
          ShoppingCartSAGViewModel_HiltModules.BindsModule.class,
          ShoppingCartViewModel_HiltModules.BindsModule.class,
          SignContainerViewModel_HiltModules.BindsModule.class,
          SizeGuideViewModel_HiltModules.BindsModule.class,
          SmsVerificationViewModel_HiltModules.BindsModule.class,
          StockNotifyViewModel_HiltModules.BindsModule.class,
          StoreMapsViewModel_HiltModules.BindsModule.class,
          StorylyModuleViewModel_HiltModules.BindsModule.class,
          UserReviewViewModel_HiltModules.BindsModule.class,
          VirtualTryOnViewModel_HiltModules.BindsModule.class,
          WebContentViewModel_HiltModules.BindsModule.class,
          WebViewContentViewModel_HiltModules.BindsModule.class,
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Inherits its methods from ViewModelComponentBuilder; the ViewModel factory calls it for
    // every ViewModel it creates rather than reusing one ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so a ViewC offers only the bindings of its ancestors up to ActivityC plus what
   * the ViewComponentBuilder contract binds.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Empty because every method comes from ViewComponentBuilder; ViewComponentManager obtains it
     * through the entry point on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs only the builder for ViewWithFragmentC, so fragment-scoped views are the sole
   * children of a fragment component. FragmentEntryPoint gives fragments the same ViewModel
   * factory route as activities, and the ViewWithFragment builder entry point is how
   * ViewComponentManager reaches the child builder.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent, 
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Inherits its methods from FragmentComponentBuilder; FragmentComponentManager reaches it
     * through the entry point on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf of the tree with no modules and no children; it sees fragment, activity,
   * activity-retained and singleton bindings through its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Empty because every method comes from ViewWithFragmentComponentBuilder; it is reached only
     * through FragmentC's ViewWithFragment builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
