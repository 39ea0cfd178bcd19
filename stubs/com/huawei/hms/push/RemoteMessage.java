// Stand-in for Huawei HMS push's RemoteMessage (not served): a pushed message, its data and notification part.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final Notification notification;

    /** notification 为 null 表示纯数据消息 */
    public RemoteMessage(String data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** 消息的通知部分 */
    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        public Notification(String title, String body, String channelId) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
