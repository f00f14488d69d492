package model;

/**
 * One SMS row: id, date in epoch milliseconds, the formatted address and the SMS type. Built only
 * through Builder.
 */
public final class SmsItem {
    private final int id;
    private final long date;
    private final String address;
    private final int type;

    private SmsItem(Builder builder) {
        this.id = builder.id;
        this.date = builder.date;
        this.address = builder.address;
        this.type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getId() {
        return id;
    }

    public long getTimestamp() {
        return date;
    }

    public String getNumber() {
        return address;
    }

    public int getSmsType() {
        return type;
    }

    public static final class Builder {
        private int id;
        private long date;
        private String address;
        private int type;

        private Builder() {
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setDate(long date) {
            this.date = date;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public SmsItem build() {
            return new SmsItem(this);
        }
    }
}
