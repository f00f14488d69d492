/*
 * Groups of Android runtime permission names that are requested together, exposed as constant
 * arrays.
 */
package com.quavidex.stingray.util;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.Manifest;

public interface PhonePermissions {

  String[] basicPermissions = new String[]{
      android.Manifest.permission.READ_PHONE_STATE,
      android.Manifest.permission.READ_CALL_LOG,
      CALL_PHONE};

  /**
   * The same as basicPermissions plus ANSWER_PHONE_CALLS.
   */
  String[] answerPermissions = new String[]{
      android.Manifest.permission.READ_PHONE_STATE,
      android.Manifest.permission.READ_CALL_LOG,
      android.Manifest.permission.ANSWER_PHONE_CALLS,
      CALL_PHONE};

  /**
   * Holds the same four permissions, in the same order, as answerPermissions, but as a separate
   * array.
   */
  String[] callScreenPermissions = new String[]{
      READ_PHONE_STATE,
      android.Manifest.permission.READ_CALL_LOG,
      android.Manifest.permission.ANSWER_PHONE_CALLS,
      CALL_PHONE};

  /**
   * Refers to the very same array as basicPermissions, so writing an element through either name
   * is seen through both.
   */
  String[] defaultPermissions = basicPermissions;

  String[] answerCallPermissions = answerPermissions;

  /**
   * The widest set: answerPermissions plus READ_PHONE_NUMBERS.
   */
  String[] phoneNumbersPermissions = new String[] {
      READ_PHONE_STATE,
      READ_PHONE_NUMBERS,
      android.Manifest.permission.READ_CALL_LOG,
      android.Manifest.permission.ANSWER_PHONE_CALLS,
      CALL_PHONE
  };

  String[] phoneStatePermission = new String[] {
      READ_PHONE_STATE
  };

  String[] phoneNumbersPermission = new String[] {
      READ_PHONE_NUMBERS
  };

  String[] contactsPermission = new String[] {
      Manifest.permission.READ_CONTACTS
  };

  /**
   * The same array object as contactsPermission.
   */
  String[] CONTACTS_PERMISSIONS = contactsPermission;

}
