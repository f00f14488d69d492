package com.quavidex.api.data.dto.report;

import com.google.gson.annotations.SerializedName;

/**
 * One user report on a number: when it was made (ISO-8601), its category and the comment with
 * the language it is written in.
 */
public class SpamReportGetDTO {
    @SerializedName("phone")
    private String phone;

    @SerializedName("timestamp")
    private String timeStamp;

    @SerializedName("categoryId")
    private Integer categoryId;

    @SerializedName("comment")
    private CommentDTO commentDTO;

    public String getPhone() {
        return phone;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public CommentDTO getCommentDTO() {
        return commentDTO;
    }

    public static class CommentDTO {
        @SerializedName("comment")
        private String comment;

        @SerializedName("languageTag")
        private String languageTag;

        public String getComment() {
            return comment;
        }

        public String getLanguageTag() {
            return languageTag;
        }
    }
}
