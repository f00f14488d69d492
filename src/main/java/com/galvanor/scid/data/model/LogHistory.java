package com.galvanor.scid.data.model;

import com.galvanor.scid.data.LogItem;

import java.util.ArrayList;

/** A caller's calls and texts (tblLog), newest first. */
public class LogHistory {
    public ArrayList<LogItem> items = new ArrayList<>();
}
