/*
 * Gson model of one chat message: id, creation time, sending participant, a type string, text
 * content and optional image parameters read from the params key. The nested ImageParams holds the
 * image's color string and its width and height from the image_* fields.
 */
package com.gardeno.android.app.core.network;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Message {

    private long id;

    @SerializedName("date_created")
    private long createTime;

    @SerializedName("participant_id")
    private long participantId;

    /**
     * Kept as the raw string from the payload; its values are not checked here.
     */
    private String type;

    private String content;

    @SerializedName("params")
    private ImageParams image;

    public final long getId() {
        return id;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final long getParticipantId() {
        return participantId;
    }

    public final String getType() {
        return type;
    }

    public final String getContent() {
        return content;
    }

    public final ImageParams getImage() {
        return image;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImage(ImageParams image) {
        this.image = image;
    }

    public static final class ImageParams {

        @SerializedName("image_color")
        private String color = "";

        /**
         * Width and height stay 0 when the payload omits them.
         */
        @SerializedName("image_width")
        private int width;

        @SerializedName("image_height")
        private int height;

        public final String getColor() {
            return color;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }

        public final void setColor(String color) {
            Intrinsics.checkParameterIsNotNull(color, "<set-?>");
            this.color = color;
        }

        public final void setWidth(int width) {
            this.width = width;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

    }

}
