/*
 * Extends the remote deny/allow list API with account-keyed operations. These add or remove
 * numbers on either list, each answered by an Observable of a bodiless Retrofit response, and read
 * either list as PhoneRule objects with a sync flag passed through.
 */
package app.account.data;

import api.DenyAllowListRemoteApi;

import app.callerid4.PhoneRule;

import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.api.data.dto.DenyAllowListNumberPostDTO;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.Response;

public interface DenyAllowListApi extends DenyAllowListRemoteApi {

    Observable<Response<Void>> addAllowListNumbers(String accountId, List<DenyAllowListNumberPostDTO> numbers);

    Observable<Response<Void>> removeAllowListNumbers(String accountId, List<DenyAllowListNumberDTO> numbers);

    Observable<Response<Void>> removeDenyListNumbers(String accountId, List<DenyAllowListNumberDTO> numbers);

    Observable<Response<Void>> addDenyListNumbers(String accountId, List<DenyAllowListNumberPostDTO> numbers);

    /**
     * In DenyAllowListRepository, sync false reads stored rules only, and sync true merges the
     * remote list into storage first.
     */
    Observable<List<PhoneRule>> getDenyList(String accountNumber, boolean sync);

    Observable<List<PhoneRule>> getAllowList(String accountNumber, boolean sync);
}
