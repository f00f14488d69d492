package app.model.calllog;

/**
 * One row of the platform call log: id, number, call type, date in epoch milliseconds and
 * duration in seconds. Built only through Builder.
 */
public final class CallLogRow {
    private final int id;
    private final String number;
    private final int type;
    private final long date;
    private final int duration;

    private CallLogRow(Builder builder) {
        this.id = builder.id;
        this.number = builder.number;
        this.type = builder.type;
        this.date = builder.date;
        this.duration = builder.duration;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    /** The call log type, as getType. */
    public int getCallType() {
        return type;
    }

    /** The call's direction by its call log type, as its name (OUTGOING or INCOMING). */
    public String getDirection() {
        return com.quavidex.stingray.util.CallerIdUtil.toCallDirection(type).name();
    }

    public long getDate() {
        return date;
    }

    /** The call date, as getDate. */
    public long getTimestamp() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public static final class Builder {
        private int id;
        private String number;
        private int type;
        private long date;
        private int duration;

        private Builder() {
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDate(long date) {
            this.date = date;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public CallLogRow build() {
            return new CallLogRow(this);
        }
    }
}
