/*
 * Base View that gives custom views static shortcuts to the application singleton and to its data
 * and UI managers. getDataManager and dm return the same object, and every shortcut reads
 * ScidApp.getInstance() at call time rather than caching it.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.UiManager;

public abstract class ScidCustomView extends View {

	public ScidCustomView(Context context) {
		super(context);
	}

	public ScidCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScidCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected static DataManager getDataManager() {
		return ScidApp.getInstance().getDataManager();
	}

	protected static DataManager dm() {
		return ScidApp.getInstance().getDataManager();
	}

	protected static UiManager ui() {
		return ScidApp.getInstance().getUiManager();
	}

	protected static ScidApp scid() {
		return ScidApp.getInstance();
	}
}
