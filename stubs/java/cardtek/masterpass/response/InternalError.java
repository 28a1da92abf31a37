// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.response;

/** An error raised on the device before the service is reached. */
public class InternalError {
    private final String errorCode;
    private final String errorDesc;

    public InternalError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() { return errorCode; }

    public String getErrorDesc() { return errorDesc; }
}
