/*
 * Converts a server settings object between JSON and GlobalSettingsResponse by using short wire
 * keys such as "cocu", "ps" and "dl", plus a few long ones, and mapping each to a constructor
 * parameter. Reading fills one local per key, and records in three Int bitmasks which keys were
 * present. It then calls either the plain constructor, when every key was seen, or a cached
 * reflective constructor that lets absent keys take their declared defaults. Writing emits every
 * key in the same fixed order through the same shared per-type adapters. The key list, the locals,
 * the when branches, the mask bits and both constructor calls must be kept in the same order.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the seven typed adapters once at construction. One
 * adapter is shared by every key of that type, so reading and writing never look up adapters
 * again.
 */
class GlobalSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GlobalSettingsResponse>() {
  /**
   * Caches the reflective default-argument constructor after its first lookup. Volatile makes a
   * stored value visible to other threads. Two threads that miss at the same time each look it up,
   * and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<GlobalSettingsResponse>? = null

  /**
   * The position of a name here is the index that selectName returns, and it drives the when in
   * fromJson. For example, "cocu" is 0, "ps" is 13, "mpmmsi" is 32 and
   * "enableNewProductBadgeTextPLP" is 70. Inserting or reordering a name shifts every later index
   * and its mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cocu", "tpocu", "bpocu",
      "ptocu", "amocu", "eocu", "pbocu", "ecs", "els", "cnd", "dr", "dcl", "su", "ps", "sci",
      "sou", "rc", "rp", "dc", "dmc", "dcid", "ffi", "cmf", "rcsc", "dl", "ddl", "sdl", "mpa",
      "hpa", "fou", "mpmn", "mpmmi", "mpmmsi", "mpmi", "mpsfu", "mpssu", "mpecu", "cspn", "rkltci",
      "grkltci", "cmss", "ccsfu", "ccssu", "creditCardSecureMobilExpressSuccessUrl", "gcc", "pr",
      "cbbu", "cbsu", "cbt", "cbap", "cbc", "sgi", "si", "shcl", "npav", "aden", "enableAppleID",
      "captchaEnabled", "enableGoogleLogin", "enableOrderCancelation", "enableMyRatings", "menuKind",
      "stfl", "syteSig", "syteAccountId","syteApiUrl","colorHtmlCodePicturePath","emailRegex",
      "scaps", "enableNewProductBadgeTextPDP", "enableNewProductBadgeTextPLP")

  /**
   * Shared by every String-valued key. It is typed as nullable, so a JSON null comes back as null
   * instead of failing. The third argument is only a property name that Moshi uses when it reports
   * a failed adapter lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cocu")

  /**
   * Uses the boxed java.lang.Boolean type so that a null can be held. It is reused for every
   * Boolean flag key, such as "ecs", "cmf", "aden" and the enable* keys.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enableCountrySelection")

  /**
   * Boxed Int adapter reused for "ps", "sgi", "si", "npav", "menuKind" and "scaps". A JSON number
   * that is not a whole Int fails inside this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pageSize")

  /**
   * Built with Types.newParameterizedType, so Moshi knows the element type at runtime. It is
   * shared by "rp" and "dmc", which both decode to lists of ApiParameterResponse.
   */
  private val nullableListOfApiParameterResponseAdapter: JsonAdapter<List<ApiParameterResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiParameterResponse::class.java),
      emptySet(), "recommendedProductLinkModel")

  /**
   * Decodes "ffi" as a JSON array of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "fixedFilterItems")

  /**
   * Shared by "dl", "ddl" and "sdl". Each is read as a JSON object whose member values must be
   * Int, with the member names as the String keys.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "deepLinking")

  /**
   * Decodes "cmss" as a JSON array of CmsModuleSplashBgUrlResponse objects.
   */
  private val nullableListOfCmsModuleSplashBgUrlResponseAdapter: JsonAdapter<List<CmsModuleSplashBgUrlResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CmsModuleSplashBgUrlResponse::class.java), emptySet(), "cmsModuleSplashScreen")


  /**
   * Fixed label returned for this adapter, independent of any data.
   */
  override fun toString(): String =
      "GeneratedJsonAdapter(GlobalSettingsResponse)"

  /**
   * Reads exactly one JSON object. The reader must be positioned at its start, and any other token
   * fails in beginObject. Keys may come in any order. Unknown keys are skipped. A repeated key
   * overwrites the earlier value, and its mask bit is simply cleared again. An explicit JSON null
   * still counts as present, so the property receives null instead of its default.
   */
  override fun fromJson(reader: JsonReader): GlobalSettingsResponse {
    var cocu: String? = null
    var tpocu: String? = null
    var bpocu: String? = null
    var ptocu: String? = null
    var amocu: String? = null
    var eocu: String? = null
    var pbocu: String? = null
    var ecs: Boolean? = null
    var els: Boolean? = null
    var cnd: String? = null
    var dr: String? = null
    var dcl: String? = null
    var su: String? = null
    var ps: Int? = null
    var sci: String? = null
    var sou: String? = null
    var rc: String? = null
    var rp: List<ApiParameterResponse>? = null
    var dc: String? = null
    var dmc: List<ApiParameterResponse>? = null
    var dcid: String? = null
    var ffi: List<String>? = null
    var cmf: Boolean? = null
    var rcsc: Boolean? = null
    var dl: Map<String, Int>? = null
    var ddl: Map<String, Int>? = null
    var sdl: Map<String, Int>? = null
    var mpa: Boolean? = null
    var hpa: Boolean? = null
    var fou: String? = null
    var mpmn: String? = null
    var mpmmi: String? = null
    var mpmmsi: String? = null
    var mpmi: String? = null
    var mpsfu: String? = null
    var mpssu: String? = null
    var mpecu: String? = null
    var cspn: String? = null
    var rkltci: String? = null
    var grkltci: String? = null
    var cmss: List<CmsModuleSplashBgUrlResponse>? = null
    var ccsfu: String? = null
    var ccssu: String? = null
    var creditCardSecureMobilExpressSuccessUrl: String? = null
    var gcc: Boolean? = null
    var pr: String? = null
    var cbbu: String? = null
    var cbsu: String? = null
    var cbt: String? = null
    var cbap: String? = null
    var cbc: String? = null
    var sgi: Int? = null
    var si: Int? = null
    var shcl: String? = null
    var npav: Int? = null
    var aden: Boolean? = null
    var enableAppleID: Boolean? = null
    var captchaEnabled: Boolean? = null
    var enableGoogleLogin: Boolean? = null
    var enableOrderCancelation: Boolean? = null
    var enableMyRatings: Boolean? = null
    var menuKind: Int? = null
    var stfl: String? = null
    var syteSig: String? = null
    var syteAccountId: String? = null
    var syteApiUrl: String? = null
    var colorHtmlCodePicturePath: String? = null
    var emailRegex: String? = null
    var scaps: Int? = null
    var enableNewProductBadgeTextPDP: Boolean? = null
    var enableNewProductBadgeTextPLP: Boolean? = null
    // Every bit starts set, meaning "not seen". Key index i owns bit i % 32 of mask i / 32, so
    // mask0 covers indexes 0 to 31, mask1 covers 32 to 63, and mask2 covers 64 to 70.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1

    // Consumes the opening brace. The loop then runs until the reader reports no further names in
    // this object.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, including nested arrays or objects, keeps
          // the reader aligned on the next key.
          reader.skipValue()
        }
        // Each numbered branch decodes the value with the adapter for that key's type and then
        // clears the key's own bit. Here index 0 clears bit 0 of mask0, because 0xfffffffe is
        // every bit except the lowest.
        0 -> {
          cocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tpocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bpocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ptocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          amocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          eocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pbocu = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ecs = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          els = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          cnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          dr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          dcl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          su = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ps = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          sci = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          sou = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          rc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          rp = nullableListOfApiParameterResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          dc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          dmc = nullableListOfApiParameterResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          dcid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          ffi = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          cmf = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          rcsc = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          dl = nullableMapOfStringIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          ddl = nullableMapOfStringIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          sdl = nullableMapOfStringIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          mpa = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          hpa = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          fou = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          mpmn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          mpmmi = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit. 0x7fffffff already fits in an Int, so this literal, unlike the
          // others, needs no toInt conversion.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          mpmmsi = nullableStringAdapter.fromJson(reader)
          // Index 32 wraps to bit 0 of the second mask, because one Int holds only 32 flags.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          mpmi = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          mpsfu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          mpssu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          mpecu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          cspn = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          rkltci = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          grkltci = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          cmss = nullableListOfCmsModuleSplashBgUrlResponseAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          ccsfu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          ccssu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          creditCardSecureMobilExpressSuccessUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          gcc = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          pr = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          cbbu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          cbsu = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          cbt = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          cbap = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          cbc = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          sgi = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          si = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          shcl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          npav = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          aden = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }

        56 -> {
          enableAppleID = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          captchaEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          enableGoogleLogin = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          enableOrderCancelation = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          enableMyRatings = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          menuKind = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          stfl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          syteSig = nullableStringAdapter.fromJson(reader)
          // Index 63 is the last bit of mask1. It clears the sign bit in the same way as index 31
          // does for mask0.
          mask1 = mask1 and 0x7fffffff
        }
        64 -> {
          syteAccountId = nullableStringAdapter.fromJson(reader)
          // Index 64 starts the third mask, which uses only its low seven bits, for indexes 64 to
          // 70.
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          syteApiUrl = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          colorHtmlCodePicturePath = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          emailRegex = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          scaps = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        69 -> {
          enableNewProductBadgeTextPDP = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        70 -> {
          enableNewProductBadgeTextPLP = nullableBooleanAdapter.fromJson(reader)
          // After this, the highest bit of mask2 that can be cleared is bit 6, so bits 7 to 31
          // stay set in every run.
          mask2 = mask2 and 0xffffffbf.toInt()
        }
      }
    }
    // Consumes the closing brace. Trailing members are already consumed by the loop, so this only
    // checks that the object is closed.
    reader.endObject()
    // All 71 keys were seen when mask0 and mask1 are fully cleared and mask2 has bits 0 to 6
    // cleared. That leaves 0xffffff80, because its unused upper bits never change. For example, a
    // body holding only "cocu" and "ps" leaves mask0 at 0xffffdffe, so the code takes the else
    // branch.
    if (mask0 == 0 && mask1 == 0 && mask2 == 0xffffff80.toInt())  {
      // Fast path with no reflection: every parameter is passed explicitly, even when a value read
      // was null. Wire keys are mapped to the model's longer parameter names here, for example
      // "tpocu" to teqpayOrderCompletedUrl and "cnd" to cdnPath.
      return GlobalSettingsResponse(
          cocu = cocu,
          teqpayOrderCompletedUrl = tpocu,
          bpocu = bpocu,
          ptocu = ptocu,
          amocu = amocu,
          eocu = eocu,
          pbocu = pbocu,
          enableCountrySelection = ecs,
          enableLanguageSelection = els,
          cdnPath = cnd,
          defaultRegionId = dr,
          defaultCulture = dcl,
          siteUrl = su,
          pageSize = ps,
          saveCustomerInfo = sci,
          shoppingUrl = sou,
          registerContract = rc,
          recommendedProductLinkModel = rp,
          defaultCountryId = dc,
          defaultMapCoordinatesObject = dmc,
          defaultCurrencyId = dcid,
          fixedFilterItems = ffi,
          checkMustFields = cmf,
          regionClearShoppingCart = rcsc,
          deepLinking = dl,
          dynamicDeepLinks = ddl,
          staticDeepLinks = sdl,
          masterPassActive = mpa,
          hybridPaymentActive = hpa,
          financialOptionsUrl = fou,
          masterPassUserId = mpmn,
          masterPassMacroMerchantId = mpmmi,
          masterPassMacroMerchant3DId = mpmmsi,
          masterPassMerchantId = mpmi,
          masterPassSecureFailUrl = mpsfu,
          masterPassSecureSuccessUrl = mpssu,
          masterPassClientEntegrationUrl = mpecu,
          customerServicePhoneNumber = cspn,
          registerKvkkLightingTextContentId = rkltci,
          guestRegisterKvkkLightingTextContentId = grkltci,
          cmsModuleSplashScreen = cmss,
          creditCardSecureFailUrl = ccsfu,
          creditCardSecureSuccessUrl = ccssu,
          creditCardSecureMobilExpressSuccessUrl = creditCardSecureMobilExpressSuccessUrl,
          isGiftClubEnabled = gcc,
          passwordRegex = pr,
          cbotBotUrl = cbbu,
          cbotSocketUrl = cbsu,
          cbotToken = cbt,
          cbotApiPath = cbap,
          cbotClient = cbc,
          storyGroupId = sgi,
          storyId = si,
          storylyShoppingLink = shcl,
          notificationPermissionAlertVersion = npav,
          accountDeletionEnabled = aden,
          enableAppleID = enableAppleID,
          captchaEnabled = captchaEnabled,
          enableGoogleLogin = enableGoogleLogin,
          enableOrderCancelation = enableOrderCancelation,
          enableMyRatings = enableMyRatings,
          menuKind = menuKind,
          storylyFavoriteLink = stfl,
          syteSig = syteSig,
          syteAccountId = syteAccountId,
          syteApiUrl = syteApiUrl,
          colorHtmlCodePicturePath = colorHtmlCodePicturePath,
          emailRegex = emailRegex,
          searchCatalogAppPageSize = scaps,
          enableNewProductBadgeTextPDP = enableNewProductBadgeTextPDP,
          enableNewProductBadgeTextPLP = enableNewProductBadgeTextPLP
      )
    } else {
      // Looks up Kotlin's default-argument constructor. Its parameters are the 71 properties in
      // declaration order, then one primitive int mask per 32 parameters, then the marker type.
      // The type list has to match the property order exactly, or the lookup fails with
      // NoSuchMethodException. The lookup happens only on the first call, and later calls reuse
      // the stored value.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<GlobalSettingsResponse> =
          this.constructorRef ?: GlobalSettingsResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, List::class.java,
          String::class.java, List::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Map::class.java, Map::class.java, Map::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.javaObjectType,
          String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the same order as the lookup above. A set bit in a mask tells the
      // constructor to ignore the passed value and use that parameter's default. In the "cocu"
      // plus "ps" example, only those two values are used, and every other property takes its
      // declared default.
      return localConstructor.newInstance(
          cocu,
          tpocu,
          bpocu,
          ptocu,
          amocu,
          eocu,
          pbocu,
          ecs,
          els,
          cnd,
          dr,
          dcl,
          su,
          ps,
          sci,
          sou,
          rc,
          rp,
          dc,
          dmc,
          dcid,
          ffi,
          cmf,
          rcsc,
          dl,
          ddl,
          sdl,
          mpa,
          hpa,
          fou,
          mpmn,
          mpmmi,
          mpmmsi,
          mpmi,
          mpsfu,
          mpssu,
          mpecu,
          cspn,
          rkltci,
          grkltci,
          cmss,
          ccsfu,
          ccssu,
          creditCardSecureMobilExpressSuccessUrl,
          gcc,
          pr,
          cbbu,
          cbsu,
          cbt,
          cbap,
          cbc,
          sgi,
          si,
          shcl,
          npav,
          aden,
          enableAppleID,
          captchaEnabled,
          enableGoogleLogin,
          enableOrderCancelation,
          enableMyRatings,
          menuKind,
          stfl,
          syteSig,
          syteAccountId,
          syteApiUrl,
          colorHtmlCodePicturePath,
          emailRegex,
          scaps,
          enableNewProductBadgeTextPDP,
          enableNewProductBadgeTextPLP,
          mask0,
          mask1,
          mask2,
          null
      )
    }
  }

  /**
   * Writes every property under its wire key in the same order as the options list, so one value
   * read back through fromJson sees all keys. Whether keys with null values appear in the output
   * is decided by the writer's serializeNulls setting, not here.
   */
  override fun toJson(writer: JsonWriter, value_: GlobalSettingsResponse?) {
    // A null top-level value is rejected instead of being written as JSON null. Callers that need
    // null support wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Opens the object. Each name call below has to be followed by exactly one value write through
    // the matching adapter, or the writer's state check fails.
    writer.beginObject()
    writer.name("cocu")
    // Writes through the same shared adapters that fromJson uses, so a String property is emitted
    // as a JSON string or as null.
    nullableStringAdapter.toJson(writer, value_.cocu)
    writer.name("tpocu")
    nullableStringAdapter.toJson(writer, value_.teqpayOrderCompletedUrl)
    writer.name("bpocu")
    nullableStringAdapter.toJson(writer, value_.bpocu)
    writer.name("ptocu")
    nullableStringAdapter.toJson(writer, value_.ptocu)
    writer.name("amocu")
    nullableStringAdapter.toJson(writer, value_.amocu)
    writer.name("eocu")
    nullableStringAdapter.toJson(writer, value_.eocu)
    writer.name("pbocu")
    nullableStringAdapter.toJson(writer, value_.pbocu)
    writer.name("ecs")
    nullableBooleanAdapter.toJson(writer, value_.enableCountrySelection)
    writer.name("els")
    nullableBooleanAdapter.toJson(writer, value_.enableLanguageSelection)
    writer.name("cnd")
    nullableStringAdapter.toJson(writer, value_.cdnPath)
    writer.name("dr")
    nullableStringAdapter.toJson(writer, value_.defaultRegionId)
    writer.name("dcl")
    nullableStringAdapter.toJson(writer, value_.defaultCulture)
    writer.name("su")
    nullableStringAdapter.toJson(writer, value_.siteUrl)
    writer.name("ps")
    nullableIntAdapter.toJson(writer, value_.pageSize)
    writer.name("sci")
    nullableStringAdapter.toJson(writer, value_.saveCustomerInfo)
    writer.name("sou")
    nullableStringAdapter.toJson(writer, value_.shoppingUrl)
    writer.name("rc")
    nullableStringAdapter.toJson(writer, value_.registerContract)
    writer.name("rp")
    // The list is written element by element through the ApiParameterResponse adapter that Moshi
    // resolved, so its JSON shape is set by that type's adapter.
    nullableListOfApiParameterResponseAdapter.toJson(writer,value_.recommendedProductLinkModel)
    writer.name("dc")
    nullableStringAdapter.toJson(writer, value_.defaultCountryId)
    writer.name("dmc")
    nullableListOfApiParameterResponseAdapter.toJson(writer,value_.defaultMapCoordinatesObject)
    writer.name("dcid")
    nullableStringAdapter.toJson(writer, value_.defaultCurrencyId)
    writer.name("ffi")
    nullableListOfStringAdapter.toJson(writer, value_.fixedFilterItems)
    writer.name("cmf")
    nullableBooleanAdapter.toJson(writer, value_.checkMustFields)
    writer.name("rcsc")
    nullableBooleanAdapter.toJson(writer, value_.regionClearShoppingCart)
    writer.name("dl")
    // The annotation only silences an IDE inspection and has no runtime effect. The map is written
    // as a JSON object with its String keys as member names.
    @Suppress("RemoveExplicitTypeArguments")
    nullableMapOfStringIntAdapter .toJson(writer, value_.deepLinking)
    writer.name("ddl")
    @Suppress("RemoveExplicitTypeArguments")
    nullableMapOfStringIntAdapter .toJson(writer, value_.dynamicDeepLinks)
    writer.name("sdl")
    @Suppress("RemoveExplicitTypeArguments")
    nullableMapOfStringIntAdapter .toJson(writer, value_.staticDeepLinks)
    writer.name("mpa")
    nullableBooleanAdapter.toJson(writer, value_.masterPassActive)
    writer.name("hpa")
    nullableBooleanAdapter.toJson(writer, value_.hybridPaymentActive)
    writer.name("fou")
    nullableStringAdapter.toJson(writer, value_.financialOptionsUrl)
    writer.name("mpmn")
    nullableStringAdapter.toJson(writer, value_.masterPassUserId)
    writer.name("mpmmi")
    nullableStringAdapter.toJson(writer, value_.masterPassMacroMerchantId)
    writer.name("mpmmsi")
    nullableStringAdapter.toJson(writer, value_.masterPassMacroMerchant3DId)
    writer.name("mpmi")
    nullableStringAdapter.toJson(writer, value_.masterPassMerchantId)
    writer.name("mpsfu")
    nullableStringAdapter.toJson(writer, value_.masterPassSecureFailUrl)
    writer.name("mpssu")
    nullableStringAdapter.toJson(writer, value_.masterPassSecureSuccessUrl)
    writer.name("mpecu")
    nullableStringAdapter.toJson(writer, value_.masterPassClientEntegrationUrl)
    writer.name("cspn")
    nullableStringAdapter.toJson(writer, value_.customerServicePhoneNumber)
    writer.name("rkltci")
    nullableStringAdapter.toJson(writer, value_.registerKvkkLightingTextContentId)
    writer.name("grkltci")
    nullableStringAdapter.toJson(writer, value_.guestRegisterKvkkLightingTextContentId)
    writer.name("cmss")
    // Written under the short key "cmss" that fromJson reads, even though the model property is
    // cmsModuleSplashScreen.
    nullableListOfCmsModuleSplashBgUrlResponseAdapter.toJson(writer, value_.cmsModuleSplashScreen)
    writer.name("ccsfu")
    nullableStringAdapter.toJson(writer, value_.creditCardSecureFailUrl)
    writer.name("ccssu")
    nullableStringAdapter.toJson(writer, value_.creditCardSecureSuccessUrl)
    writer.name("creditCardSecureMobilExpressSuccessUrl")
    nullableStringAdapter.toJson(writer, value_.creditCardSecureMobilExpressSuccessUrl)
    writer.name("gcc")
    nullableBooleanAdapter.toJson(writer, value_.isGiftClubEnabled)
    writer.name("pr")
    nullableStringAdapter.toJson(writer, value_.passwordRegex)
    writer.name("cbbu")
    nullableStringAdapter.toJson(writer, value_.cbotBotUrl)
    writer.name("cbsu")
    nullableStringAdapter.toJson(writer, value_.cbotSocketUrl)
    writer.name("cbt")
    nullableStringAdapter.toJson(writer, value_.cbotToken)
    writer.name("cbap")
    nullableStringAdapter.toJson(writer, value_.cbotApiPath)
    writer.name("cbc")
    nullableStringAdapter.toJson(writer, value_.cbotClient)
    writer.name("sgi")
    nullableIntAdapter.toJson(writer, value_.storyGroupId)
    writer.name("si")
    nullableIntAdapter.toJson(writer, value_.storyId)
    writer.name("shcl")
    nullableStringAdapter.toJson(writer, value_.storylyShoppingLink)
    writer.name("npav")
    nullableIntAdapter.toJson(writer, value_.notificationPermissionAlertVersion)
    writer.name("aden")
    nullableBooleanAdapter.toJson(writer, value_.accountDeletionEnabled)
    writer.name("enableAppleID")
    nullableBooleanAdapter.toJson(writer, value_.enableAppleID)
    writer.name("captchaEnabled")
    nullableBooleanAdapter.toJson(writer, value_.captchaEnabled)
    writer.name("enableGoogleLogin")
    nullableBooleanAdapter.toJson(writer, value_.enableGoogleLogin)
    writer.name("enableOrderCancelation")
    nullableBooleanAdapter.toJson(writer, value_.enableOrderCancelation)
    writer.name("enableMyRatings")
    nullableBooleanAdapter.toJson(writer, value_.enableMyRatings)
    writer.name("menuKind")
    nullableIntAdapter.toJson(writer, value_.menuKind)
    writer.name("stfl")
    nullableStringAdapter.toJson(writer, value_.storylyFavoriteLink)
    writer.name("syteSig")
    nullableStringAdapter.toJson(writer, value_.syteSig)
    writer.name("syteAccountId")
    nullableStringAdapter.toJson(writer, value_.syteAccountId)
    writer.name("syteApiUrl")
    nullableStringAdapter.toJson(writer, value_.syteApiUrl)
    writer.name("colorHtmlCodePicturePath")
    nullableStringAdapter.toJson(writer, value_.colorHtmlCodePicturePath)
    writer.name("emailRegex")
    nullableStringAdapter.toJson(writer, value_.emailRegex)
    writer.name("scaps")
    nullableIntAdapter.toJson(writer, value_.searchCatalogAppPageSize)
    writer.name("enableNewProductBadgeTextPDP")
    nullableBooleanAdapter.toJson(writer, value_.enableNewProductBadgeTextPDP)
    writer.name("enableNewProductBadgeTextPLP")
    nullableBooleanAdapter.toJson(writer, value_.enableNewProductBadgeTextPLP)
    // Closes the object that beginObject opened. A writer left with an unfinished name or an open
    // nesting level fails here.
    writer.endObject()
  }
}
