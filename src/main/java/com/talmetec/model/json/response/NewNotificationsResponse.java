/*
 * Carries three message lists from one reply, CSMessage, broadcastMessage and speciaMessage, plus
 * the notification time. Each list has its own bean type. The broadcast and CS beans each have
 * exactly one setter, for their clicked flag, so code can change that flag on the held object
 * while every other field keeps the value the reply gave. The specia bean has no setters at all.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getNewNotifications (JsonCtmService).
 */
public class NewNotificationsResponse extends BaseResponse {
    /**
     * Has no setter, like every field here, so only the reply parser fills it. The field keeps its
     * upper-case CS spelling, and getCSMessage returns it.
     */
    private List<CSMessageBean> CSMessage;
    private List<BroadcastMessageBean> broadcastMessage;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a date.
     */
    private String notificationTime;
    private List<SpeciaMessageBean> speciaMessage;

    public String getNotificationTime() {
        return notificationTime;
    }

    public List<SpeciaMessageBean> getSpeciaMessage() {
        return speciaMessage;
    }

    public List<BroadcastMessageBean> getBroadcastMessage() {
        return broadcastMessage;
    }

    public List<CSMessageBean> getCSMessage() {
        return CSMessage;
    }

    public static class BroadcastMessageBean {
        /**
         * A boxed Boolean, so it is null when the reply omits it. Test it with
         * Boolean.TRUE.equals(getClicked()), because unboxing a null throws NullPointerException.
         */
        private Boolean clicked;
        private String expiredTime;
        private Long id;
        private String messageId;
        private String picture;
        private String releaseTime;
        private String text;
        private String url;

        public Long getId() {
            return id;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public Boolean getClicked() {
            return clicked;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getPicture() {
            return picture;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes only this field of this object; the list and the other fields are left as the
         * reply gave them.
         */
        public void setClicked(Boolean clicked) {
            this.clicked = clicked;
        }
    }

    public static class CSMessageBean {
        private String businessReferenceId;
        /**
         * Spelled cliked here, unlike clicked in the broadcast bean, so the accessors are
         * getCliked and setCliked. It is also a boxed Boolean that may be null.
         */
        private Boolean cliked;
        private String createTime;
        private Long id;
        private String messageId;
        private String text;
        private String title;
        private String type;

        public Long getId() {
            return id;
        }

        public String getBusinessReferenceId() {
            return businessReferenceId;
        }

        public Boolean getCliked() {
            return cliked;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getText() {
            return text;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setCliked(Boolean cliked) {
            this.cliked = cliked;
        }
    }

    /**
     * Has the same fields as the broadcast bean minus the clicked flag, and no setter, so these
     * messages carry no state the app can change.
     */
    public static class SpeciaMessageBean {
        private String expiredTime;
        private Long id;
        private String messageId;
        private String picture;
        private String releaseTime;
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public Long getId() {
            return id;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getPicture() {
            return picture;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
