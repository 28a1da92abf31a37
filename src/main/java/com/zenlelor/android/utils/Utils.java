package com.zenlelor.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.local.ClientPreferencesFile;
import com.zenlelor.android.data.model.CurrencyModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.enums.SocialType;
import com.zenlelor.android.utils.enums.ToastType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Static helpers of the older version: units, text, validation, sharing and the stored user/currency. */
public class Utils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /** Symbol of the stored default currency, or an empty text when none is stored. */
    public static String getDefaultCurrencyText() {
        ClientPreferencesFile preferencesFile = DefactoApplication.getClientPreferencesFile();
        CurrencyModel currency = preferencesFile != null ? preferencesFile.getDefaultCurrency() : null;
        if (currency == null || currency.getSymbol() == null) {
            return "";
        }
        return currency.getSymbol();
    }

    /** Customer id of the stored user, or null when nobody is logged in. */
    public static String getCustomerId() {
        ClientPreferencesFile preferencesFile = DefactoApplication.getClientPreferencesFile();
        UserModel user = preferencesFile != null ? preferencesFile.getUser() : null;
        return user != null ? user.getCustomerId() : null;
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void showToastOnUpperSide(Context context, String message, ToastType toastType) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showToastOnUpperSide(message, toastType);
        }
    }

    /** Shows the info bar of the activity's toolbar with the given title and its back button. */
    public static void setInfoBarWithBackButton(BaseActivity activity, String title) {
        activity.getToolbarForFragment().rlInfoBar.setVisibility(View.VISIBLE);
        activity.getToolbarForFragment().ivBack.setVisibility(View.VISIBLE);
        activity.getToolbarForFragment().atvPageTitle.setText(title);
    }

    /** Sets the margins (in dp) of a view inside a layout with margin parameters. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            Context context = view.getContext();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(dpToPx(context, left), dpToPx(context, top), dpToPx(context, right), dpToPx(context, bottom));
            view.requestLayout();
        }
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmailValid(email);
    }

    /** Ids of the given input fields of the activity that are empty. */
    public static List<Integer> validateInputs(Activity activity, int[] inputIds) {
        List<Integer> failedInputs = new ArrayList<>();
        for (int id : inputIds) {
            View view = activity.findViewById(id);
            if (view instanceof EditText && ((EditText) view).getText().toString().trim().isEmpty()) {
                failedInputs.add(id);
            }
        }
        return failedInputs;
    }

    /** Parses a server date-time ("yyyy-MM-dd'T'HH:mm:ss"); null when it does not parse. */
    public static Date parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String deviceUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void shareToFacebook(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url)));
        context.startActivity(intent);
    }

    /** Shares the text with the app of the given social media; opens its store page when the app is missing. */
    public static void shareToSocialMedia(Context context, String text, SocialType socialType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(socialType.getType());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + socialType.getType())));
        }
    }
}
