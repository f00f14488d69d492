package app.analytics2

import api.ApiService
import app.callerid.ApiRepository
import app.context.ContextHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * API implementation holding a performance analytics logger factory.
 *
 * @param genericApi The underlying API service implementation
 * @param mapper Holder for application context
 * @param performanceAnalyticsManager Factory for creating analytics loggers
 * @param compositeDisposable Disposables
 */
open class ApiWithPerformanceTracking(
    private val genericApi: ApiService,
    mapper: ContextHolder,
    private val performanceAnalyticsManager: AnalyticsLoggerFactory,
    compositeDisposable: CompositeDisposable,
) : ApiRepository
