package callerid.cache

import com.quavidex.client.callerid.data.model.CacheDownloadSetting

/** Maps the download preference to its numeric setting value. */
fun CacheDownloadSetting.CacheDownloadPref.toSettingValue(): Int = when(this) {
    // The when has no else branch, so a new preference must be mapped here before this compiles.
    CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY -> 2
    CacheDownloadSetting.CacheDownloadPref.ANY -> 1
}
