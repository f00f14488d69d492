/*
 * Fetches spam reports and posts tracking events straight through remote clients. Report
 * categories come from a local recent-items store, and when that store yields nothing they are
 * fetched from the network and cached. Each remote stream passes through an ErrorTransformer
 * tagged with its HTTP action. SpamReportMapper converts categories between stored LogEntry
 * records, SpamReportCategoriesDTO and SpamReportCategory lists.
 */
package app.account.data;

import app.calllog.SpamReportMapper;
import app.callerid4.LogEntry;

import com.quavidex.api.data.LibApiConstants.HTTP_ACTIONS;
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO;
import com.quavidex.api.data.dto.report.ReportsListDTO;
import com.quavidex.api.data.dto.report.SpamReportCategoriesDTO;
import com.quavidex.stingray.data.db.RecentItemsRepository;
import com.quavidex.stingray.exception.ErrorTransformer;
import com.quavidex.stingray.model.SpamReportCategory;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import api.SessionCache;
import api.SessionStore;

import remote.IngestionApi;

import retrofit2.Response;
import retrofit2.http.Query;

public class SpamReportRepository implements SpamReportApi {

    private final IngestionApi eventsApi;
    private final SessionCache categoriesApi;
    private final SessionStore reportsApi;
    private final RecentItemsRepository categoryDao;
    private final SpamReportMapper categoryMapper;

    public SpamReportRepository(SessionStore reportsApi, IngestionApi eventsApi, SessionCache categoriesApi, RecentItemsRepository categoryDao, SpamReportMapper categoryMapper) {
        this.reportsApi = reportsApi;
        this.eventsApi = eventsApi;
        this.categoriesApi = categoriesApi;
        this.categoryDao = categoryDao;
        this.categoryMapper = categoryMapper;
    }

    @Override
    public Observable<ReportsListDTO> getReports(@Query("raw_phone") String phoneNumber,
                                                             @Query("device_locale") String locale, @Query("commentsOnly") boolean commentsOnly) {
        // Reports come from the SessionCache field, while categories come from the SessionStore
        // field in fetchCategories.
        return categoriesApi.getReports(phoneNumber,locale,commentsOnly)
                .compose(new ErrorTransformer<ReportsListDTO>(HTTP_ACTIONS.GET_PHONE_REPORTS));
    }

    @Override
    public Observable<Response<Void>> postTrackEvents(List<PhoneNumberEventDTO> eventsList) {
        return eventsApi.postTrackEvents(eventsList)
                .compose(new ErrorTransformer<Response<Void>>(HTTP_ACTIONS.POST_TRACK_EVENT));
    }

    @Override
    public Observable<List<SpamReportCategory>> getReportCategories(String locale) {
        // A non-empty cached list is parsed and emitted. For a null or empty list parseCategories
        // returns empty, so switchIfEmpty fetches from the network, stores the DTO, then emits the
        // converted list. The cache lookup takes no locale, so stored categories are returned
        // whatever locale is passed. fetchCategories(locale) is called when this chain is built,
        // though it is subscribed to only on the fallback path.
        return categoryDao.loadRecentItems().flatMap(cachedCategories -> parseCategories(cachedCategories))
                .switchIfEmpty(fetchCategories(locale).doOnNext(cat -> storeCategories(cat)).flatMap(cat -> toCategoryList(cat)));
    }

    private Observable parseCategories(List recentItems) throws Throwable {
        if (recentItems != null && !recentItems.isEmpty()) {
            SpamReportCategoriesDTO cachedCategoryRecords = categoryMapper.toCategoriesDto(recentItems);
            List<SpamReportCategory> cats = categoryMapper.toCategories(cachedCategoryRecords);
            return Observable.just(cats);
        }
        return Observable.empty();
    }

    /**
     * Runs inside doOnNext, so a failed save errors the stream before the list is emitted; the
     * conversion goes from DTO to categories to LogEntry records.
     */
    private void storeCategories(SpamReportCategoriesDTO cat) throws Throwable {
        List<SpamReportCategory> cats = categoryMapper.toCategories(cat);
        List<LogEntry> recentItems = categoryMapper.toCategoryRecords(cats);
        categoryDao.saveItems(recentItems);
    }

    /**
     * Converts the DTO again instead of reusing the result of storeCategories, so toCategories
     * runs twice on the fallback path.
     */
    private Observable toCategoryList(SpamReportCategoriesDTO cat) throws Throwable {
        List<SpamReportCategory> cats = categoryMapper.toCategories(cat);
        return Observable.just(cats);
    }

    public Observable<SpamReportCategoriesDTO> fetchCategories(@Query("locale") String locale) {
        return reportsApi.getCategories(locale)
                .compose(new ErrorTransformer<SpamReportCategoriesDTO>(HTTP_ACTIONS.GET_REPORT_CATEGORIES));
    }
}
