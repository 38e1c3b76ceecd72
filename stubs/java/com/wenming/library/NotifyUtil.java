// Stand-in for NotifyUtil of com.wenming.library (a notification helper, not served by any
// registry). It posts through the platform NotificationManager with NotificationCompat.
package com.wenming.library;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotifyUtil {

    private final Context context;
    private final int notifyId;
    private final String channelId;

    /**
     * @param notifyId  id the notification is posted under; a later post with the same id replaces it
     * @param channelId notification channel used on Android 8 and later
     */
    public NotifyUtil(Context context, int notifyId, String channelId) {
        this.context = context;
        this.notifyId = notifyId;
        this.channelId = channelId;
    }

    /**
     * Posts a one-line notification that opens pendingIntent when tapped and then goes away.
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker,
                                       String title, String content, boolean sound, boolean vibrate, boolean lights) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        // Some platform versions refuse a vibrating notification from an app without VIBRATE.
        if (vibrate && context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setDefaults(defaults)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }
}
