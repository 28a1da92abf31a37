/*
 * Holds one address record that Gson parses from JSON with short keys, and lets it travel between
 * Android components as a Parcel. The parcel carries no field names: writeToParcel and CREATOR
 * copy all 24 strings by position. The constructor order, the write order and the read order must
 * therefore stay identical, and adding a field means changing all three.
 */
package com.zenlelor.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a JSON object missing a key leaves
 * that property null instead of failing. Because this is a data class, equals and hashCode cover
 * all 24 properties.
 */
data class AddressModel(
    @SerializedName("id")
    var addressId: String? = null,

    @SerializedName("aci")
    var countryID: String? = null,

    @SerializedName("cn")
    var countryName: String? = null,

    @SerializedName("acii")
    var cityID: String? = null,

    @SerializedName("cin")
    var cityName: String? = null,

    @SerializedName("acoi")
    var districtID: String? = null,

    @SerializedName("con")
    var districtName: String? = null,

    @SerializedName("ati")
    var addressTypeID: String? = null,

    @SerializedName("atn")
    var addressTypeName: String? = null,

    @SerializedName("amp")
    var cellphoneNo: String? = null,

    @SerializedName("an")
    var addressTitle: String? = null,

    @SerializedName("afn")
    var firstName: String? = null,

    @SerializedName("aln")
    var lastName: String? = null,

    @SerializedName("ap")
    var phoneNo: String? = null,

    @SerializedName("apc")
    var postalCode: String? = null,

    @SerializedName("at")
    var address: String? = null,

    @SerializedName("aifn")
    var companyName: String? = null,

    @SerializedName("aitn")
    var identityOrTaxtNo: String? = null,

    @SerializedName("aito")
    var addressTaxtOffice: String? = null,

    @SerializedName("aitid")
    var addressBillType: String? = null,

    @SerializedName("adi")
    var addressQuarterId: String? = null,

    @SerializedName("dn")
    var addressQuarterName: String? = null,

    @SerializedName("asi")
    var addressStreetId: String? = null,

    @SerializedName("sn")
    var addressStreetName: String? = null

) : Parcelable {

    // Writes the strings in constructor order. A null property goes in as a null string and comes
    // back as null, so absent values survive the round trip. Swapping two lines here without
    // swapping the matching reads would silently exchange their values, since both are Strings.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(countryID)
        parcel.writeString(countryName)
        parcel.writeString(cityID)
        parcel.writeString(cityName)
        parcel.writeString(districtID)
        parcel.writeString(districtName)
        parcel.writeString(addressTypeID)
        parcel.writeString(addressTypeName)
        parcel.writeString(cellphoneNo)
        parcel.writeString(addressTitle)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNo)
        parcel.writeString(postalCode)
        parcel.writeString(address)
        parcel.writeString(companyName)
        parcel.writeString(identityOrTaxtNo)
        parcel.writeString(addressTaxtOffice)
        parcel.writeString(addressBillType)
        parcel.writeString(addressQuarterId)
        parcel.writeString(addressQuarterName)
        parcel.writeString(addressStreetId)
        parcel.writeString(addressStreetName)
    }

    // Zero means the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressModel> {
            // Each readString call consumes the next string, so the nth call fills the nth
            // constructor parameter: the first goes to addressId and the 24th to
            // addressStreetName.
            override fun createFromParcel(parcel: Parcel): AddressModel {
                return AddressModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<AddressModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
