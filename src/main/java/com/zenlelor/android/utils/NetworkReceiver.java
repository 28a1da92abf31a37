/*
 * Checks connectivity on each broadcast and shows a non-cancelable alert while offline, dismissing
 * it once a network appears. On Android 6.0 (API 23) and later it looks at the active network and
 * its transports. On older versions it scans every NetworkInfo for a connected one and keeps a
 * static isConnected flag. Each receiver instance holds its own dialog, so only that instance's
 * dialog is dismissed.
 */
package com.zenlelor.android.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.zenlelor.android.R;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "Broadcast";


    private AlertDialog alertDialog;

    static boolean isConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Boolean result is discarded; only the dialog side effects matter here.
        isNetworkAvailable(context);
    }

    private Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw == null) {
                // Each offline broadcast shows the dialog unless one is already showing.
                showAlertDialog(context);
                return false;
            } else {
                // The dialog is dismissed as soon as any active network exists, before transports
                // are checked. A network with none of the four transports below therefore returns
                // false and leaves no dialog.
                if (alertDialog != null)
                    alertDialog.dismiss();
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                // True only when capabilities are available and include wifi, cellular, ethernet
                // or bluetooth.
                return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
            }
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            // The first connected entry ends the scan.
            for (NetworkInfo anInfo : networkInfos)
                if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // isConnected is static and shared by all receiver instances. This instance's
                    // dialog is dismissed whenever a network is connected.
                    if (!isConnected) {
                        isConnected = true;
                    }
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    return true;
                }
            // Reached when no entry is connected, including when the array is empty.
            isConnected = false;
            showAlertDialog(context);
            return false;
        }
    }

    private void showAlertDialog(Context context) {
        // Prevents stacking a second dialog while one is already on screen.
        if (alertDialog != null && alertDialog.isShowing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.please_check_your_internet_connection);
        builder.setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> dialogInterface.dismiss());
        // Back and outside taps cannot close it; only the OK button or a later connected broadcast
        // can.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

}
