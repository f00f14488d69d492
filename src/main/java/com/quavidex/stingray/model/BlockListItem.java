package com.quavidex.stingray.model;

import java.util.AbstractCollection;

/**
 * One row of the block list: the rule's type (whole number or prefix), its number, the names of
 * the callers it matched and the first of those callers.
 */
public final class BlockListItem {
    private final String type;
    private final String number;
    private final AbstractCollection<String> callerInfos;
    private final CallerInfo firstCallerInfo;

    public BlockListItem(String type, String number, AbstractCollection<String> callerInfos, CallerInfo firstCallerInfo) {
        this.type = type;
        this.number = number;
        this.callerInfos = callerInfos;
        this.firstCallerInfo = firstCallerInfo;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public AbstractCollection<String> getCallerInfos() {
        return callerInfos;
    }

    public CallerInfo getFirstCallerInfo() {
        return firstCallerInfo;
    }
}
