package com.quavidex.stingray.model;

/**
 * How a blocked caller is rated (spam, fraud, ...) and the category label shown for it.
 */
public final class SpamCategory {
    private final ReputationType type;
    private final String label;

    public SpamCategory(ReputationType type, String label) {
        this.type = type;
        this.label = label;
    }

    public ReputationType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
