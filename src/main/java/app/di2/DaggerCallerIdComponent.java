package app.di2;

import android.content.Context;

import api.ApiService;
import api.modules.PlatformModule;
import app.analytics2.AnalyticsLoggerFactory;
import app.config.ApiUrls;
import app.config.AuthConfig;
import app.context.ContextHolder;
import app.di3.ContextFactory;
import app.di3.CoreModule;
import app.inject.AnalyticsProviderFactory;
import app.inject.CallerIdModule;
import com.quavidex.api.di.provider.data.HiyaApiType;
import com.quavidex.client.callerid.HiyaCallerId;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import database.DbModule;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import telemetry.TracingModule;
import tracing.Tracer;

/**
 * CallerIdComponent's graph, written out as Dagger would generate it (the build runs no annotation
 * processor). Each binding is a singleton of this component.
 */
public final class DaggerCallerIdComponent implements CallerIdComponent {
  private final Provider<HiyaCallerId> hiyaCallerIdProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AnalyticsLoggerFactory> analyticsLoggerFactoryProvider;

  private final Provider<Tracer> tracerProvider;

  private final Provider<ContextHolder> contextHolderProvider;

  private DaggerCallerIdComponent(final CoreModule coreModule, final TracingModule tracingModule,
      final AnalyticsModule analyticsModule) {
    this.hiyaCallerIdProvider = DoubleCheck.provider(() -> HiyaCallerId.HiyaCallerIdFactory.create(
        ContextFactory.provideContext(coreModule), coreModule.getAppInfoProvider()));
    this.apiServiceProvider = DoubleCheck.provider(() -> {
      AuthConfig config = coreModule.getAppInfoProvider().getApiInfoProvider().getApiConfigs()
          .get(HiyaApiType.CALLER_PROFILE);
      return new Retrofit.Builder().baseUrl(ApiUrls.getBaseUrl(config))
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(ApiService.class);
    });
    this.analyticsLoggerFactoryProvider = DoubleCheck.provider(analyticsModule::provideAnalyticsManager);
    this.tracerProvider = DoubleCheck.provider(tracingModule::provideTracer);
    this.contextHolderProvider = DoubleCheck.provider(
        () -> new ContextHolder(ContextFactory.provideContext(coreModule)));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public HiyaCallerId getHiyaCallerId() {
    return hiyaCallerIdProvider.get();
  }

  @Override
  public ApiService getTracker() {
    return apiServiceProvider.get();
  }

  @Override
  public AnalyticsLoggerFactory getPerformanceAnalyticsManager() {
    return analyticsLoggerFactoryProvider.get();
  }

  @Override
  public Tracer getRepostManager() {
    return tracerProvider.get();
  }

  @Override
  public ContextHolder getCallerIdDatabase() {
    return contextHolderProvider.get();
  }

  public static final class Builder {
    private CoreModule coreModule;

    private TracingModule tracingModule;

    private AnalyticsProviderFactory analyticsProviderFactory;

    private AnalyticsModule analyticsModule;

    private PlatformModule platformModule;

    private CallerIdModule callerIdModule;

    private DbModule dbModule;

    private Builder() {
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder tracingModule(TracingModule tracingModule) {
      this.tracingModule = Preconditions.checkNotNull(tracingModule);
      return this;
    }

    public Builder analyticsProviderFactory(AnalyticsProviderFactory analyticsProviderFactory) {
      this.analyticsProviderFactory = Preconditions.checkNotNull(analyticsProviderFactory);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder platformModule(PlatformModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder callerIdModule(CallerIdModule callerIdModule) {
      this.callerIdModule = Preconditions.checkNotNull(callerIdModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public CallerIdComponent build() {
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      Preconditions.checkBuilderRequirement(tracingModule, TracingModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      return new DaggerCallerIdComponent(coreModule, tracingModule, analyticsModule);
    }
  }
}
