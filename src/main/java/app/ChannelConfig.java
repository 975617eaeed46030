/*
 * Creates Android notification channels and their group, and returns a ChannelConfig holding the
 * resulting ids and names. A ChannelBuilder comes from builderFor or defaultBuilder and is given a
 * ChannelType. Then build or buildWithImportance resolves the display names from string resources,
 * registers the group and channel with NotificationManager and wraps the values. Below Android O
 * nothing is registered, but a config is still returned.
 */
package app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tortemex.news2.R;
import com.tortemex.news2.util.ObjectUtils;

/**
 * Notification Channel Group Config
 */

public class ChannelConfig {

    private String groupId;
    private String groupName;
    private String channelId;
    private String channelName;

    public static ChannelBuilder defaultBuilder() {
        return builderFor(ChannelGroupType.NORMAL);
    }

    public static ChannelBuilder builderFor(ChannelGroupType groupType) {
        return new ChannelBuilder(groupType);
    }

    /**
     * Each constant pairs the channel id given to NotificationChannel with the string resource for
     * its visible name; that id is what getChannelId later returns.
     */
    public enum ChannelType {
        PUSH("push", R.string.notification_channel_push),
        DOWNLOAD("download", R.string.notification_channel_download),
        AUDIO_STATUS_BAR("fm", R.string.notification_channel_audio),
        PERSONAL_NOTICE("notice", R.string.notification_channel_notice);

        private String id;
        private int nameRes;

        ChannelType(String id, int nameRes) {
            this.id = id;
            this.nameRes = nameRes;
        }
    }

    public enum ChannelGroupType {
        NORMAL("normal", R.string.notification_group_name);

        private String id;
        private int nameRes;

        ChannelGroupType(String id, int nameRes) {
            this.id = id;
            this.nameRes = nameRes;
        }
    }

    public String getChannelId() {
        return this.channelId;
    }

    /**
     * Private, so instances come only from buildWithImportance, after the channel has been
     * created.
     */
    private ChannelConfig(String groupId, String groupName, String channelId, String channelName) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public static final class ChannelBuilder {
        private ChannelGroupType group;
        private ChannelType channelType;
        private String groupName;
        private String channelName;

        private ChannelBuilder(ChannelGroupType group) {
            this.group = group;
        }

        /**
         * Needs channelType and channelName set, which buildWithImportance does first; the group
         * is created before the channel so setGroup names a group the manager already holds.
         */
        private void createChannel(@NonNull Context context, int importance) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    NotificationChannel channel = new NotificationChannel(channelType.id, channelName, importance);
                    channel.setLightColor(Color.GREEN);
                    // Private visibility hides the notification's content on a secure lock screen.
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    if (this.group != null) {
                        NotificationChannelGroup channelGroup = new NotificationChannelGroup(this.group.id, groupName);
                        manager.createNotificationChannelGroup(channelGroup);
                        channel.setGroup(channelGroup.getId());
                    }
                    manager.createNotificationChannel(channel);
                }
            }
        }

        public ChannelBuilder setChannelType(ChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        public ChannelConfig build(@NonNull Context context) {
            return buildWithImportance(context, NotificationManager.IMPORTANCE_DEFAULT);
        }

        /**
         * Names are resolved through the given context at build time, so they follow its current
         * locale; build passes IMPORTANCE_DEFAULT.
         */
        public ChannelConfig buildWithImportance(@NonNull Context context, int importanceLevel) {
            ObjectUtils.requireNonNull(context);
            // The channel type is checked here because createChannel and the returned config both
            // read it.
            ObjectUtils.requireNonNull(this.channelType);
            if (this.group != null) {
                groupName = context.getString(this.group.nameRes);
            }
            channelName = context.getString(channelType.nameRes);
            createChannel(context, importanceLevel);
            return new ChannelConfig(this.group.id, this.groupName, this.channelType.id, this.channelName);
        }
    }

}
