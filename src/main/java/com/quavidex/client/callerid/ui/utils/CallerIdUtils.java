/*
 * Static helpers for caller-ID screens. Some set PendingIntent flags and read the real screen
 * size. Others filter a comma-separated name or location list under the US locale and build "name
 * number" labels. The rest load images through Picasso, cropped to a circle by
 * CircleTransformation.
 */
package com.quavidex.client.callerid.ui.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.common.base.Strings;
import com.quavidex.client.callerid.ui.StringIds;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public final class CallerIdUtils {

    /**
     * From Android M onward the result includes FLAG_IMMUTABLE, and on older releases it is 0.
     */
    public static int getPendingIntentFlags() {
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * Splits on commas and keeps items that do not contain exclude, a case-sensitive substring
     * test, joining them with ", ". Items are not trimmed. For example, "Spam, Alice,Bob" without
     * "Spam" gives " Alice, Bob": the first kept item keeps its leading space, and a space is
     * added only before an item that lacks one. Empty items from ",," are skipped.
     */
    static String removeExcludedNames(String names, String exclude) {
        String[] nameArray = names.split(",");
        StringBuilder sb = new StringBuilder();
        for (String item : nameArray) {
            if (item != null && !item.isEmpty() && !item.contains(exclude)) {
                if (sb.length() > 0) {
                    sb.append(",");
                    if (item.charAt(0) != ' ') {
                        sb.append(" ");
                    }
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * The location as shown for a contact: under the US locale the "United States" item is dropped
     * from a longer list, a location that is only that country is kept, and null gives "".
     */
    public static String formatLocationString(Resources resources, String location) {
        if (location == null) {
            return "";
        }
        String us = resources.getString(StringIds.unitedStates);
        // The case-insensitive exact match is returned here so that filtering does not turn it
        // into an empty string.
        if (location.equalsIgnoreCase(us)) {
            return location;
        }
        if (Locale.US.equals(Locale.getDefault())) {
            return removeExcludedNames(location, us);
        }
        return location;
    }

    /**
     * Returns "" for null. A name equal to the excluded-name string, ignoring case, is returned
     * unchanged. Otherwise, under the US locale only, list items containing it are dropped.
     */
    public static String getDisplayName(Resources resources, String name) {
        if (null == name) {
            return "";
        }

        String spam = resources.getString(StringIds.excludedName);
        if (name.equalsIgnoreCase(spam)) {
            return name;
        }
        else {
            return Locale.US.equals(Locale.getDefault()) ? removeExcludedNames(name, spam) : name;
        }
    }

    /**
     * Uses getRealSize, so the size covers the whole display rather than only the area left for
     * the app.
     */
    public static Point getRealScreenSize(WindowManager windowManager) {
        Point p = new Point();
        windowManager.getDefaultDisplay().getRealSize(p);
        return p;
    }

    /**
     * A non-empty name that capitalizes to something non-empty gives "Name " followed by the
     * trimmed formatted number; any other case gives only the formatted number.
     */
    public static String formatCallerName(String callerName, String phoneNumber) {
        if (!Strings.isNullOrEmpty(callerName)) {
            String name = StringCaseKt.capitalize(callerName);
            if (!Strings.isNullOrEmpty(name)) {
                return String.format("%s %s",
                        name,
                        PhoneNumberFormatter.format(phoneNumber)
                                .trim());
            }
            else {
                return PhoneNumberFormatter.format(phoneNumber);
            }
        }
        else {
            return PhoneNumberFormatter.format(phoneNumber);
        }
    }

    /**
     * Picasso loads the image in the background, crops it to a circle and sets it on imageViewId
     * inside contentView for the notification with notificationId.
     */
    public static void loadNotificationImage(final String url, final RemoteViews contentView, final int imageViewId, final int notificationId, final Notification notification)
    {
        Uri uri = Uri.parse(url);
        Picasso.get()
                .load(uri)
                .transform(new CircleTransformation())
                .into(contentView, imageViewId, notificationId, notification);
    }

    /**
     * dimen is a dimension resource id; its pixel size becomes both sides of the center-cropped
     * square before it is made round.
     */
    public static void loadImageInto(final Context context, String url, ImageView view, int dimen) {
        int size = context.getResources().getDimensionPixelSize(dimen);
        Picasso.get()
                .load(Uri.parse(url))
                .centerCrop()
                .resize(size, size)
                .transform(new CircleTransformation())
                .into(view);
    }
}
