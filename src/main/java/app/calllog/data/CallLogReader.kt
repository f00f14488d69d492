/*
 * Reads rows from the system call log into CallLog objects. Each public method builds a selection
 * on date, and sometimes on number. It hands that to queryCallLog, which checks the READ_CALL_LOG
 * permission and runs a version-specific query. readCallLogs then turns the cursor into a list and
 * closes it. A missing permission yields a null cursor, which every public method turns into an
 * empty list.
 */
package app.calllog.data

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BaseColumns
import androidx.core.content.ContextCompat
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import javax.inject.Provider

class CallLogReader(private val context: Context, private val lazyCountryIso: Provider<String>) {
  /**
   * Maps the row at the cursor's current position. getColumnIndexOrThrow throws if the projection
   * lacks any of _ID, NUMBER, TYPE, COUNTRY_ISO, DURATION or DATE. A null number or country ISO
   * becomes an empty string.
   */
  private fun readCallLog(cursor: Cursor): CallLog {
    val rawNumber = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.CallLog.Calls.NUMBER)) ?: ""
    val typeId = cursor.getInt(cursor.getColumnIndexOrThrow(android.provider.CallLog.Calls.TYPE))
    val countryIso = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.CallLog.Calls.COUNTRY_ISO)) ?: ""

    return CallLog(
      cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID)),
      rawNumber,
      cursor.getInt(cursor.getColumnIndexOrThrow(android.provider.CallLog.Calls.DURATION)),
      CallLog.Type.fromValue(typeId),
      countryIso,
      cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.CallLog.Calls.DATE)))
  }

  private fun readCallLogs(cursor: Cursor): List<CallLog> {
    val callLogs = ArrayList<CallLog>()

    // use closes the cursor even if mapping a row throws, so callers never close it themselves.
    cursor.use {
      // An empty cursor fails moveToFirst, so the result is an empty list.
      if (cursor.moveToFirst()) {
        do {
          callLogs.add(readCallLog(cursor))
        } while (cursor.moveToNext())
      }
    }

    return callLogs
  }

  // From API 26 the limit and sort go in query args; older versions append them to the sort order.
  private fun queryCallLog(
    uri: Uri,
    projection: Array<String>,
    selection: String,
    selectionArgs: Array<String>,
    sortColumn: String,
    sortDirection: String,
    limit: Int): Cursor? {
      // Returning null rather than throwing lets the public methods degrade to an empty result.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
        return null
      }

      val cursor: Cursor?
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val queryArgs = Bundle()
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(sortColumn))
        // Any direction other than the exact string "DESC" sorts ascending (0); "DESC" maps to
        // descending (1).
        queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, if (sortDirection == "DESC") 1 else 0)
        // The limit goes both into the bundle and onto the URI. With limit 20 the URI gains the
        // query parameter limit=20.
        cursor = context.contentResolver.query(uri.buildUpon().appendQueryParameter("limit", limit.toString()).build(), projection, queryArgs, null)
      } else {
        // With DATE and "DESC" and limit 20, the sort order passed is "date DESC LIMIT 20".
        val sortOrder = "$sortColumn $sortDirection"
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, "$sortOrder LIMIT $limit")
      }

      return cursor
    }

  /**
   * Returns calls strictly newer than timeStamp, newest first, at most limit rows.
   */
  fun getRecentCallLogs(timeStamp: Long, limit: Int): List<CallLog> {
    val cursor = queryCallLog(
      android.provider.CallLog.Calls.CONTENT_URI,
      CallLogColumns.getColumns(),
      "${android.provider.CallLog.Calls.DATE} >? ",
      arrayOf(timeStamp.toString()),
      android.provider.CallLog.Calls.DATE,
      "DESC",
      limit)
    return if (cursor != null) readCallLogs(cursor) else emptyList()
  }

  fun getCallLogsOldestFirst(phone: PhoneNumber,
    limit: Int,
    sinceTimeStamp: Long): List<CallLog> {
      // The number is normalized with the current country ISO, fetched on each call. NUMBER must
      // equal it exactly, so a log entry stored in another format does not match.
      val normalizedPhone = PhoneNumberFormatter.normalize(phone.number, lazyCountryIso.get()).number
      val cursor = queryCallLog(android.provider.CallLog.Calls.CONTENT_URI,
        CallLogColumns.getColumns(),
        "${android.provider.CallLog.Calls.DATE} >? " + " AND ${android.provider.CallLog.Calls.NUMBER} = ? ",
        arrayOf(sinceTimeStamp.toString(), normalizedPhone),
        android.provider.CallLog.Calls.DATE,
        "ASC",
        limit)

      return if (cursor != null) readCallLogs(cursor) else emptyList()
    }

  /**
   * Same filter as getCallLogsOldestFirst, but sorted by date descending, so a limit keeps the
   * most recent calls.
   */
  fun getCallLogsNewestFirst(phone: PhoneNumber,
    limit: Int,
    sinceTimeStamp: Long): List<CallLog> {
      val normalizedPhone = PhoneNumberFormatter.normalize(phone.number, lazyCountryIso.get()).number
      val cursor =
        queryCallLog(
          android.provider.CallLog.Calls.CONTENT_URI,
          CallLogColumns.getColumns(),
          "${android.provider.CallLog.Calls.DATE} >? " + " AND ${android.provider.CallLog.Calls.NUMBER} = ? ",
          arrayOf(sinceTimeStamp.toString(), normalizedPhone),
          android.provider.CallLog.Calls.DATE,
          "DESC",
          limit)

      return if (cursor != null) readCallLogs(cursor) else emptyList()
    }
}
