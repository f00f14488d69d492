/*
 * Gson type token that keeps the generic List<CallEventInfo> type for deserialization.
 */
package com.quavidex.client.callerid.ui.analytics

import com.google.gson.reflect.TypeToken
import com.quavidex.client.callerid.ui.model.CallEventInfo

class CallEventListType : TypeToken<List<CallEventInfo>>()
