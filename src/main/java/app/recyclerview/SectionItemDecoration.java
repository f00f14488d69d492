package app.recyclerview;

import android.content.Context;

/**
 * A SectionDecoration for a SectionAdapter: section headers get no divider of their own, and the
 * row before a header gets none unless section dividers are asked for.
 */
public class SectionItemDecoration extends SectionDecoration {

    private final SectionAdapter<?> adapter;
    private boolean drawDividers = true;
    private boolean drawSectionDividers;
    private boolean showLastDivider = true;
    private boolean showTopDivider;
    private boolean showBottomDivider;
    private boolean hasHeader;
    private boolean nonEmpty = true;

    public SectionItemDecoration(Context context, int startOffset, SectionAdapter<?> adapter) {
        super(context, startOffset);
        this.adapter = adapter;
    }

    public SectionItemDecoration setDrawDividers(boolean drawDividers) {
        this.drawDividers = drawDividers;
        return this;
    }

    public SectionItemDecoration setDrawSectionDividers(boolean drawSectionDividers) {
        this.drawSectionDividers = drawSectionDividers;
        return this;
    }

    public SectionItemDecoration setDrawLastDivider(boolean drawLastDivider) {
        return setShowLastDivider(drawLastDivider);
    }

    public SectionItemDecoration setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
        return this;
    }

    public boolean getShowTopDivider() {
        return showTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public void setDrawFirstDivider(boolean drawFirstDivider) {
        setShowTopDivider(drawFirstDivider);
    }

    public boolean getShowBottomDivider() {
        return showBottomDivider;
    }

    /**
     * A divider under the last row even when the last divider is otherwise left out.
     */
    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    /**
     * The first row is a header of the list: no divider under it.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * With false nothing is drawn, as the adapter shows no rows.
     */
    public void setNonEmpty(boolean nonEmpty) {
        this.nonEmpty = nonEmpty;
    }

    @Override
    protected boolean hasDividerBefore(int position) {
        return nonEmpty && showTopDivider && position == 0;
    }

    @Override
    protected boolean hasDividerAfter(int position, int count) {
        if (!nonEmpty || !super.hasDividerAfter(position, count)) {
            return false;
        }
        if (position == count - 1) {
            return showBottomDivider || (drawDividers && showLastDivider);
        }
        if (!drawDividers || (hasHeader && position == 0)) {
            return false;
        }
        if (adapter.isSectionPosition(position) || adapter.isSectionPosition(position + 1)) {
            return drawSectionDividers;
        }
        return true;
    }
}
