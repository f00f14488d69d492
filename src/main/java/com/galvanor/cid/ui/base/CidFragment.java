package com.galvanor.cid.ui.base;

import com.galvanor.scid.ui.ScidFragment;

/** Base of the cid screens' fragments: the scid fragment's steps and managers. */
public abstract class CidFragment extends ScidFragment {
}
