/*
 * Saves the gender choice carried by a CMS module into settings storage and reads it back.
 * setGender pulls the category list, tab id and menu id from the module's parameters. Tab and menu
 * ids are stored under the region and language culture of the current culture model, while
 * categories are stored without that key. With no culture model, the list accessors and id getters
 * return empty results and the id setters write nothing.
 */
package com.zenlelor.cms

import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel

import javax.inject.Inject

import kotlinx.serialization.json.Json

class GenderHelper @Inject constructor(private val sharedPreferences: ISettingsSharedPref) {

    fun setGender(module: CmsModuleItemModel) {
        // Any exception, such as a failure to decode the category JSON, is swallowed, and writes
        // made before it stay in place.
        try {
            val categories = getCategoriesFromModule(module)
            // Nothing is stored when there are no categories or the first one is "0".
            if(categories.isNotEmpty() && categories.first() != "0") {
                val tabId = getTabIdFromModule(module)
                val menuId = getMenuIdFromGender(module)
                // The menu id is optional, so a missing or empty value means this call does not
                // write a menu id.
                if(menuId != null && menuId != "") {
                    setGenderMenuId(menuId.toString())
                }
                setGenderTabId(tabId?.toString().orEmpty())
                sharedPreferences.setGenderCategories(categories)
            }
        } catch (e: Exception) {
            // Malformed module parameters are ignored
        }
    }

    fun setGenderList(genders: List<CmsModuleItemModel>) {
        sharedPreferences.getCultureModel() ?: return
        sharedPreferences.setGenderList(genders)
    }

    fun getGenderList(): List<CmsModuleItemModel> {
        sharedPreferences.getCultureModel() ?: return listOf()
        return sharedPreferences.getGenderList()
    }

    private fun getCategoriesFromModule(module: CmsModuleItemModel): List<String> {
       // CategoryDataBound holds a JSON string array: for example ["1","2"] decodes to the list 1,
       // 2, which getGenderId later joins as "1-2". A missing key gives an empty list.
       var stringArrayList = module.parameters.find { it.key == "CategoryDataBound" }?.value
        return stringArrayList?.let{ Json.decodeFromString<List<String>>(stringArrayList.toString())}
            ?: listOf()
    }

    private fun getTabIdFromModule(module: CmsModuleItemModel): Any? {
        return module.parameters.find{ it.key == "DataBoundSelect" }?.value
    }

    fun getMenuIdFromGender(module: CmsModuleItemModel): Any? {
        return module.parameters.find { it.key == "MenuId" }?.value
    }

    private fun setGenderMenuId(menuId: String) {
        val cultureModel = sharedPreferences.getCultureModel() ?: return
        sharedPreferences.setGenderModel(cultureModel.regionId, cultureModel.languageCulture.safeGet(), menuId = menuId)
    }

    private fun setGenderTabId(tabId: String) {
        val cultureModel = sharedPreferences.getCultureModel() ?: return
        sharedPreferences.setGenderModel(cultureModel.regionId, cultureModel.languageCulture.safeGet(), tabId = tabId)
    }

    fun getGenderTabId(): String {
        val cultureModel = sharedPreferences.getCultureModel() ?: return ""
        val genderModel = sharedPreferences.getGenderModel(cultureModel.regionId, cultureModel.languageCulture.safeGet())
        return genderModel?.tabId.safeGet()
    }

    fun getMenuId(): String {
        val cultureModel = sharedPreferences.getCultureModel() ?: return ""
        val genderModel = sharedPreferences.getGenderModel(cultureModel.regionId, cultureModel.languageCulture.safeGet())
        return genderModel?.menuId.safeGet()
    }

    fun getGenderId(): String {
        // Categories are read without the culture key, and an empty list yields an empty string.
        return sharedPreferences.getGenderCategories().joinToString("-")
    }

}
