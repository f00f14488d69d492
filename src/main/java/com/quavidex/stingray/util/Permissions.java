package com.quavidex.stingray.util;

import android.Manifest;

/**
 * The runtime permissions a feature needs, asked for together.
 */
public interface Permissions {

  String[] SMS = new String[]{
      Manifest.permission.READ_SMS,
      Manifest.permission.RECEIVE_SMS};

  String[] CONTACTS = new String[]{
      Manifest.permission.READ_CONTACTS};

  String[] REQUIRED_PERMISSIONS = PhonePermissions.basicPermissions;
}
