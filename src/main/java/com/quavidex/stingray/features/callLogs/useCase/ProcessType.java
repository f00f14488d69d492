/*
 * The enum is package-private, so only this package can use its three constants.
 */
package com.quavidex.stingray.features.callLogs.useCase;

enum ProcessType {
  PREPEND,
  APPEND,
  REPLACE
}
