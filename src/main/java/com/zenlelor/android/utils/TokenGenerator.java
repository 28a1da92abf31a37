/*
 * Builds an encrypted client token for the app. tokenCreate collects the client id, device id,
 * screen density bucket and a UTC timestamp into a JSON object, and encrypt turns that JSON text
 * into Base64 AES-CBC ciphertext. encrypt and decrypt both derive the same 32-byte key and 16-byte
 * IV from the static iv and salt fields through PBKDF2, so decrypt reverses encrypt. A logged-in
 * user gets a fresh token on every call. For a guest, the first token is stored in client
 * preferences and returned as-is until that stored value is cleared.
 */
package com.zenlelor.android.utils;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.zenlelor.android.application.DefactoApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenGenerator {

    /**
     * encrypt and decrypt both use this as the PBKDF2 salt. Changing it changes the derived key
     * and IV, so tokens issued earlier would no longer decrypt.
     */
    private static String salt = "SALT_PLACEHOLDER";
    /**
     * Not used as a cipher IV. It is turned into a String and used as the PBKDF2 password, so both
     * methods must read the same bytes.
     */
    private static byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Encrypts the UTF-8 bytes of the given text and returns them Base64-encoded. Each checked
     * exception is caught and its stack trace printed at the step where it occurs.
     */
    public static String encrypt(final String rijndaelKey) {
        SecretKeyFactory f = null;

        try {
            //get the key using pbkdf2
            f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 384 bits gives 48 derived bytes: 32 for an AES-256 key and 16 for the CBC IV, split
        // below. The iteration count and length must match decrypt exactly, or the two methods get
        // different keys.
        PBEKeySpec spec = new PBEKeySpec(new String(iv).toCharArray(), salt.getBytes(), 1000, 384);
        Key key = null;
        try {
            key = f.generateSecret(spec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        //get the raw key and split it in 2 parts:
        //32 bytes for the actual key (rawKey)
        //16 bytes for the iv (fakeIV)
        final byte[] rawKey = new byte[32];
        final byte[] fakeIV = new byte[16];
        System.arraycopy(key.getEncoded(), 0, rawKey, 0, 32);
        System.arraycopy(key.getEncoded(), 32, fakeIV, 0, 16);
        final IvParameterSpec IV = new IvParameterSpec(fakeIV);

        final SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = null;
        try {
            // PKCS5 padding lets plaintext of any length be encrypted. decrypt must use this same
            // transformation string.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        byte[] encrypted = new byte[0];
        try {
            encrypted = cipher.doFinal(rijndaelKey.getBytes("UTF-8"));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * Reverses encrypt: it derives the identical key and IV, Base64-decodes encodedStr and returns
     * the plaintext bytes. Unlike encrypt, every failure here is thrown to the caller instead of
     * being printed.
     */
    public static byte[] decrypt(final byte[] encoded, final String seed, final String encodedStr) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException, ClassNotFoundException, InvalidKeySpecException {

        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        KeySpec spec = new PBEKeySpec(new String(iv).toCharArray(), salt.getBytes(), 1000, 384);
        Key key = factory.generateSecret(spec);
        final byte[] rawKey = new byte[32];
        final byte[] fakeIV = new byte[16];
        System.arraycopy(key.getEncoded(), 0, rawKey, 0, 32);
        System.arraycopy(key.getEncoded(), 32, fakeIV, 0, 16);

        byte[] encrypted = Base64.decode(encodedStr, Base64.DEFAULT);

        final IvParameterSpec IV = new IvParameterSpec(fakeIV);

        final SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV);

        return cipher.doFinal(encrypted);
    }

    /**
     * Returns an empty string when context is null. The "ci" value is chosen in this order: the
     * logged-in user's token; otherwise a random UUID when no guest token is stored; otherwise the
     * stored guest token is returned directly, without building a new JSON object.
     */
    public static String tokenCreate(Context context) {

        JSONObject jsonObject = new JSONObject();
        // The literal 'Z' suffix is only correct because the next line forces the formatter to
        // UTC, giving millisecond-precision timestamps.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String token = "";

        if (context != null) {
            // This can be null for densities that getDensityType does not list.
            String screenResolution = getDensityType(context.getResources().getDisplayMetrics().densityDpi);
            try {
                if (isLogin())
                    jsonObject.put("ci", DefactoApplication.getClientPreferencesFile().getUser().getToken());
                else {
                    if (isGuest())
                        jsonObject.put("ci", UUID.randomUUID().toString());
                    else
                        return DefactoApplication.getClientPreferences().getGuestToken();
                }

                jsonObject.put("cl", 1);
                jsonObject.put("did", Utils.deviceUDID(context));
                jsonObject.put("dt", "101290");
                jsonObject.put("rid", 1);
                jsonObject.put("ot", dateFormat.format(new Date()));
                jsonObject.put("sr", screenResolution);
                jsonObject.put("cid", 1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            token = encrypt(jsonObject.toString());

            // isGuest is checked again here. It is still true only if no guest token was stored,
            // so only the first guest token is cached; later guest calls return it from the else
            // branch above.
            if (!isLogin() && isGuest())
                DefactoApplication.getClientPreferences().setGuesToken(token);
        }

        return token;
    }

    /**
     * Logged in means a stored user exists and that user has a non-null token.
     */
    private static boolean isLogin() {
        return DefactoApplication.getClientPreferencesFile().getUser() != null && DefactoApplication.getClientPreferencesFile().getUser().getToken() != null;
    }

    /**
     * True when the cached guest token is null or empty, meaning a new guest token has to be
     * built.
     */
    private static boolean isGuest() {
        return DefactoApplication.getClientPreferences().getGuestToken() == null ||
                DefactoApplication.getClientPreferences().getGuestToken().isEmpty();
    }

    /**
     * Maps a densityDpi value to a bucket name, with several densities sharing one bucket; for
     * example, DENSITY_400 gives "xxhdpi". Any value not listed falls through the switch and
     * returns null.
     */
    private static String getDensityType(int screenDensity) {
        String densityType = null;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                densityType = "ldpi";
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                densityType = "mdpi";
                break;

            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                densityType = "hdpi";

                break;

            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
                densityType = "xxhdpi";
                break;

            case DisplayMetrics.DENSITY_560:
                densityType = "xxxhdpi";
                break;
        }
        return densityType;
    }

}
