package com.quavidex.stingray.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.SubscriptionInfo;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Premium state of the user: store subscriptions bought through Play Billing, a promo premium
 * period and a partner (select) plan. Purchases and products are cached in preferences, so the
 * state is known before the store answers.
 */
public class PremiumManager implements PurchasesUpdatedListener {

    private static final long PRODUCTS_CACHE_TTL = TimeUnit.HOURS.toMillis(12);
    private static final int UPSELL_REPORT_THRESHOLD = 0;

    private final Context context;
    private final RxEventBus rxEventBus;
    private final ClientPreferences userSharedPreferences;
    private final AppPreferences2 encryptedUserSharedPreferences;
    private final SelectManager selectManager;
    private final CrashlyticsTree crashReportingManager;
    private final PromoPremiumScheduler promoPremiumManager;
    private final AnalyticsTracker analyticsManager;
    private final BillingClient billingClient;

    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, String> appsFlyerData = new HashMap<>();
    private CompletableEmitter pendingPurchase;

    public PremiumManager(Context context, RxEventBus rxEventBus, ClientPreferences userSharedPreferences,
                          AppPreferences2 encryptedUserSharedPreferences, SelectManager selectManager,
                          CrashlyticsTree crashReportingManager, PromoPremiumScheduler promoPremiumManager,
                          AnalyticsTracker analyticsManager) {
        this.context = context;
        this.rxEventBus = rxEventBus;
        this.userSharedPreferences = userSharedPreferences;
        this.encryptedUserSharedPreferences = encryptedUserSharedPreferences;
        this.selectManager = selectManager;
        this.crashReportingManager = crashReportingManager;
        this.promoPremiumManager = promoPremiumManager;
        this.analyticsManager = analyticsManager;
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Premium through a store subscription, a running promo or a partner plan.
     */
    public boolean isPremium() {
        return isPremiumUser() || promoPremiumManager.isPromoActive() || selectManager.isSelectUser();
    }

    /**
     * Premium through a store subscription. The debug override counts only in a debuggable build.
     */
    public boolean isPremiumUser() {
        if (isDebuggable() && encryptedUserSharedPreferences.isDebugPremiumOverride()) {
            return true;
        }
        return getSubscriptionInfo().getStatus() == SubscriptionInfo.Status.SUBSCRIBED;
    }

    /**
     * Premium can be offered: partner plan users get it from their partner instead.
     */
    public boolean isPremiumAvailable() {
        return !selectManager.isSelectUser();
    }

    public SubscriptionInfo getSubscriptionInfo() {
        SubscriptionInfo info = encryptedUserSharedPreferences.getSubscriptionInfo();
        return info != null ? info : new SubscriptionInfo(SubscriptionInfo.Status.FREE, 0, 0, false, null, System.currentTimeMillis());
    }

    /**
     * The store subscription renews itself.
     */
    public boolean isPremiumRenewable() {
        return getActivePurchase() != null;
    }

    /**
     * The plan of the active store subscription, or null.
     */
    public Subscription getSubscription() {
        Purchase purchase = getActivePurchase();
        return purchase == null ? null : Subscription.fromSku(context, purchase.getSku());
    }

    /**
     * A non-premium user sees a person's name found by the lookup service masked ("name
     * available"); spam and fraud warnings, businesses and the user's own overrides stay visible.
     */
    public boolean shouldMaskCallerId(com.quavidex.client.model.EntityType entityType,
                                      com.quavidex.client.model.ReputationLevel reputationLevel,
                                      boolean hasName, com.quavidex.client.model.SourceType source) {
        if (isPremium() || !hasName) {
            return false;
        }
        boolean warning = reputationLevel == com.quavidex.client.model.ReputationLevel.SPAM
                || reputationLevel == com.quavidex.client.model.ReputationLevel.FRAUD;
        return entityType == com.quavidex.client.model.EntityType.PERSON && !warning
                && source != com.quavidex.client.model.SourceType.LOCAL_OVERRIDE;
    }

    /**
     * Reports above this count make a named caller's details an upsell for non-premium users.
     */
    public int getUpsellThreshold() {
        return UPSELL_REPORT_THRESHOLD;
    }

    /**
     * A partner plan is active while the user also pays a store subscription.
     */
    public boolean hasSelectWarning() {
        return selectManager.isSelectUser() && isPremiumUser();
    }

    /**
     * The subscription status (the name of SubscriptionInfo.Status), now and after each premium change.
     */
    public Observable<String> observeSubscriptionStatus() {
        return rxEventBus.observe(PremiumChangedEvent.class)
                .map(event -> getSubscriptionInfo().getStatus().name())
                .startWithItem(getSubscriptionInfo().getStatus().name());
    }

    /**
     * The name of the user's plan: annual, monthly, or plain premium when the plan is not known.
     */
    public String subscriptionName() {
        SubscriptionInfo.Type type = getSubscriptionInfo().getType();
        if (type == SubscriptionInfo.Type.ANNUAL) {
            return context.getString(R.string.premium_plan_annual);
        }
        if (type == SubscriptionInfo.Type.MONTHLY) {
            return context.getString(R.string.premium_plan_monthly);
        }
        return context.getString(R.string.premium_plan_premium);
    }

    /**
     * Marks the store subscription state as active or not without asking the store. Only a
     * debuggable build reads this mark (see isPremiumUser).
     */
    public void setPremiumActive(boolean active) {
        encryptedUserSharedPreferences.setDebugPremiumOverride(active);
        rxEventBus.post(new PremiumChangedEvent());
    }

    /**
     * Calls after this time get the paywall treatment for non-premium users.
     */
    public long getPaywallStartTimestamp() {
        Long firstLaunch = userSharedPreferences.getFirstLaunchTimestamp();
        return firstLaunch == null ? 0L : firstLaunch;
    }

    /**
     * A name found by the lookup service, not by the user's own contacts: shown to premium users.
     */
    public boolean hasPremiumIdentity(IdentityData identityData, ReputationDataItem reputationDataItem) {
        if (identityData == null || identityData.getName() == null || identityData.getName().isEmpty()) {
            return false;
        }
        IdentitySource source = identityData.getIdentitySource();
        return source == IdentitySource.API || source == IdentitySource.DB_API;
    }

    /**
     * A lookup is offered where the lookup service holds a name for the identity.
     */
    public boolean shouldOfferLookup(IdentityData identityData, String displayName) {
        return hasPremiumIdentity(identityData, null);
    }

    /**
     * Other users' reports on a number are a premium feature.
     */
    public boolean isUserReportsEnabled() {
        return isPremium();
    }

    public boolean isNameAvailable(IdentityData identityData, ReputationDataItem reputationDataItem) {
        return hasPremiumIdentity(identityData, reputationDataItem);
    }

    public List<Product> getProducts() {
        ProductsCache cache = userSharedPreferences.getProductsCache();
        return cache == null ? null : cache.getProducts();
    }

    public List<Purchase> getPurchases() {
        PurchasesCache cache = encryptedUserSharedPreferences.getPurchasesCache();
        return cache == null ? null : cache.getPurchases();
    }

    public Price getPriceForSubscription(Subscription subscription) {
        List<Product> products = getProducts();
        if (products == null) {
            return null;
        }
        String sku = context.getString(subscription.getId());
        for (Product product : products) {
            if (sku.equals(product.getSku())) {
                return product.getPrice();
            }
        }
        return null;
    }

    public Price getPrice(Subscription subscription) {
        return getPriceForSubscription(subscription);
    }

    /**
     * Completes once the products (and so the prices) are known; a fresh cache is used as is.
     */
    public Completable getPrices() {
        return Completable.defer(() -> {
            ProductsCache cache = userSharedPreferences.getProductsCache();
            if (cache != null && !cache.getProducts().isEmpty()
                    && System.currentTimeMillis() - cache.getTimeStored() < PRODUCTS_CACHE_TTL) {
                return Completable.complete();
            }
            return loadProducts();
        });
    }

    /**
     * Asks the store for the details of every plan and caches them.
     */
    public Completable loadProducts() {
        return connect().andThen(Completable.create(emitter -> {
            List<String> skus = new ArrayList<>();
            for (Subscription subscription : Subscription.values()) {
                skus.add(context.getString(subscription.getId()));
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skus)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    emitter.tryOnError(new PremiumManagerError(result.getResponseCode(), result.getDebugMessage()));
                    return;
                }
                List<Product> products = new ArrayList<>();
                if (detailsList != null) {
                    for (SkuDetails details : detailsList) {
                        skuDetails.put(details.getSku(), details);
                        products.add(new Product(details.getSku(), Price.from(details)));
                    }
                }
                userSharedPreferences.setProductsCache(new ProductsCache(products, System.currentTimeMillis()));
                emitter.onComplete();
            });
        }));
    }

    /**
     * Reads the user's subscriptions from the store and updates the premium state.
     */
    public Completable refreshPremiumState() {
        return connect().andThen(Completable.create(emitter ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        emitter.tryOnError(new PremiumManagerError(result.getResponseCode(), result.getDebugMessage()));
                        return;
                    }
                    updatePurchases(purchases);
                    emitter.onComplete();
                })));
    }

    /**
     * Buys a plan through the store; completes when the store reports the purchase.
     */
    public Completable purchase(Activity activity, Subscription subscription) {
        return loadProducts().andThen(Completable.create(emitter -> {
            SkuDetails details = skuDetails.get(context.getString(subscription.getId()));
            if (details == null) {
                emitter.tryOnError(new PremiumManagerError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                        "No store product for " + subscription.name()));
                return;
            }
            pendingPurchase = emitter;
            BillingResult result = billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(details).build());
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                pendingPurchase = null;
                emitter.tryOnError(new PremiumManagerError(result.getResponseCode(), result.getDebugMessage()));
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<com.android.billingclient.api.Purchase> purchases) {
        CompletableEmitter emitter = pendingPurchase;
        pendingPurchase = null;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            List<com.android.billingclient.api.Purchase> all = new ArrayList<>(purchases);
            updatePurchases(all);
            Subscription bought = getSubscription();
            if (bought != null) {
                rxEventBus.post(new PremiumStatusEvent(bought));
            }
            if (emitter != null) {
                emitter.onComplete();
            }
        } else if (emitter != null) {
            emitter.tryOnError(new PremiumManagerError(result.getResponseCode(), result.getDebugMessage()));
        }
    }

    /**
     * The token of the active store subscription, empty when there is none.
     */
    public Maybe<String> fetchPurchaseToken() {
        return refreshPremiumState().andThen(Maybe.defer(() -> {
            Purchase purchase = getActivePurchase();
            return purchase == null || purchase.getToken() == null ? Maybe.empty() : Maybe.just(purchase.getToken());
        }));
    }

    public Single<String> fetchSubscriptionSku() {
        return refreshPremiumState().andThen(Single.defer(() -> {
            Purchase purchase = getActivePurchase();
            return purchase == null
                    ? Single.error(new PremiumManagerError(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "No active subscription"))
                    : Single.just(purchase.getSku());
        }));
    }

    /**
     * Keeps the install attribution for the user properties.
     */
    public void updateAppsFlyerData(String appsFlyerUID, Map<String, String> conversionData) {
        appsFlyerData.clear();
        appsFlyerData.putAll(conversionData);
        if (appsFlyerUID != null) {
            appsFlyerData.put("$appsflyerId", appsFlyerUID);
        }
    }

    public Map<String, String> getUserProperties() {
        Map<String, String> properties = new HashMap<>();
        SubscriptionInfo info = getSubscriptionInfo();
        properties.put("premium", String.valueOf(isPremium()));
        properties.put("subscription_status", info.getStatus().name().toLowerCase());
        properties.put("subscription_type", info.getType() == null ? "" : info.getType().name().toLowerCase());
        properties.put("promo_premium", String.valueOf(promoPremiumManager.isPromoActive()));
        String campaign = appsFlyerData.get("$campaign");
        if (campaign != null) {
            properties.put("campaign", campaign);
        }
        return properties;
    }

    private Completable connect() {
        return Completable.defer(() -> {
            if (billingClient.isReady()) {
                return Completable.complete();
            }
            return Completable.create(emitter -> billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        emitter.onComplete();
                    } else {
                        emitter.tryOnError(new PremiumManagerError(result.getResponseCode(), result.getDebugMessage()));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    emitter.tryOnError(new PremiumManagerError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Disconnected"));
                }
            }));
        });
    }

    private void updatePurchases(List<com.android.billingclient.api.Purchase> storePurchases) {
        boolean wasPremium = isPremium();
        List<Purchase> previous = getPurchases();
        List<Purchase> purchases = new ArrayList<>();
        for (com.android.billingclient.api.Purchase purchase : storePurchases) {
            for (String sku : purchase.getSkus()) {
                purchases.add(new Purchase(sku, purchase.isAutoRenewing(), purchase.getPurchaseTime(), purchase.getPurchaseToken()));
            }
        }
        SubscriptionInfo info = SubscriptionInfo.Companion.fromPurchases(context, purchases,
                previous == null ? Collections.emptyList() : previous);
        encryptedUserSharedPreferences.setPurchasesCache(new PurchasesCache(purchases, System.currentTimeMillis()));
        encryptedUserSharedPreferences.setSubscriptionInfo(info);
        Purchase active = getActivePurchase();
        userSharedPreferences.setPurchaseToken(active == null ? null : active.getToken());
        if (wasPremium != isPremium()) {
            rxEventBus.post(new PremiumChangedEvent());
        }
    }

    private Purchase getActivePurchase() {
        List<Purchase> purchases = getPurchases();
        if (purchases == null) {
            return null;
        }
        for (Purchase purchase : purchases) {
            if (Boolean.TRUE.equals(purchase.getActive()) && Subscription.fromSku(context, purchase.getSku()) != null) {
                return purchase;
            }
        }
        return null;
    }

    private boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The store plans; id is the string resource holding the store sku.
     */
    public enum Subscription {
        MONTHLY_PRICE_INC(R.string.sku_monthly_price_inc, false, 7),
        MONTHLY_NO_TRIAL_PRICE_INC(R.string.sku_monthly_no_trial_price_inc, false, null),
        MONTHLY_PRICE_INC_TRIAL_PERIOD_EXP(R.string.sku_monthly_price_inc_trial_period_exp, false, 14),
        MONTHLY_PROMO(R.string.sku_monthly_promo, false, null),
        ANNUAL_NO_TRIAL_PRICE_INC(R.string.sku_annual_no_trial_price_inc, true, null),
        ANNUAL_PRICE_INC_TRIAL_PERIOD_EXP(R.string.sku_annual_price_inc_trial_period_exp, true, 14),
        HIYA_PREMIUM_MONTHLY_HOLIDAY_PROMO(R.string.sku_premium_monthly_holiday_promo, false, null),
        HIYA_PREMIUM_YEARLY_HOLIDAY_PROMO(R.string.sku_premium_yearly_holiday_promo, true, null);

        private final int id;
        private final boolean annual;
        private final Integer trialLengthDays;

        Subscription(int id, boolean annual, Integer trialLengthDays) {
            this.id = id;
            this.annual = annual;
            this.trialLengthDays = trialLengthDays;
        }

        public int getId() {
            return id;
        }

        public boolean isAnnual() {
            return annual;
        }

        public boolean isMonthly() {
            return !annual;
        }

        public boolean isWithTrial() {
            return trialLengthDays != null;
        }

        public Integer getTrialLengthDays() {
            return trialLengthDays;
        }

        static Subscription fromSku(Context context, String sku) {
            for (Subscription subscription : values()) {
                if (context.getString(subscription.id).equals(sku)) {
                    return subscription;
                }
            }
            return null;
        }
    }

    /**
     * A store price; units are micros of the currency.
     */
    public static class Price {
        private final String price;
        private final long units;
        private final String currency;
        private final String period;
        private final String introductoryPrice;
        private final String introductoryPeriod;
        private final int introductoryCycles;

        public Price(String price, long units, String currency, String period,
                     String introductoryPrice, String introductoryPeriod, int introductoryCycles) {
            this.price = price;
            this.units = units;
            this.currency = currency;
            this.period = period;
            this.introductoryPrice = introductoryPrice;
            this.introductoryPeriod = introductoryPeriod;
            this.introductoryCycles = introductoryCycles;
        }

        static Price from(SkuDetails details) {
            return new Price(details.getPrice(), details.getPriceAmountMicros(), details.getPriceCurrencyCode(),
                    details.getSubscriptionPeriod(), details.getIntroductoryPrice(),
                    details.getIntroductoryPricePeriod(), details.getIntroductoryPriceCycles());
        }

        public String getPrice() {
            return price;
        }

        public long getUnits() {
            return units;
        }

        public String getCurrency() {
            return currency;
        }

        public boolean getHasIntroductory() {
            return introductoryPrice != null && !introductoryPrice.isEmpty();
        }

        private boolean isAnnual() {
            return "P1Y".equals(period);
        }

        public String formatted(Context context) {
            return context.getString(isAnnual() ? R.string.premium_per_year : R.string.premium_per_month, price);
        }

        /**
         * The price per month: an annual price is divided over its twelve months.
         */
        public String formattedMonthly(Context context) {
            if (!isAnnual()) {
                return formatted(context);
            }
            java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
            try {
                format.setCurrency(java.util.Currency.getInstance(currency));
            } catch (IllegalArgumentException | NullPointerException ignored) {
                // an unknown currency code keeps the locale's currency
            }
            return context.getString(R.string.premium_per_month, format.format(units / 12.0 / 1_000_000.0));
        }

        public String formattedIntroductory(Context context) {
            return context.getString(isAnnual() ? R.string.premium_per_year : R.string.premium_per_month, introductoryPrice);
        }

        /**
         * The introductory period, e.g. "first 3 months"; capitalized on request.
         */
        public String formattedIntroductoryPeriod(Context context, boolean capitalize) {
            int months = introductoryCycles * ("P1Y".equals(introductoryPeriod) ? 12 : 1);
            String text = context.getResources().getQuantityString(R.plurals.premium_introductory_months, months, months);
            return capitalize && !text.isEmpty() ? Character.toUpperCase(text.charAt(0)) + text.substring(1) : text;
        }
    }

    public static class Product {
        private final String sku;
        private final Price price;

        public Product(String sku, Price price) {
            this.sku = sku;
            this.price = price;
        }

        public String getSku() {
            return sku;
        }

        public Price getPrice() {
            return price;
        }
    }

    public static class Purchase {
        private final String sku;
        private final Boolean active;
        private final long time;
        private final String token;

        public Purchase(String sku, Boolean active, long time, String token) {
            this.sku = sku;
            this.active = active;
            this.time = time;
            this.token = token;
        }

        public String getSku() {
            return sku;
        }

        public Boolean getActive() {
            return active;
        }

        public long getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }
    }

    public static class ProductsCache {
        private final List<Product> products;
        private final long timeStored;

        public ProductsCache(List<Product> products, long timeStored) {
            this.products = products;
            this.timeStored = timeStored;
        }

        public List<Product> getProducts() {
            return products == null ? Collections.emptyList() : products;
        }

        public long getTimeStored() {
            return timeStored;
        }
    }

    public static class PurchasesCache {
        private final List<Purchase> purchases;
        private final long timeStored;

        public PurchasesCache(List<Purchase> purchases, long timeStored) {
            this.purchases = purchases;
            this.timeStored = timeStored;
        }

        public List<Purchase> getPurchases() {
            return purchases == null ? Collections.emptyList() : purchases;
        }

        public long getTimeStored() {
            return timeStored;
        }
    }

    /**
     * Posted when the premium state may have changed.
     */
    public static class PremiumChangedEvent {
    }

    /**
     * Posted when a plan has been bought.
     */
    public static class PremiumStatusEvent {
        private final Subscription subscription;

        public PremiumStatusEvent(Subscription subscription) {
            this.subscription = subscription;
        }

        public Subscription getSubscription() {
            return subscription;
        }
    }
}
