/*
 * Gson type token that keeps the generic List<CallVerificationStatusInfo> type for
 * deserialization.
 */
package com.quavidex.client.callerid.ui.analytics

import com.google.gson.reflect.TypeToken
import app.settings.CallVerificationStatusInfo

class VerificationStatusListType : TypeToken<List<CallVerificationStatusInfo>>()
