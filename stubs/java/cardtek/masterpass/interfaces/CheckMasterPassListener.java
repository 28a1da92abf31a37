// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;

public interface CheckMasterPassListener {
    void onSuccess(CheckMasterPassResult result);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
