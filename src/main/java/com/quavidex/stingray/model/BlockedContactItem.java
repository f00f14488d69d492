package com.quavidex.stingray.model;

import android.os.Parcelable;

import com.google.common.collect.ImmutableSet;

/**
 * An entry of the block list: the contact it stands for, the number, when it was blocked, the
 * names blocked with it and the kind of entry.
 */
public abstract class BlockedContactItem implements Parcelable, Comparable<BlockedContactItem> {

  public abstract ContactInfoItem getContactInfoItem();

  public abstract String getParsedPhone();

  public abstract long getUtcTimestamp();

  public abstract ImmutableSet<String> getBlockedItemNames();

  public abstract String getType();

  /** The most recently blocked entry sorts first. */
  @Override
  public int compareTo(BlockedContactItem other) {
    return Long.compare(other.getUtcTimestamp(), getUtcTimestamp());
  }

  public static BlockedContactItem create(ContactInfoItem contactInfoItem, String parsedPhone,
                                          long utcTimestamp, ImmutableSet<String> blockedItemNames,
                                          String type) {
    return new AutoValue_BlockedContactItem(contactInfoItem, parsedPhone, utcTimestamp, blockedItemNames, type);
  }
}
