/*
 * Subclasses the androidx FileProvider with no changes, so it can be referred to under its own
 * class name.
 */
package com.quavidex.client.callerid.dao;

import androidx.core.content.FileProvider;

public class HiyaCallerIdFileProvider extends FileProvider {
}
