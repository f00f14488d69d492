package app.recyclerview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.webascender.callerid.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which rows of a sectioned list get a divider under them.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionItemDecorationTest {

    @Test
    public void dividersSkipSectionHeadersAndFollowTheLastRowSettings() {
        Context context = ApplicationProvider.getApplicationContext();
        SectionAdapter<RecyclerView.ViewHolder> adapter = new SectionAdapter<>(context, R.color.white,
                R.layout.detail_section, R.id.section_text, new Rows(4), null);
        // headers before item 0 and item 2: rows are H, 0, 1, H, 2, 3
        adapter.setSections(Arrays.asList(new SectionAdapter.Section(0, "Today"),
                new SectionAdapter.Section(2, "Older")));
        SectionItemDecoration divider = new SectionItemDecoration(context, 0, adapter);
        int count = adapter.getItemCount();

        assertFalse(divider.hasDividerAfter(0, count)); // header
        assertTrue(divider.hasDividerAfter(1, count));
        assertFalse(divider.hasDividerAfter(2, count)); // row before a header
        assertTrue(divider.hasDividerAfter(5, count));  // last row, shown by default

        divider.setShowLastDivider(false);
        assertFalse(divider.hasDividerAfter(5, count));
        divider.setShowBottomDivider(true);
        assertTrue(divider.hasDividerAfter(5, count));

        divider.setDrawSectionDividers(true);
        assertTrue(divider.hasDividerAfter(2, count));
        divider.setNonEmpty(false);
        assertFalse(divider.hasDividerAfter(1, count));
    }

    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
