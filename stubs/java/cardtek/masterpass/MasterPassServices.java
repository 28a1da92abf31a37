// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.attributes.MasterPassWebView;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.CompleteRegisterListener;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.DirectPurchaseListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.ValidateTransaction3DListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.ServiceError;

/**
 * The MasterPass wallet calls. No MasterPass service is reachable here, so every call answers, on
 * the main thread, with a service error saying the service is unavailable: no card is listed, saved
 * or deleted, and no purchase is ever paid.
 */
public class MasterPassServices {
    /** Response code of the refusal every call gets. */
    public static final String UNAVAILABLE_CODE = "9999";
    public static final String UNAVAILABLE_DESC = "MasterPass service is not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MasterPassServices(Context context, String appKey) {
    }

    private ServiceError unavailable() {
        return new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_DESC);
    }

    public void checkMasterPass(String token, String msisdn, CheckMasterPassListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void getCards(String token, String msisdn, GetCardsListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void deleteCard(String token, String cardName, String msisdn, DeleteCardListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void linkCardToClient(String token, String msisdn, LinkCardToClientListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void completeRegister(String token, String cardName, String msisdn, CompleteRegisterListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void purchase(String token, String cardName, int amount, String orderNo, String msisdn,
                         int installmentCount, String rewardName, String rewardValue, String macroMerchantId,
                         PurchaseListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void directPurchase(String token, MasterPassEditText cardNumber, int expiryMonth, int expiryYear,
                               int amount, String orderNo, String msisdn, CheckBox saveCardApproval,
                               DirectPurchaseListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void validateTransaction(MasterPassEditText otp, String msisdn, ValidateTransactionListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }

    public void resendOtp(String msisdn, ResendOtpListener listener) {
        mainHandler.post(() -> listener.onServiceError(unavailable()));
    }
}
