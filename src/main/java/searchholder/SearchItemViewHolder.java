package searchholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.ui.calllog.SearchItemView;

/**
 * A search result row; its views are bound by the SearchItemView it holds.
 */
public class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public final SearchItemView searchItemView;

    public SearchItemViewHolder(View itemView) {
        super(itemView);
        searchItemView = new SearchItemView(itemView);
    }
}
