/*
 * Lays out an IdiotPie ring with a five-row legend, a total, a period caption in the center of the
 * ring and a footer message. bind takes the pie data, an optional scid entity and a global flag.
 * It passes the data to the pie, fills each legend row from countInfos, and picks the title, share
 * text, analytics tag and footer message for the global or single-scid case. findViews must have
 * run before bind, because bind writes to the views found there.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.data.stats.IdiotPieData;
import com.galvanor.scid.data.stats.IdiotPieCountInfo;

public class IdiotPieView extends InfographicView {
    private ImageView keyImage1;
    private ImageView keyImage2;
    private ImageView keyImage3;
    private ImageView keyImage4;
    private ImageView keyImage5;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private TextView countText4;
    private TextView countText5;
    private TextView totalCountText;
    private TextView pieCenterText;
    private TextView footerText;
    private IdiotPie pie;
    private IdiotPieData data;
    private ScidEntity entity;
    /**
     * Selects the global or single-scid strings for the footer and the analytics tag. The titles
     * depend on entity instead.
     */
    private boolean global;

    public IdiotPieView(Context context) {
        super(context);
    }

    public IdiotPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdiotPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.idiot_pie_merge, this, true);
    }

    @Override
    protected final void findViews() {
        super.findViews();
        keyImage1 = (ImageView) findViewById(R.id.imgKey1);
        keyImage2 = (ImageView) findViewById(R.id.imgKey2);
        keyImage3 = (ImageView) findViewById(R.id.imgKey3);
        keyImage4 = (ImageView) findViewById(R.id.imgKey4);
        keyImage5 = (ImageView) findViewById(R.id.imgKey5);
        countText1 = (TextView) findViewById(R.id.txtCount1);
        countText2 = (TextView) findViewById(R.id.txtCount2);
        countText3 = (TextView) findViewById(R.id.txtCount3);
        countText4 = (TextView) findViewById(R.id.txtCount4);
        countText5 = (TextView) findViewById(R.id.txtCount5);
        totalCountText = (TextView) findViewById(R.id.txtTotalCount);
        pieCenterText = (TextView) findViewById(R.id.txtPieCenterMessage2);
        footerText = (TextView) findViewById(R.id.infographic_footer_message);
        pie = (IdiotPie) findViewById(R.id.idiotPieItself);
    }

    public final void bind(IdiotPieData data, ScidEntity entity, boolean global) {
        this.data = data;
        this.global = global;
        super.setAnalyticsTag(global ? "ig_sh_p_g" : "ig_sh_p");
        this.entity = entity;
        this.pie.setData(data);
        getDataManager().getUserPrefs();
        // The center caption follows the stats period: 30, 180 and 365 days map to 1, 6 and 12
        // months, and any other value maps to 3 months.
        switch (UserPrefs.getStatsPeriodDays()) {
            case 30:
                pieCenterText.setText(getDataManager().getQuantityString(1, R.plurals.past_months));
                break;
            case 180:
                pieCenterText.setText(getDataManager().getQuantityString(6, R.plurals.past_months));
                break;
            case 365:
                pieCenterText.setText(getDataManager().getQuantityString(12, R.plurals.past_months));
                break;
            default:
                pieCenterText.setText(getDataManager().getQuantityString(3, R.plurals.past_months));
        }

        // The titles depend on whether an entity was passed, not on the global flag.
        if (this.entity == null) {
            super.setTitleResources(R.string.idiot_pie_title, R.string.idiot_pie_title_sharing);
        } else {
            super.setTitleResources(R.string.idiot_pie_title_scid, R.string.idiot_pie_title_sharing_scid);
        }

        // The rows read countInfos at indexes 0 to 4, so it needs at least five entries.
        this.bindKeyRow(0, keyImage1, this.countText1);
        this.bindKeyRow(1, this.keyImage2, this.countText2);
        this.bindKeyRow(2, this.keyImage3, this.countText3);
        this.bindKeyRow(3, this.keyImage4, this.countText4);
        this.bindKeyRow(4, this.keyImage5, this.countText5);
        // The total is cut down to an int for display.
        this.totalCountText.setText(String.valueOf((int) this.data.total));
        // The footer is chosen from the calls' share of the total. Example: 70 calls out of 100
        // gives 0.7, which is above 0.6 and picks the call-heavy message. 30 out of 100 gives 0.3,
        // below 0.4, which picks the text-heavy message, and 50 out of 100 falls in the middle
        // band. A zero total, or zero calls, gives the no-communication message.
        float ratio = 0.0F;
        if (this.data.total > 0.0F) {
            ratio = this.data.callTotal / this.data.total;
        }

        if (ratio == 0.0F) {
            this.footerText.setText(R.string.stats_no_communication);
        } else {
            if (ratio > 0.6F) {
                this.footerText.setText(global ? R.string.call_any_anytime : R.string.classic_phone);
                return;
            }

            if (ratio < 0.4F) {
                this.footerText.setText(global ? R.string.i_type : R.string.who_has_4_thumbs);
            } else {
                this.footerText.setText(global ? R.string.text_or_talk : R.string.text_talk_in_harmony);
            }
        }
    }

    /**
     * With an entity, the share text is formatted with that scid's display name. Without one, it
     * falls back to the sharing string set through setTitleResources.
     */
    @Override
    protected final String getShareText() {
        return this.entity == null ? super.getShareText() : getDataManager().formatString(R.string.how_i_communicate_with_format, new Object[]{this.entity.getDisplayName()});
    }

    private void bindKeyRow(int countIndex, ImageView imageView, TextView textView) {
        IdiotPieCountInfo countInfo = (IdiotPieCountInfo) this.data.countInfos.get(countIndex);
        imageView.setImageResource(countInfo.iconRes);
        textView.setTextColor(getDataManager().getColor(countInfo.colorRes));
        // Counts above 999 are shown in thousands, rounded down by the int cast. Example: 1999
        // becomes 1 in the k format, while 999 is printed as it is.
        if (countInfo.count > 999.0F) {
            textView.setText(getDataManager().formatString(R.string.k_items_format, new Object[]{(int) (countInfo.count / 1000.0F)}));
        } else {
            textView.setText(String.valueOf((int) countInfo.count));
        }

    }
}
