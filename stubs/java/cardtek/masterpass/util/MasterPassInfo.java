// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.util;

import java.util.Map;

/** Static settings of the MasterPass client: ids, service URL, language, 3-D result URL, extra parameters. */
public final class MasterPassInfo {
    private static String clientID;
    private static String macroMerchantId;
    private static String url;
    private static String language;
    private static String resultUrl3D;
    private static Map<String, Object> additionalParameters;

    private MasterPassInfo() { }

    public static void setClientID(String value) { clientID = value; }

    public static String getClientID() { return clientID; }

    public static void setMacroMerchantId(String value) { macroMerchantId = value; }

    public static void setUrl(String value) { url = value; }

    public static void setLanguage(String value) { language = value; }

    public static void setResultUrl3D(String value) { resultUrl3D = value; }

    public static void setAdditionalParameters(Map<String, Object> value) { additionalParameters = value; }
}
