/*
 * Persists app state such as the user, basket, settings, menus, currencies and fit data as JSON
 * files, one file per fixed key. Each setter's putObject and getter's getObject use the same key.
 * Values pass through Gson in FileStorageManager, so a getter returns null when the file is
 * missing, empty or holds the text null. Lists of model objects lose their element type when read
 * back and come out as LinkedTreeMap maps. getCurrencies and getProductStoreForStoreModel convert
 * those by re-serializing each element and parsing it as the model class.
 */
package com.zenlelor.android.data.local;

import android.content.Context;

import com.zenlelor.android.data.model.CurrencyModel;
import com.zenlelor.android.data.model.MenuCacheModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.data.model.RegisterModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.productdetail.MyFitCustomerResponseModel;
import com.zenlelor.android.data.model.productdetail.MyFitResponseModel;
import com.zenlelor.android.data.model.productdetail.ProductModelForMyFit;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClientPreferencesFile extends FileStorageManager {

    public ClientPreferencesFile(Context context) {
        super(context);
    }

    public void setUser(UserModel value) {
        putObject("user", value);
    }

    public UserModel getUser() {
        return getObject("user", UserModel.class);
    }

    public void setRegister(RegisterModel register) {
        putObject("register", register);
    }

    public RegisterModel getRegister() {
        return getObject("register", RegisterModel.class);
    }

    /**
     * Key "basket" is read back by getBasketModel; passing null writes the JSON text null, which
     * reads back as null.
     */
    public void setBasket(BasketModel basketModel) {
        putObject("basket", basketModel);
    }

    public BasketModel getBasketModel() {
        return getObject("basket", BasketModel.class);
    }

    public void setSearchHistory(List<String> model) {
        putObject("searchHistory", model);
    }

    /**
     * Raw List.class lets Gson choose the list type; JSON strings come back as String, so the
     * declared List<String> holds as long as only strings were stored.
     */
    public List<String> getSearchHistory() {
        return getObject("searchHistory", List.class);
    }

    /**
     * Asks for ArrayList.class, so the result is an ArrayList, whereas getSearchHistory leaves the
     * list type to Gson.
     */
    public List<String> getLastVisitedProducts() {
        return getObject("lastVisitedProducts", ArrayList.class);
    }

    public void setLastVisitedProducts(List<String> model) {
        putObject("lastVisitedProducts", model);
    }

    public void setSettings(SettingsModel value) {
        putObject("settings", value);
    }

    public SettingsModel getSettings() {
        return getObject("settings", SettingsModel.class);
    }

    public List<CurrencyModel> getCurrencies() {
        // Without element type information Gson returns each stored currency as a map of its JSON
        // fields, not as a CurrencyModel.
        List<?> currencies = getObject("currencies", List.class);
        // A missing or empty file yields null here, and that null is passed on rather than an
        // empty list.
        if (currencies == null)
            return null;
        Gson gson = new Gson();
        List<CurrencyModel> currencyModels = new ArrayList<>();
        for (Object item : currencies)
            currencyModels.add(gson.fromJson(gson.toJson(item), CurrencyModel.class));
        return currencyModels;
    }

    public void setCurrencies(List<CurrencyModel> value) {
        putObject("currencies", value);
    }

    public void setDefaultCurrency(CurrencyModel value) {
        putObject("defaultCurrency", value);
    }

    public CurrencyModel getDefaultCurrency() {
        return getObject("defaultCurrency", CurrencyModel.class);
    }

    public void setLanguageMap(Map<String, String> value) {
        putObject("languageMap", value);
    }

    public Map<String, String> getLanguageMap() {
        // Raw Map.class lets Gson build its own map type; values stay strings as long as strings
        // were stored.
        return getObject("languageMap", Map.class);
    }

    public void setMenuCacheModel(MenuCacheModel model) {
        putObject("menuCacheModel", model);
    }

    public MenuCacheModel getMenuCacheModel() {
        return getObject("menuCacheModel", MenuCacheModel.class);
    }

    public void setBannerList(HomePageResponseModel homePageResponseModel) {
        putObject("bannerResponse", homePageResponseModel);
    }

    public HomePageResponseModel getBannerList() {
        return getObject("bannerResponse", HomePageResponseModel.class);
    }

    public void setDefaultProductListBanner(HomePageItem collectionBanner) {
        putObject("defaultBanner", collectionBanner);
    }

    public HomePageItem getDefaultProductListBanner() {
        return getObject("defaultBanner", HomePageItem.class);
    }

    public void setLastMenuModel(MenuModel menu) {
        putObject("lastMenuModel", menu);
    }

    public MenuModel getLastMenuModel() {
        return getObject("lastMenuModel", MenuModel.class);
    }

    /**
     * Same model type as setMenuCacheModel but a separate "contactMenu" file, so the two caches
     * never overwrite each other.
     */
    public void setContactMenu(MenuCacheModel model) {
        putObject("contactMenu", model);
    }

    public MenuCacheModel getContactMenu() {
        return getObject("contactMenu", MenuCacheModel.class);
    }

    public void setCustomerFitDataModel(MyFitCustomerResponseModel model) {
        putObject("customerFitData", model);
    }

    public MyFitCustomerResponseModel getCustomerFitDataModel() {
        return getObject("customerFitData", MyFitCustomerResponseModel.class);
    }

    /**
     * Stored under "myFitCustomerModel", a key that does not match the method name;
     * getProductModelMyFit reads the same key.
     */
    public void setProductModelMyFit(ProductModelForMyFit productModel) {
        putObject("myFitCustomerModel", productModel);
    }

    public ProductModelForMyFit getProductModelMyFit() {
        return getObject("myFitCustomerModel", ProductModelForMyFit.class);
    }

    public void setProductIdMyFitData(MyFitResponseModel productModel) {
        putObject("myFitResponseModel", productModel);
    }

    public MyFitResponseModel getProductIdMyFitData() {
        return getObject("myFitResponseModel", MyFitResponseModel.class);
    }

    public void setProductStoreForStoreModel(List<ProductStoreForStockModel> productStores) {
        putObject("productStoreForStoreModel", productStores);
    }

    public List<ProductStoreForStockModel> getProductStoreForStoreModel() {
        // Starts empty, so unlike getCurrencies this getter returns an empty list rather than null
        // when nothing is stored.
        List<ProductStoreForStockModel> productStoreForStockModels = new ArrayList<>();
        List<?> stores = getObject("productStoreForStoreModel", List.class);
        //Gson is removing class of list item. This is representing as linked tree map
        Gson gson = new Gson();
        if (stores != null)
            for (LinkedTreeMap item : (List<LinkedTreeMap>) stores)
                productStoreForStockModels.add(gson.fromJson(gson.toJson(item), ProductStoreForStockModel.class));
        return productStoreForStockModels;
    }

}
