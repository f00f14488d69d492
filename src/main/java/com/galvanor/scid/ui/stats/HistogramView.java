/*
 * Inflates histogram_view into itself, binds the subtitle TextViews and the Histogram, and fills
 * them from a HistogramData. setData is the entry point. It stores the data and an optional
 * SlimCidEntity, tags the usage as global or per-contact, and repopulates. Whether the entity is
 * null decides between the "my" and "our" variants of the title, sharing title, message and link.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galvanor.scid.ui.stats.InfographicView;
import com.galvanor.scid.R;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.stats.HistogramData;

public class HistogramView extends InfographicView  {

  protected Histogram mHistogram;
  protected TextView mTxtSubtitle1;
  private TextView mTxtSubtitle2;
  private TextView mTxtSubtitleData1;
  protected TextView mTxtSubtitleData2;

  protected HistogramData mData;
  protected SlimCidEntity mSlimEntity;

  public HistogramView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }

  public HistogramView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public HistogramView(Context context) {
    super(context);
  }

  /**
   * The localised heading and the inherited mSharingMsg are joined by a blank line.
   */
  protected String getSharingMsg() {
    String msg =mSlimEntity == null ? dm().gs(R.string.message_my_best_time) + "\n\n" + mSharingMsg :
      dm().gs(R.string.message_our_best_time) + "\n\n" + mSharingMsg;
    return msg;
  }

  protected String getSharingLink() {
    return mSlimEntity == null ? dm().gs(R.string.scid_share_my_link) : dm().gs(R.string.scid_share_our_link);
  }

  protected String getSharingTitle() {
    return mSlimEntity == null ? dm().gs(R.string.title_my_best_time) : dm().gs(R.string.title_our_best_time);
  }

  protected void attach() throws Exception {
    super.attach();
    mTxtSubtitle1 = (TextView) findViewById(R.id.txtSubtitle1);
    mTxtSubtitleData1 = (TextView) findViewById(R.id.txtSubtitleData1);
    mTxtSubtitle2 = (TextView) findViewById(R.id.txtSubtitle2);
    mTxtSubtitleData2 = (TextView) findViewById(R.id.txtSubtitleData2);
    mHistogram = (Histogram) findViewById(R.id.calls_text_histogram);
  }

  /**
   * Relies on attach having bound the child views and on setData having set mData. A null subtitle
   * array leaves that TextView's earlier text in place. Otherwise its strings are concatenated
   * with no separator.
   */
  protected void populate() {
    if (mSlimEntity == null) {
      setTitle(mData.getResIdTitle(), mData.getResIdSharingTitle());
    } else {
      setTitle(mData.getResIdTitleScid(), mData.getResIdSharingTitleScid());
    }

    mTxtSubtitle1.setText(mData.getResIdSubtitle1());
    mTxtSubtitle1.setCompoundDrawablesWithIntrinsicBounds(mData.getResIdKey1Lagend(), 0 , 0, 0);

    StringBuilder model = new StringBuilder(32);
    String[] subTitles = mData.getSubtitleData1();
    if (mData.getSubtitleData1() != null) {
      for(String str: subTitles) {
        model.append(str);
      }
      mTxtSubtitleData1.setText(model);
    }


    mTxtSubtitle2.setText(mData.getResIdSubtitle2());
    mTxtSubtitle2.setCompoundDrawablesWithIntrinsicBounds(mData.getResIdKey2Lagend(),0, 0, 0);
    model = new StringBuilder(32);
    subTitles = mData.getSubtitleData2();
    if (mData.getSubtitleData2() != null) {
      for(String str: subTitles) {
        model.append(str);
      }
      mTxtSubtitleData2.setText(model);
    }
    // Passes colour resource ids, which Histogram resolves before invalidating itself.
    mHistogram.setBoxParams(mData.getResIdKey1Color(), mData.getResIdKey2Color(), mData.data1, mData.data2);
  }

  @Override
  protected void inflateMergeView(Context context) {
    LayoutInflater i = LayoutInflater.from(context);
    // With attachToRoot true, the inflated children are added directly to this view, where attach
    // finds them by id.
    i.inflate(R.layout.histogram_view, this, true);
  }

  public void setData(HistogramData data, SlimCidEntity scidEntity, boolean bGlobal) {
    mData = data;
    mSlimEntity = scidEntity;
    setUsageId(bGlobal ? "ig_sh_h_g" : "ig_sh_h");
    populate();
  }
}
