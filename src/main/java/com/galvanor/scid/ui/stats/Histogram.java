/*
 * Draws a 24-column hour-of-day chart in which each hour can show two vertical bars, one per data
 * series, over a shaded background. setBoxParams must run first. It stores both series and their
 * maxima, resolves every colour (some into static fields shared by all instances) and decodes the
 * sun and moon bitmaps. onDraw draws nothing of its own until both arrays are set. It then paints
 * the backgrounds with the current hour highlighted, the 12-hour axis labels, the icons, the am/pm
 * divider and finally the bars, all through one reused Paint. onMeasure derives the height from
 * the width when the parent leaves it open.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import com.galvanor.scid.ui.stats.ScidCustomView;
import com.galvanor.scid.R;

import java.util.Calendar;

public class Histogram extends ScidCustomView {
  private static final float SUN_MOON_OFFSET_Y_DP = 10.0F;
  private static final int HOUR_AXIS_OFFSET_Y_DP = 11;
  private static final int AM_PM_OFFSET_Y_DP = 16;
  /**
   * Used both above the plot, where the "now" tab sits, and below it, where the hour labels at
   * 11dp and the am/pm divider ending at 22dp must fit.
   */
  private static final int TOP_BOTTOM_MARGIN_DP = 22;
  private static final int HOURS_IN_DAY = 24;
  private static final float BAR_BUBBLE_RADIUS_DP = 2;
  private static final int AP_PM_HEIGHT_DP = 6;

  private Paint mPaint;
  private int mData1Max;
  private int mData2Max;
  private int mColor1;
  private int mColor2;
  private int column_center;
  private int[] mData1;
  private int[] mData2;
  private int mColorEmpty;
  /**
   * Fraction of the display height that caps the measured height; the one-argument constructor
   * leaves it at 0.
   */
  private float mHeightRatio;
  private Bitmap mMoonBitmap, mSunBitmap;

  private int graphOffsetY;
  private int graphOffsetX;

  /**
   * Static, so every Histogram shares these colours, and each setBoxParams call rewrites them for
   * all instances.
   */
  private static int LIGHT_TEXT;
  private static int DARK_TEXT;
  private static int DIVIDER;
  private static int NIGHT_COLOR;
  private static int DAY_COLOR;

  public Histogram(Context context) {
    super(context);
    init();
  }

  public Histogram(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
    getCustomAttributes(context,  attrs);
  }

  public Histogram(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
    getCustomAttributes(context,  attrs);
}

  private void init() {
    mPaint = new Paint();
  }

  private void getCustomAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScidCustomView);
    // Index 0 of the ScidCustomView styleable is read as a percentage, so an attribute of 30
    // becomes 0.3 on the next line.
    mHeightRatio =  a.getFloat(0, 0);
    mHeightRatio /=100;
    a.recycle();
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The arrays arrive only through setBoxParams. Both are then indexed 0..23 below, so each
    // needs at least 24 entries.
    if ((mData1 == null) || (mData2 == null)) {
      return;
    }
    graphOffsetX = 0;
    graphOffsetY = ui().dipsToPx(TOP_BOTTOM_MARGIN_DP);
    final int width = getMeasuredWidth();
    int max = Math.max(mData1Max, mData2Max);
    // A floor of 1 keeps unitHeight finite when both series are all zero or empty; no bars are
    // drawn then, since only positive values are plotted.
    max = (max != 0) ? max : 1;
    final int height = getMeasuredHeight() - graphOffsetY - ui().dipsToPx(TOP_BOTTOM_MARGIN_DP);
    // Pixels per data unit, leaving 20dp of headroom above the tallest bar. At density 1, a
    // measured height of 300 gives height 300 - 22 - 22 = 256, and a maximum of 59 gives (256 -
    // 20) / 59 = 4px per unit.
    final float unitHeight = (height - ui().dipsToPx(20)) / (float) max;

    // Integer division leaves any remainder blank on the right: a width of 500 gives 20px columns
    // and 20px unused.
    final int column_width = getColumnWidths(width, HOURS_IN_DAY);
    final int column_offset1 = column_width / 3;
    // Puts series 1 about a third and series 2 about two thirds across each column: 20px columns
    // give offsets 6 and 13.
    final int column_offset2 = column_offset1 * 2 + 1;

    column_center = column_width / 2;
    // Clears the anti-alias, stroke width and text settings left by the previous frame's helpers,
    // which all share this Paint.
    mPaint.reset();

    final Paint p = mPaint;
    p.setColor(mColorEmpty);
    p.setStyle(Paint.Style.FILL);

    // The device's current hour, 0..23, picks the single column drawn white with the "now" tab.
    final int cal = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    boolean colorHour = false;
    for (int i = 0; i < HOURS_IN_DAY; i++) {
      colorHour = (cal == i);
      drawBackground(canvas, height, column_width, p, i, colorHour);
      // Maps 0..23 onto a 12-hour clock: 0 and 12 give 12, 13 gives 1, 23 gives 11.
      final int hour = ((i + 11) % 12) + 1;
      drawHourAxis(canvas, height, (column_width * i) + column_center, p, hour);
    }

    drawMoonSun(canvas, column_width);
    drawAMPM(canvas, height, column_width, p);

    // Bars are drawn last so they sit over the backgrounds, icons and divider; zero and negative
    // values are skipped.
    for (int i = 0; i < HOURS_IN_DAY; i++) {
      if (mData1[i] > 0) {
        p.setColor(mColor1);
        drawHistogramDataPoint(canvas, height, (column_width * i) + column_offset1, mData1[i] * unitHeight, p);
      }
      if (mData2[i] > 0) {
        p.setColor(mColor2);
        drawHistogramDataPoint(canvas, height, (column_width * i) + column_offset2, mData2[i] * unitHeight, p);
      }
    }
  }

  // Height/Width ratio = 1/2
  private float getAspectRatio() {
    return 0.5F;
  }

  /**
   * Centres the hour number under its column. Even hours are drawn larger and darker than odd
   * ones, and anti-alias is switched off again before returning.
   */
  private void drawHourAxis(Canvas canvas, final int height, final int xPos, Paint p, int hour) {
    p.setAntiAlias(true);
    p.setTextAlign(Paint.Align.CENTER);
    final int color;
    final float textSize;
    if (hour % 2 == 0) {
      color = DARK_TEXT;
      textSize = ui().dipsToPx(10.0F);
    } else {
      color = LIGHT_TEXT;
      textSize = ui().dipsToPx(7.0F);
    }

    p.setColor(color);
    p.setTextSize(textSize);
    canvas.drawText(String.valueOf(hour),  graphOffsetX + xPos, graphOffsetY + height + ui().dipsToPx(HOUR_AXIS_OFFSET_Y_DP), p);
    p.setAntiAlias(false);
  }

  /**
   * Draws a bracket 16dp below the plot with ticks at columns 0, 12 and 24. Its mid-height lines
   * leave gaps over columns 5..7 and 17..19, where the am and pm labels are centred at columns 6
   * and 18.
   */
  private void drawAMPM(Canvas canvas, final int height, final int columnWidth, Paint p) {
    p.setColor(DIVIDER);
    int top = graphOffsetY + height + ui().dipsToPx(AM_PM_OFFSET_Y_DP);

    canvas.drawLine(graphOffsetX, top, graphOffsetX, top + ui().dipsToPx(AP_PM_HEIGHT_DP), p);

    int halfHeight = ui().dipsToPx(AP_PM_HEIGHT_DP) / 2;
    canvas.drawLine(graphOffsetX, top + halfHeight, graphOffsetX + (columnWidth * 5), top + halfHeight, p);
    canvas.drawLine(graphOffsetX + (columnWidth * 7), top + halfHeight, graphOffsetX + (columnWidth * 17), top + halfHeight, p);
    canvas.drawLine(graphOffsetX + (columnWidth * 12), top, graphOffsetX + (columnWidth * 12), top + ui().dipsToPx(AP_PM_HEIGHT_DP), p);

    canvas.drawLine(graphOffsetX + (columnWidth * 19), top + halfHeight, graphOffsetX + (columnWidth * 24), top + halfHeight, p);
    canvas.drawLine(graphOffsetX + (columnWidth * 24), top, graphOffsetX + (columnWidth * 24), top + ui().dipsToPx(AP_PM_HEIGHT_DP), p);

    p.setAntiAlias(true);
    p.setTextAlign(Paint.Align.CENTER);
    p.setColor(DARK_TEXT);
    p.setTextSize(ui().dipsToPx(7.0F));

    String am_text = scid().getString(R.string.am);
    // The baseline sits at the bottom of the ticks, so the 7dp label rises into the gap in the
    // line.
    canvas.drawText(am_text, graphOffsetX + (columnWidth * 6), top + ui().dipsToPx(AP_PM_HEIGHT_DP), p);

    String pm_text = scid().getString(R.string.pm);
    canvas.drawText(pm_text, graphOffsetX + (columnWidth * 18), top + ui().dipsToPx(AP_PM_HEIGHT_DP), p);
    p.setAntiAlias(false);
  }

  /**
   * Draws one value as a 2px line rising from the plot bottom, capped by a 2dp-radius dot in the
   * colour the caller set on the Paint.
   */
  private void drawHistogramDataPoint(Canvas canvas, final int height, final int xPos, float valueHeight, Paint p) {
    p.setStrokeWidth(2);
    canvas.drawLine(graphOffsetX + xPos, graphOffsetY + height - valueHeight, graphOffsetX + xPos, graphOffsetY + height, p);
    canvas.drawCircle(graphOffsetX + xPos, graphOffsetY + height - valueHeight, ui().dipsToPx(BAR_BUBBLE_RADIUS_DP), p);
  }

  private void drawBackground(Canvas canvas, final int height, final int columnWidth, final Paint p, final int i, boolean currentUserHour) {
    if (currentUserHour) {
      p.setColor(getResources().getColor(R.color.white));
    } else if ((i >= 6) && (i <= 17)) {
      p.setColor(DAY_COLOR);
    } else {
      p.setColor(NIGHT_COLOR);
    }
    canvas.drawRect(graphOffsetX + (columnWidth * i), graphOffsetY, graphOffsetX + (columnWidth * (i+1)), graphOffsetY + height, p);
    if (currentUserHour) {
      // A white triangle rises above the column top, its apex half a column width higher, and
      // "now" is written 4px above that apex.
      Path path = new Path();
      path.reset();
      path.moveTo(graphOffsetX + (columnWidth * i), graphOffsetY);
      path.lineTo(graphOffsetX + (columnWidth * i) + column_center, graphOffsetY - column_center);
      path.lineTo(graphOffsetX + (columnWidth * (i+1)), graphOffsetY);
      path.close();
      canvas.drawPath(path, p);

      p.setColor(DARK_TEXT);
      p.setTextAlign(Paint.Align.CENTER);
      p.setAntiAlias(true);
      // No text size is set here, so the label uses whatever size the previous column's
      // drawHourAxis left, or the Paint default after reset when the current hour is 0.
      canvas.drawText(scid().getString(R.string.now),  graphOffsetX + (columnWidth * i) + column_center, graphOffsetY - column_center - 4, p);
      p.setAntiAlias(false);
    }
  }

  /**
   * Centres moons at column boundaries 3 and 21, the middles of the night spans, and the sun at
   * 12, the middle of the day span. The moons sit 20dp and the sun 10dp below the plot top.
   */
  private void drawMoonSun(Canvas canvas, int column_width) {
    float iconHeigth = ui().dipsToPx(SUN_MOON_OFFSET_Y_DP);
    canvas.drawBitmap(mMoonBitmap, column_width * 3 - (mMoonBitmap.getWidth() / 2), graphOffsetY + (iconHeigth * 2), null);
    canvas.drawBitmap(mMoonBitmap, column_width * 21 - (mMoonBitmap.getWidth() / 2), graphOffsetY + (iconHeigth * 2), null);

    canvas.drawBitmap(mSunBitmap, column_width * 12 - (mSunBitmap.getWidth() / 2), graphOffsetY + iconHeigth, null);
  }

  private int getColumnWidths(int width, int len) {
    return width / len;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);      

    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Height starts at half the width and is capped at mHeightRatio of the display height, which
    // is also used when the width gives 0. It is then raised to the suggested minimum. Example:
    // width 800 gives 400, and a 1280px display with ratio 0.3 caps it at 384. With ratio 0 the
    // suggested minimum always wins.
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
      height = (int) (MeasureSpec.getSize(widthMeasureSpec) * getAspectRatio());
      WindowManager mWinMgr = (WindowManager)getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
      Display display = mWinMgr.getDefaultDisplay();
      if (height >= display.getHeight() * mHeightRatio  || 0 == height) {
        height = (int) (display.getHeight()  * mHeightRatio);
      }
      if (height < getSuggestedMinimumHeight()) {
        height = getSuggestedMinimumHeight();
      }
    }   
    setMeasuredDimension(getMeasuredWidth(), height);

  }

  /**
   * Takes colour resource ids and resolves them here. The arrays are stored as given, but their
   * maxima are computed now, so bar scaling reflects the values at this call.
   */
  public void setBoxParams(int color1, int color2, int[] data1, int[] data2) {
    mColor1 = dm().getColorFromResId(color1);
    mColor2 = dm().getColorFromResId(color2);
    mColorEmpty = dm().getColorFromResId(R.color.bg_fairly_light);
    mData1 = data1;
    mData2 = data2;
    mData1Max = getMax(data1);
    mData2Max = getMax(data2);
    NIGHT_COLOR = getResources().getColor(R.color.grey_shade_1);
    DAY_COLOR = getResources().getColor(R.color.grey_shade_2);
    DIVIDER = getResources().getColor(R.color.grey_shade_3);
    DARK_TEXT = getResources().getColor(R.color.text_dark);
    LIGHT_TEXT = getResources().getColor(R.color.text_medium);
    // Both bitmaps are decoded again on every call.
    mMoonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.histo_moon);
    mSunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.histo_sun);
    invalidate();
  }

  private int getMax(int[] data) {
    // Returns 0 for null or empty input. Because the running maximum starts at 0, data that is all
    // negative also yields 0.
    if (data == null || data.length <= 0) return 0;
    int MAX = 0;
    for (int i : data) {
      if (i > MAX) MAX = i;
    }
    return MAX;
  }
}
