package app.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider under each row, indented by startOffset pixels from the start.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int startOffset;
    private boolean enabled = true;
    private boolean skipLastItem;

    public SectionDecoration(Context context, int startOffset) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.startOffset = startOffset;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSkipLastItem(boolean skipLastItem) {
        this.skipLastItem = skipLastItem;
    }

    /**
     * Whether a divider goes under the row at adapter position {@code position} of {@code count}.
     */
    protected boolean hasDividerAfter(int position, int count) {
        return !(skipLastItem && position == count - 1);
    }

    /**
     * Whether a divider goes above the first row.
     */
    protected boolean hasDividerBefore(int position) {
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!enabled || divider == null || position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int height = divider.getIntrinsicHeight();
        outRect.set(0, hasDividerBefore(position) ? height : 0, 0,
                hasDividerAfter(position, state.getItemCount()) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!enabled || divider == null) {
            return;
        }
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = parent.getPaddingLeft() + (rtl ? 0 : startOffset);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? startOffset : 0);
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int top = child.getTop() + Math.round(child.getTranslationY());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            if (hasDividerBefore(position)) {
                divider.setBounds(left, top - height, right, top);
                divider.draw(canvas);
            }
            if (hasDividerAfter(position, state.getItemCount())) {
                divider.setBounds(left, bottom, right, bottom + height);
                divider.draw(canvas);
            }
        }
    }
}
