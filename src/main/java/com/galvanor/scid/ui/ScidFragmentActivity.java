package com.galvanor.scid.ui;

/** Base of the older screens that hold fragments: a ScidActivity (an androidx FragmentActivity). */
public abstract class ScidFragmentActivity extends ScidActivity {
}
