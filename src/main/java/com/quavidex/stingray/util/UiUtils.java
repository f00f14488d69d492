/*
 * Static helpers for list screens: dividers and date sections for call history, circular avatar
 * loading with Picasso, location text clean-up, dp conversion, block checks and PendingIntent
 * flags. groupByDate labels each item through formatCallDate. stripCountryName relies on
 * removeItemsContaining.
 */
package com.quavidex.stingray.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import app.recyclerview.SectionAdapter;
import app.recyclerview.SectionAdapter.Section;
import app.recyclerview.SectionItemDecoration;

import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

import com.quavidex.client.callerid.ui.utils.CircleTransformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class UiUtils {

  /**
   * A dimension resource id, not a pixel value; createDivider resolves it against the context.
   */
  private static final int SMALL_DIVIDER_START_OFFSET = R.dimen.large_divider_start_offset;

  public static int getPendingIntentFlags() {
    // From Android 12 (API S) on, the intent is marked immutable; earlier versions get no flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return PendingIntent.FLAG_IMMUTABLE;
    }
    return 0;
  }

  public static SectionItemDecoration createDivider(Context context, SectionAdapter adapter) {
    return createDivider(context, adapter, SMALL_DIVIDER_START_OFFSET);
  }

  public static SectionItemDecoration createDivider(Context context, SectionAdapter adapter, int dividerOffsetResource) {
    // getDimension returns pixels as a float, and the cast truncates it, so 16.5 becomes 16;
    // setShowLastDivider(false) leaves the last item without a divider.
    SectionItemDecoration divider = new SectionItemDecoration(context, (int) context.getResources()
        .getDimension(dividerOffsetResource), adapter);
    divider.setShowLastDivider(false);
    return divider;
  }

  /**
   * Converts dp to pixels on the current device.
   *
   * @param dp value in dp
   * @return pixels on current device
   */
  public static int dpToPx(int dp) {
    // Uses the system display density and rounds: 10 dp at density 2.75 is 27.5, giving 28 px.
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  /**
   * Splits on commas, drops empty pieces and any piece containing countToRemove, then rejoins with
   * commas, adding a space only when a kept piece lacks one. Removing "X" from "A, B,C, X" keeps
   * "A", " B" and "C" and returns "A, B, C".
   */
  static String removeItemsContaining(String orig, String countToRemove) {
    String[] strings = orig.split(",");
    StringBuilder newStr = new StringBuilder();
    for (String str : strings) {
      if (str != null && !str.isEmpty() && !str.contains(countToRemove)) {
        if (newStr.length() > 0) {
          newStr.append(",");
          if (str.charAt(0) != ' ') {
            newStr.append(" ");
          }
        }
        newStr.append(str);
      }
    }
    return newStr.toString();
  }

  /** A location line for display: as stripCountryName leaves it. */
  public static String formatLocationString(Resources resources, String location) {
    return stripCountryName(resources, location);
  }

  public static String stripCountryName(Resources resources, String country) {
    if (country == null) {
      return "";
    }

    String us = resources.getString(R.string.united_states_text);
    // A location that is exactly the country name, ignoring case, is kept; otherwise the removal
    // below would leave it empty.
    if (country.equalsIgnoreCase(us)) {
      return country;
    }

    // The country is removed only under the en_US default locale, matching it as a substring of
    // each comma-separated part.
    if (Locale.US.equals(Locale.getDefault())) {
      return removeItemsContaining(country, us);
    }

    return country;
  }

  public static String formatCallDate(Context context, long dateMillis) {
    String result;
    Calendar calendar = Calendar.getInstance();
    LocalDate today = new LocalDate(calendar);
    LocalDate callDate = new LocalDate(dateMillis);
    // Counts whole calendar days from the call date to today; a future date gives a negative count
    // and falls through to "older".
    Days diff = Days.daysBetween(callDate, today);
    int diffDays = diff.getDays();

    //Today
    if (diffDays == Days.ZERO.getDays()) {
      result = context.getString(R.string.today);
      //Yesterday
    } else if (diffDays == Days.ONE.getDays()) {
      result = context.getString(R.string.yesterday);
    } else if (diffDays > Days.ONE.getDays() && diffDays < 5) {
      result = today.minusDays(diffDays).dayOfWeek().getAsText();
    } else {
      result = context.getString(R.string.older);
    }
    return result;
  }

  public static void loadImage(String url, ImageView imageView,
      int widthHeightDimenRes) {
    loadImage(url, imageView, widthHeightDimenRes, null, null);
  }

  public static void loadImage(String url, ImageView imageView,
      int widthHeightDimenRes, Picasso picasso, com.squareup.picasso.Callback picassoLoadEventsListener) {
    // One size is used for both width and height, so the image is square before the circle
    // transform.
    int widthHeight = imageView.getContext().getResources().getDimensionPixelSize(widthHeightDimenRes);
    if (picasso == null) {
      picasso = Picasso.get();
    }
    picasso
        .load(Uri.parse(url))
        .centerCrop()
        .resize(widthHeight, widthHeight)
        .transform(new CircleTransformation())
        .into(imageView, picassoLoadEventsListener);
  }

  public static boolean isBlocked(BlockStatus status) {
    // Anything other than NOT_BLOCKED or WHITE_LISTED counts as blocked, null included.
    return !(status == BlockStatus.NOT_BLOCKED ||
        status == BlockStatus.WHITE_LISTED);
  }

  public static List<Section> groupByDate(Context context, List<CallLogItem> callHistory) {
    List<Section> sections = new ArrayList<>();
    for (int i = 0; i < callHistory.size(); i++) {
      CallLogItem item = callHistory.get(i);
      long dateMillis = item.getUtcTimeMillis();
      Section section = new Section(i, formatCallDate(context, dateMillis));
      // A section stores the index of its first item, and a new one starts whenever an item's
      // label differs, ignoring case, from the last section's title. Labels Today, Today,
      // Yesterday, Older give sections at 0, 2 and 3; a label that recurs after a different one
      // starts a new section.
      if (i == 0) {
        sections.add(section);
      } else {
        if (!sections.get(sections.size() - 1).getTitle().toString()
            .equalsIgnoreCase(formatCallDate(context, dateMillis))) {
          sections.add(section);
        }
      }
    }
    return sections;
  }
}
