/*
 * Serves the deny list and the allow list of phone numbers from a local block-list store and a
 * remote API. Reads go through fetchList, which either returns the stored rules or first writes
 * the remote list into storage and then reads storage again. Writes keyed by an account id go to
 * storage and, when the blockListSync resource flag is on, also to the remote API in parallel;
 * without an account id they touch storage only. Each stream is wrapped in an ErrorTransformer
 * tagged with the database or HTTP action it performs.
 */
package app.account.data;

import android.content.Context;

import app.callerid4.PhoneRule;
import app.calllog.BlockListMapper;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.quavidex.api.data.LibApiConstants;
import com.quavidex.api.data.LibApiConstants.HTTP_ACTIONS;
import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.api.data.dto.DenyAllowListNumberPostDTO;
import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.exception.ErrorTransformer;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import api.DenyAllowListRemoteApi;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Path;

/**
 * Repository for accessing blocklists both local and remote
 */
public class DenyAllowListRepository implements DenyAllowListApi {
    /**
     * Remote source: the write paths call it only when syncEnabled is true, while fetchList calls
     * it whenever its sync argument is true.
     */
    private final DenyAllowListRemoteApi remoteApi;
    /**
     * Converts DTOs to PhoneRule objects; its boolean argument is true for deny-list entries and
     * false for allow-list entries.
     */
    private final BlockListMapper mapper;
    /**
     * Local store; the boolean passed to addBlockItemsRx and removeBlockItemsRx likewise picks the
     * deny list (true) or the allow list (false).
     */
    private final BlockListDao localDao;
    /**
     * Read once in the constructor from a boolean resource, so it stays fixed for this instance;
     * it gates only the remote half of the post and delete methods.
     */
    private final boolean syncEnabled;

    public DenyAllowListRepository(DenyAllowListRemoteApi remoteApi, BlockListDao localDao, BlockListMapper mapper,
                                   Context context) {
        this.remoteApi = remoteApi;
        this.localDao = localDao;
        this.mapper = mapper;
        syncEnabled = context.getResources().getBoolean(R.bool.blockListSync);
    }

    /**
     * With sync false, returns the stored list and ignores accountId. With sync true, the remote
     * list is first merged into the stored one, which is then returned; a null or empty accountId
     * throws here, when the method is called, not as a stream error.
     */
    @Deprecated
    private Observable<List<PhoneRule>> fetchList(final String accountId, final boolean deny, boolean sync) {
        // The sync argument, not syncEnabled, decides whether the remote list is consulted. The
        // sync path also ends here, because it calls fetchList again with sync false.
        if (!sync) {
            return deny ? localDao.getBlacklistRx().compose(new ErrorTransformer<>(LibApiConstants.DB_ACTIONS.GET_BLACK_LIST)) :
                    localDao.getWhitelistRx().compose(new ErrorTransformer<>(LibApiConstants.DB_ACTIONS.GET_WHITE_LIST));
        }
        if (Strings.isNullOrEmpty(accountId)) {
            throw new IllegalStateException("Error. Attempting to sync blocklist for empty user id");
        }
        // Fetch the remote list, map it to rules and store them locally before emitting
        final Observable<List<DenyAllowListNumberDTO>> lists = deny ? getDenyListNumbers(accountId) : getAllowListNumbers(accountId);
        // takeWhile completes at the first empty list, so an empty remote list leaves local storage
        // untouched. Either way the stored list is emitted, so numbers kept only on this device
        // (the block list screen's) count too.
        return lists.takeWhile(new io.reactivex.rxjava3.functions.Predicate<List<DenyAllowListNumberDTO>>() {
            @Override
            public boolean test(List<DenyAllowListNumberDTO> list) {
                return !list.isEmpty();
            }
        }).map(new io.reactivex.rxjava3.functions.Function<List<DenyAllowListNumberDTO>, List<PhoneRule>>() {
            @Override
            public List<PhoneRule> apply(List<DenyAllowListNumberDTO> dtos) {
                // Lists.newArrayList copies the transformed view, so the mapper runs once per DTO
                // here rather than on every later read of the list.
                return Lists.newArrayList(Iterables.transform(dtos, new Function<DenyAllowListNumberDTO, PhoneRule>() {
                    @Override
                    public PhoneRule apply(DenyAllowListNumberDTO numberDTO) {
                        return mapper.toContactFromDto(deny, numberDTO);
                    }
                }));
            }
        }).flatMap(new io.reactivex.rxjava3.functions.Function<List<PhoneRule>, Observable<List<PhoneRule>>>() {
            @Override
            public Observable<List<PhoneRule>> apply(final List<PhoneRule> PhoneRules) {
                // The rules are emitted downstream only after the DAO write emits its response.
                // The error tag depends on deny.
                return localDao.addBlockItemsRx(deny, PhoneRules)
                        .map(new io.reactivex.rxjava3.functions.Function<Response<Void>, List<PhoneRule>>() {
                            @Override
                            public List<PhoneRule> apply(Response<Void> response) {
                                // The DAO's response is replaced by the rules just stored. Further
                                // down, defaultIfEmpty supplies an empty list when nothing was
                                // stored, and the final flatMap discards either value and reads
                                // storage through the sync-false branch.
                                return PhoneRules;
                            }
                        }).compose(new ErrorTransformer<List<PhoneRule>>(deny ? LibApiConstants.DB_ACTIONS.GET_BLACK_LIST : LibApiConstants.DB_ACTIONS.GET_WHITE_LIST));
            }
        }).defaultIfEmpty(new ArrayList<PhoneRule>()).flatMap(merged -> fetchList(accountId, deny, false));
    }

    @Override
    public Observable<Response<Void>> addAllowListNumbers(String accountId, final List<DenyAllowListNumberPostDTO> numbers) {
        // A non-empty account id goes to postAllowListNumbers, whose remote half still depends on
        // syncEnabled; a null or empty id stores the numbers on this device only.
        if (!Strings.isNullOrEmpty(accountId)) {
            return postAllowListNumbers(accountId, numbers);
        } else {
            return addAllowListLocally(numbers);
        }
    }

    /**
     * Lists.transform returns a lazy view, so mapper.toContactFromPostDto(false, …) runs each time
     * the DAO reads an element, and later changes to numbers show through.
     */
    private Observable<Response<Void>> addAllowListLocally(List<DenyAllowListNumberPostDTO> numbers) {
        final List<PhoneRule> PhoneRules = Lists.transform(numbers, new Function<DenyAllowListNumberPostDTO, PhoneRule>() {
            public PhoneRule apply(DenyAllowListNumberPostDTO input) {
                return mapper.toContactFromPostDto(false, input);
            }
        });
        return localDao.addBlockItemsRx(false, PhoneRules)
                .compose(new ErrorTransformer<Response<Void>>(LibApiConstants.DB_ACTIONS.ADD_WHITE_LIST_ITEM));
    }

    @Override
    public Observable<Response<Void>> deleteAllowListNumbers(@Path("account_id") String accountNumber, @Body List<DenyAllowListNumberDTO> numbers) {
        // With sync off the remote API is never called and accountNumber is unused.
        if (!syncEnabled) {
            return removeAllowListLocally(numbers);
        }
        // mergeDelayError subscribes to the local removal and the remote call together.
        // ignoreElements drops the remote items, so only the local Response is emitted. An error
        // from either side is delivered only after both have terminated, so a remote failure does
        // not cut the local removal short.
        return Observable.mergeDelayError(removeAllowListLocally(numbers),
                remoteApi.deleteAllowListNumbers(accountNumber, numbers)
                        .compose(new ErrorTransformer<Response<Void>>(HTTP_ACTIONS.DELETE_ALLOW_LIST_ITEM))
                        .ignoreElements().toObservable());
    }

    @Override
    public Observable<Response<Void>> postAllowListNumbers(@Path("account_id") String accountNumber, @Body List<DenyAllowListNumberPostDTO> numbers) {
        // Same pattern as deleteAllowListNumbers: the local insert alone when sync is off,
        // otherwise merged with the remote POST, whose items are discarded.
        if (!syncEnabled) {
            return addAllowListLocally(numbers);
        }
        return Observable.mergeDelayError(addAllowListLocally(numbers),
                remoteApi.postAllowListNumbers(accountNumber, numbers)
                        .compose(new ErrorTransformer<Response<Void>>(HTTP_ACTIONS.POST_ALLOW_LIST_ITEM))
                        .ignoreElements().toObservable());
    }

    @Override
    public Observable<Response<Void>> deleteDenyListNumbers(@Path("account_id") String accountNumber, @Body List<DenyAllowListNumberDTO> numbers) {
        // Deny-list counterpart of deleteAllowListNumbers, using the same merge and error delay.
        if (!syncEnabled) {
            return removeDenyListLocally(numbers);
        }
        return Observable.mergeDelayError(removeDenyListLocally(numbers),
                remoteApi.deleteDenyListNumbers(accountNumber, numbers)
                        .compose(new ErrorTransformer<Response<Void>>(HTTP_ACTIONS.DELETE_DENY_LIST_ITEM))
                        .ignoreElements().toObservable());
    }

    @Override
    public Observable<Response<Void>> postDenyListNumbers(@Path("account_id") String accountNumber, @Body List<DenyAllowListNumberPostDTO> numbers) {
        // Deny-list counterpart of postAllowListNumbers.
        if (!syncEnabled) {
            return addDenyListLocally(numbers);
        }
        return Observable.mergeDelayError(addDenyListLocally(numbers),
                remoteApi.postDenyListNumbers(accountNumber, numbers)
                        .compose(new ErrorTransformer<Response<Void>>(HTTP_ACTIONS.POST_DENY_LIST_ITEM))
                        .ignoreElements().toObservable());
    }

    @Override
    public Observable<Response<Void>> addDenyListNumbers(String accountId, final List<DenyAllowListNumberPostDTO> numbers) {
        // Mirrors addAllowListNumbers for the deny list.
        if (!Strings.isNullOrEmpty(accountId)) {
            return postDenyListNumbers(accountId, numbers);
        } else {
            return addDenyListLocally(numbers);
        }
    }

    /**
     * Deny-list counterpart of addAllowListLocally: it passes true to the mapper and the DAO, and
     * the same lazy transform applies.
     */
    private Observable<Response<Void>> addDenyListLocally(List<DenyAllowListNumberPostDTO> numbers) {
        final List<PhoneRule> PhoneRules = Lists.transform(numbers, new Function<DenyAllowListNumberPostDTO, PhoneRule>() {
            public PhoneRule apply(DenyAllowListNumberPostDTO input) {
                return mapper.toContactFromPostDto(true, input);
            }
        });
        return localDao.addBlockItemsRx(true, PhoneRules)
                .compose(new ErrorTransformer<Response<Void>>(LibApiConstants.DB_ACTIONS.ADD_BLACK_LIST_ITEM));
    }

    @Override
    public Observable<Response<Void>> removeDenyListNumbers(String accountId, List<DenyAllowListNumberDTO> numbers) {
        // A non-empty id goes through deleteDenyListNumbers, which still stays local when
        // syncEnabled is false.
        if (!Strings.isNullOrEmpty(accountId)) {
            return deleteDenyListNumbers(accountId, numbers);
        } else {
            return removeDenyListLocally(numbers);
        }
    }

    /**
     * Removal passes the DTOs straight to the DAO without mapping them, unlike the add paths.
     */
    private Observable<Response<Void>> removeDenyListLocally(List<DenyAllowListNumberDTO> numbers) {
        return localDao.removeBlockItemsRx(true, numbers)
                .compose(new ErrorTransformer<Response<Void>>(LibApiConstants.DB_ACTIONS.REMOVE_BLACK_LIST_ITEM));
    }

    @Override
    public Observable<Response<Void>> removeAllowListNumbers(String accountId, List<DenyAllowListNumberDTO> numbers) {
        // Mirrors removeDenyListNumbers for the allow list.
        if (!Strings.isNullOrEmpty(accountId)) {
            return deleteAllowListNumbers(accountId, numbers);
        } else {
            return removeAllowListLocally(numbers);
        }
    }

    private Observable<Response<Void>> removeAllowListLocally(List<DenyAllowListNumberDTO> numbers) {
        return localDao.removeBlockItemsRx(false, numbers)
                .compose(new ErrorTransformer<Response<Void>>(LibApiConstants.DB_ACTIONS.REMOVE_WHITE_LIST_ITEM));
    }

    @Override
    public Observable<List<PhoneRule>> getDenyList(String accountId, boolean sync) {
        // Thin wrapper: deny is fixed to true and sync is passed on unchanged.
        return fetchList(accountId, true, sync);
    }

    @Override
    public Observable<List<PhoneRule>> getAllowList(String accountId, boolean sync) {
        // Same as getDenyList with deny fixed to false.
        return fetchList(accountId, false, sync);
    }


    @Override
    public Observable<List<DenyAllowListNumberDTO>> getDenyListNumbers(@Path("account_id") String accountNumber) {
        // Raw remote deny list, neither mapped nor stored here; fetchList builds on it.
        return remoteApi.getDenyListNumbers(accountNumber).compose(new ErrorTransformer<>(HTTP_ACTIONS.GET_DENY_LIST));
    }

    @Override
    public Observable<List<DenyAllowListNumberDTO>> getAllowListNumbers(@Path("account_id") String accountNumber) {
        // Allow-list counterpart of getDenyListNumbers.
        return remoteApi.getAllowListNumbers(accountNumber).compose(new ErrorTransformer<>(HTTP_ACTIONS.GET_ALLOW_LIST));
    }

}
