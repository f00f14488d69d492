/*
 * The four kinds of call notification, from blocked calls to post-call ones.
 */
package com.quavidex.stingray.notification;

public enum CallNotificationType {
  BLOCKED_CALL, FIRST_TIME_IDENTIFIED_CALL, POST_CALL_MISSED, POST_CALL
}
