/*
 * Receives push-service callbacks for this app. A refreshed registration token is forwarded to the
 * game server over the current socket client. An incoming message that has a notification payload
 * is turned into a system notification. Before the notification is built, its optional image is
 * downloaded and used as the large icon. Tapping the notification opens MainActivity.
 */
package org.tallevex.fenlelia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import app.main.TokenSender
import app.messages.AuthManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Log.d(TAG, "!!!!!!! Refreshed token")

        // The token is forwarded on every refresh, so the server always holds the latest one.
        sendRegistrationTokenToServer(token)
    }

    // Sends the new token to the game server over the socket connection.
    private fun sendRegistrationTokenToServer(token: String) {
        Log.d(TAG, "sendRegistrationTokenToServer()")
        // If no game client exists, the safe call skips the emit and this token is not sent. A
        // TokenSender built from the same token is passed as the last emit argument.
        AuthManager.getInstance().gameClient?.emit("NEW_TOKEN", token, TokenSender(token))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.from)

        Log.d(TAG, "Message data payload: " + remoteMessage.data)

        Log.d(TAG, "Short lived task is done.")
        // Check if message contains a notification payload.
        val notification = remoteMessage.notification
        // Messages that carry only a data payload are logged and produce no notification.
        if (notification != null) {
            Log.d(
                TAG, "Message Notification Body: " + notification.body + " " + notification
                    .title
            )

            val imageUri = if (notification.imageUrl != null) Uri.parse(
                notification.imageUrl.toString()
            ) else null

            // bmp stays null when the download fails. With no image URL, the string "null" is not
            // a valid URL and the catch is reached. The notification then has no large icon.
            var bmp: Bitmap? = null
            try {
                val url = URL(imageUri.toString())
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.getInputStream()
                // use closes the stream even if decoding throws.
                bmp = input.use { BitmapFactory.decodeStream(it) }
                connection.disconnect()
            } catch (e: Exception) {
                // Log exception
                e.printStackTrace()
            }

            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri: Uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder: Notification.Builder =
                Notification.Builder(this, channelId).apply {
                    setSmallIcon(R.drawable.fenlelia_icon_512)
                    setContentTitle(notification.title)
                    setContentText(notification.body)
                    setLargeIcon(bmp)
                    setAutoCancel(true)
                    setSound(defaultSoundUri)
                    setContentIntent(pendingIntent)
                }
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel: NotificationChannel = NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // A fixed id of 0 means each new notification replaces the previous one instead of
            // adding another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }

    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
