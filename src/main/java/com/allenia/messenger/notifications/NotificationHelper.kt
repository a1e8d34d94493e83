/*
 * Builds and posts the messenger's Android notifications: the channels, a low-priority connection
 * notice, an incoming-call alert with answer and decline, per-chat conversation notifications with
 * inline reply and mark-read, and download-complete notices. The only shared state is
 * chatHistories, a concurrent map from chat id to that chat's last six messages.
 * showMessageNotification appends to it and rebuilds the whole conversation from it, the cancel
 * methods remove entries, and its size decides whether a group summary is posted. Every show
 * method first calls ensureChannels, then canPostNotifications, and returns silently when posting
 * is not allowed. Taps and actions go through PendingIntents to MainActivity or
 * NotificationActionReceiver, with extras naming the chat, call or message.
 */
package com.allenia.messenger.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder.limitCharSequenceLength
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.allenia.messenger.AppResources
import com.allenia.messenger.MainActivity
import com.allenia.messenger.service.NotificationActionReceiver
import com.allenia.messenger.storage.SessionStore.INSTANCE as SessionStore
import java.util.concurrent.ConcurrentHashMap

object NotificationHelper {

    /**
     * One received message as kept in a chat's history; the display name is resolved only when the
     * conversation is rebuilt, so a blank senderName is stored as is.
     */
    data class MessageBubble(
        val senderId: String,
        val senderName: String,
        val text: String,
        val timestampMs: Long
    )

    /**
     * Keyed by chat id; each list holds at most six bubbles, oldest first. The map is concurrent,
     * but reads and writes of a list synchronize on the list itself. Its size is the number of
     * chats that currently have a live notification, and the summary text counts with it.
     */
    private val chatHistories = ConcurrentHashMap<String, MutableList<MessageBubble>>()

    const val CHANNEL_MESSAGES = "vektor_messages"
    const val CHANNEL_CALLS = "vektor_calls"
    const val CHANNEL_CONNECTION = "vektor_connection"
    const val CHANNEL_DOWNLOADS = "vektor_downloads"
    const val SERVICE_NOTIFICATION_ID = 1001
    const val CALL_NOTIFICATION_ID = 1002
    const val KEY_TEXT_REPLY = "key_vektor_direct_reply"

    private const val GROUP_KEY_MESSAGES = "com.allenia.messenger.MESSAGES"
    private const val SUMMARY_NOTIFICATION_ID = 1003

    /**
     * PendingIntent.FLAG_MUTABLE only exists from Android 12 (API 31), so older releases add
     * nothing beyond FLAG_UPDATE_CURRENT.
     */
    private fun mutablePendingIntentFlags(): Int =
        PendingIntent.FLAG_UPDATE_CURRENT or
            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            })

    /**
     * FLAG_IMMUTABLE exists from API 23, so below that only FLAG_UPDATE_CURRENT is set.
     * UPDATE_CURRENT makes a repeat request with the same request code replace the extras of the
     * earlier PendingIntent.
     */
    private fun immutablePendingIntentFlags(): Int =
        PendingIntent.FLAG_UPDATE_CURRENT or
            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            })

    // ──────────────────────────────────────────────────────────────────────────
    // Channel setup
    // ──────────────────────────────────────────────────────────────────────────

    fun ensureChannels(context: Context) {
        // Creating a channel whose id already exists does not reset the sound, vibration or
        // importance the user may have changed, so calling this before every post is harmless. The
        // ids passed below are the literal values of the CHANNEL_* constants, and the two must
        // stay equal.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val msgSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val msgAttrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val messagesChannel = NotificationChannel(
            "vektor_messages",
            "Сообщения",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Уведомления о новых сообщениях Vektor"
            enableVibration(true)
            // Pattern in milliseconds: start at once, vibrate 180, pause 90, vibrate 180, giving
            // two short pulses.
            vibrationPattern = longArrayOf(0, 180, 90, 180)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(msgSound, msgAttrs)
        }

        val callSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        val callAttrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val callsChannel = NotificationChannel(
            "vektor_calls",
            "Входящие звонки",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Уведомления о входящих аудио- и видеозвонках"
            enableVibration(true)
            // Three 600 ms pulses separated by 400 ms pauses, a longer ring-like rhythm than the
            // message channel uses.
            vibrationPattern = longArrayOf(0, 600, 400, 600, 400, 600)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(callSound, callAttrs)
        }

        // IMPORTANCE_MIN with no sound or badge keeps the persistent connection notice out of the
        // way.
        val connectionChannel = NotificationChannel(
            "vektor_connection",
            "Фоновое подключение",
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            description = "Поддержание связи с сервером Vektor при заблокированном экране"
            setShowBadge(false)
            enableVibration(false)
            setSound(null, null)
        }

        val downloadsChannel = NotificationChannel(
            "vektor_downloads",
            "Загрузки",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Скачанные файлы и вложения Vektor"
            setShowBadge(false)
        }

        nm.createNotificationChannel(messagesChannel)
        nm.createNotificationChannel(callsChannel)
        nm.createNotificationChannel(connectionChannel)
        nm.createNotificationChannel(downloadsChannel)
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Service
    // ──────────────────────────────────────────────────────────────────────────

    fun buildServiceNotification(context: Context, statusText: String): Notification {
        // Builds the notice but does not post it or check permission; the caller decides where the
        // Notification goes. Request code 10 keeps this open intent apart from the other
        // MainActivity PendingIntents.
        ensureChannels(context)
        val openIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingOpen = PendingIntent.getActivity(context, 10, openIntent, immutablePendingIntentFlags())
        val builder = NotificationCompat.Builder(context, CHANNEL_CONNECTION).apply {
            t.icon = AppResources.drawable.ic_notification
            mContentTitle = limitCharSequenceLength("Vektor")
            mContentText = limitCharSequenceLength(statusText)
            g = pendingOpen
            // ongoing
            d(2, true)
            u = true
            n = Notification.CATEGORY_SERVICE
            i = Notification.PRIORITY_MIN
        }
        return builder.build()
    }

    fun canPostNotifications(context: Context): Boolean {
        // API 33 added the POST_NOTIFICATIONS runtime permission. Even when it is granted, or on
        // older releases, the user can still switch notifications off for the app, which the
        // second check catches.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            val granted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) return false
        }
        return NotificationManagerCompat.areNotificationsEnabled(
            NotificationManagerCompat.from(context).mNotificationManager
        )
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Cancel
    // ──────────────────────────────────────────────────────────────────────────

    fun cancelAll(context: Context) {
        // History is cleared first, so the next message after a full cancel starts a fresh
        // conversation even if a cancel below fails.
        chatHistories.clear()
        runCatching {
            val poster = NotificationManagerCompat.from(context)
            poster.cancel(CALL_NOTIFICATION_ID)
            poster.cancel(SUMMARY_NOTIFICATION_ID)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Everything the app has active is cancelled except the connection notice. Failures
            // inside the block, such as a missing service, are swallowed by runCatching.
            for (sbn in nm.activeNotifications) {
                if (sbn.id != SERVICE_NOTIFICATION_ID) {
                    poster.cancel(sbn.id)
                }
            }
        }
    }

    fun cancelChatNotification(context: Context, chatId: String) {
        // The summary is cancelled only once no chat keeps a history, since the remaining chats
        // still belong to the group.
        chatHistories.remove(chatId)
        runCatching {
            val poster = NotificationManagerCompat.from(context)
            poster.cancel(chatNotificationId(chatId))
            if (chatHistories.isEmpty()) {
                poster.cancel(SUMMARY_NOTIFICATION_ID)
            }
        }
    }

    fun cancelIncomingCallNotification(context: Context) {
        runCatching {
            NotificationManagerCompat.from(context).cancel(CALL_NOTIFICATION_ID)
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Incoming call notification
    // ──────────────────────────────────────────────────────────────────────────

    fun showIncomingCallNotification(
        context: Context,
        callId: String,
        chatId: String,
        callerName: String,
        mode: String
    ) {
        ensureChannels(context)
        if (!canPostNotifications(context)) return

        // Any mode other than "video" or "conference" is labelled as an audio call.
        val callLabel = when (mode) {
            "video" -> "Входящий видеозвонок"
            "conference" -> "Групповая конференция"
            else -> "Входящий аудиозвонок"
        }
        val openIntent = Intent(context, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra_open_chat_id", chatId)
            putExtra("extra_call_id", callId)
        }
        // Request codes 301 and 302 both target MainActivity with no action, so the distinct codes
        // keep the open and accept PendingIntents from being merged into one. The fixed codes also
        // mean a newer call replaces the extras of the previous one.
        val pendingOpen = PendingIntent.getActivity(context, 301, openIntent, immutablePendingIntentFlags())

        // "conference" has no accept action of its own and is answered as audio.
        val acceptAction = when (mode) {
            "video" -> "accept_video"
            else -> "accept_audio"
        }
        val acceptIntent = Intent(context, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra_open_chat_id", chatId)
            putExtra("extra_call_id", callId)
            putExtra("extra_call_action", acceptAction)
        }
        val pendingAccept = PendingIntent.getActivity(context, 302, acceptIntent, immutablePendingIntentFlags())

        val declineIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            action = "com.allenia.messenger.notif.ACTION_DECLINE_CALL"
            putExtra("extra_call_id", callId)
        }
        val pendingDecline = PendingIntent.getBroadcast(context, 303, declineIntent, immutablePendingIntentFlags())

        val builder = NotificationCompat.Builder(context, CHANNEL_CALLS).apply {
            t.icon = AppResources.drawable.ic_notification
            p = 0xFF10B981.toInt()
            // A blank caller name falls back to the app name as the title.
            mContentTitle = limitCharSequenceLength(if (callerName.isBlank()) "Vektor" else callerName)
            mContentText = limitCharSequenceLength(callLabel)
            n = Notification.CATEGORY_CALL
            i = Notification.PRIORITY_MAX
            q = Notification.VISIBILITY_PUBLIC
            // ongoing, not auto-cancelled
            d(2, true)
            d(16, false)
            g = pendingOpen
            // full-screen intent with high priority
            h = pendingOpen
            d(128, true)
            a("Ответить", pendingAccept)
            a("Отклонить", pendingDecline)
        }.build()

        // The fixed CALL_NOTIFICATION_ID means only one incoming-call notification exists at a
        // time; a new call replaces it.
        runCatching {
            NotificationManagerCompat.from(context).notify(CALL_NOTIFICATION_ID, builder)
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Message notification
    // ──────────────────────────────────────────────────────────────────────────

    fun showMessageNotification(
        context: Context,
        chatId: String,
        chatTitle: String,
        isGroup: Boolean,
        messageId: String,
        senderId: String,
        senderName: String,
        messageText: String,
        timestampMs: Long = System.currentTimeMillis()
    ) {
        ensureChannels(context)
        if (!canPostNotifications(context)) return

        // HTML is reduced to plain text, and an empty or whitespace-only result is replaced by a
        // generic placeholder so the row is never blank.
        val safeText = stripHtml(messageText).ifBlank { "Новое сообщение" }

        // createChatHistory ignores its argument and returns an empty list, so a chat's first
        // message starts a new history.
        val history = chatHistories.computeIfAbsent(chatId, ::createChatHistory)
        synchronized(history) {
            history.add(MessageBubble(senderId, senderName, safeText, timestampMs))
            // Trimming from the front keeps the six newest bubbles: adding a seventh message
            // removes the first one received.
            while (history.size > 6) history.removeAt(0)
        }

        val currentUserName = SessionStore.getUserName(context)
        // With no stored user id, "me" is used as the local person's key.
        val currentUserId = SessionStore.getUserId(context) ?: "me"

        val currentUserPerson = Person().apply {
            a = currentUserName
            b = null
            c = null
            d = currentUserId
            e = false
            f = false
        }

        val messagingStyle = NotificationCompat.MessagingStyle()
        messagingStyle.b = ArrayList()
        messagingStyle.c = ArrayList()
        // If the session's user name is null or empty, this throws before anything is posted. The
        // throw is outside any runCatching, so it reaches the caller.
        if (TextUtils.isEmpty(currentUserPerson.a)) {
            throw IllegalArgumentException("User's name must not be empty.")
        }
        messagingStyle.d = currentUserPerson
        messagingStyle.f = isGroup
        if (isGroup && chatTitle.isNotBlank()) {
            messagingStyle.e = chatTitle
        }

        synchronized(history) {
            for (bubble in history) {
                // A bubble without a sender name is shown under the chat title, or under a generic
                // label when the title is blank too.
                val displayName = if (bubble.senderName.isBlank()) {
                    if (chatTitle.isBlank()) "Собеседник" else chatTitle
                } else {
                    bubble.senderName
                }
                val senderPerson = Person().apply {
                    a = displayName
                    b = null
                    c = null
                    d = bubble.senderId
                    e = false
                    f = false
                }
                val msg = NotificationCompat.MessagingStyle.Message(bubble.text, bubble.timestampMs, senderPerson)
                messagingStyle.b.add(msg)
                if (messagingStyle.b.size > 25) {
                    messagingStyle.b.removeAt(0)
                }
            }
        }

        // The id is the low 16 bits of the chat id's hash plus 10 000, so it lies in 10 000..75
        // 535. The same chat therefore always updates its own notification instead of adding a new
        // one.
        val srId = chatNotificationId(chatId)

        // Tap the notification → open the full chat
        val openIntent = Intent(context, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_open_chat_id", chatId)
        }
        val pendingOpen = PendingIntent.getActivity(
            context, srId, openIntent, immutablePendingIntentFlags()
        )

        // ── Inline reply action ───────────────────────────────────────────────
        val remoteInput = RemoteInput(KEY_TEXT_REPLY, "Ответ", Bundle(), HashSet<String>())

        // The chat title and group flag travel with the reply so the receiver can act without
        // looking the chat up again.
        val replyIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            action = "com.allenia.messenger.notif.ACTION_REPLY"
            putExtra("extra_chat_id", chatId)
            putExtra("extra_chat_title", chatTitle)
            putExtra("extra_is_group", isGroup)
        }
        // mutableFlags required: Android fills in RemoteInput results on the broadcast
        val replyPendingIntent = PendingIntent.getBroadcast(
            context, 100_000 + srId, replyIntent, mutablePendingIntentFlags()
        )

        // A zero resource id yields no icon for the reply action rather than an invalid one.
        val icon = if (AppResources.drawable.ic_notification != 0)
            IconCompat.createWithResource("", AppResources.drawable.ic_notification) else null
        val replyAction = NotificationCompat.Action(icon, limitCharSequenceLength("Ответить"), replyPendingIntent, Bundle(), arrayOf(remoteInput), null)

        // ── Mark-as-read action (always present) ──────────────────────────────
        val markReadIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            action = "com.allenia.messenger.notif.ACTION_MARK_READ"
            putExtra("extra_chat_id", chatId)
            // Only the newest message id is sent, since each post rebuilds the PendingIntent with
            // the latest value.
            putExtra("extra_message_id", messageId)
        }
        val markReadPendingIntent = PendingIntent.getBroadcast(
            context, 200_000 + srId, markReadIntent, immutablePendingIntentFlags()
        )

        // ── Build notification ────────────────────────────────────────────────
        val builder = NotificationCompat.Builder(context, CHANNEL_MESSAGES).apply {
            t.icon = AppResources.drawable.ic_notification
            p = 0xFF1D6FD8.toInt()
            e(messagingStyle)
            g = pendingOpen
            // auto-cancel
            d(16, true)
            n = Notification.CATEGORY_MESSAGE
            i = Notification.PRIORITY_HIGH
            t.defaults = Notification.DEFAULT_ALL
            t.flags = t.flags or Notification.FLAG_SHOW_LIGHTS
            l = GROUP_KEY_MESSAGES
            b.add(replyAction)
            a("Прочитано", markReadPendingIntent)
        }

        val poster = NotificationManagerCompat.from(context)
        runCatching {
            poster.notify(srId, builder.build())

            // The summary appears only when at least two chats have histories; for example, three
            // chats give "Новые сообщения в 3 чатах". If the chat notify throws, runCatching also
            // skips the summary.
            val activeChatCount = chatHistories.size
            if (activeChatCount > 1) {
                val summary = NotificationCompat.Builder(context, CHANNEL_MESSAGES).apply {
                    t.icon = AppResources.drawable.ic_notification
                    p = 0xFF1D6FD8.toInt()
                    mContentTitle = limitCharSequenceLength("Vektor")
                    mContentText = limitCharSequenceLength("Новые сообщения в $activeChatCount чатах")
                    l = GROUP_KEY_MESSAGES
                    m = true
                    d(16, true)
                    i = Notification.PRIORITY_HIGH
                }.build()
                poster.notify(SUMMARY_NOTIFICATION_ID, summary)
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Other helpers
    // ──────────────────────────────────────────────────────────────────────────

    fun showDownloadCompleteNotification(
        context: Context,
        fileName: String,
        uri: Uri?,
        mimeType: String
    ) {
        ensureChannels(context)
        if (!canPostNotifications(context)) return

        val openIntent: PendingIntent? = if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType.ifBlank { "*/*" })
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The request code is the low 16 bits of the current time (0..65 535), so successive
            // downloads usually get separate PendingIntents rather than overwriting one another.
            PendingIntent.getActivity(
                context, (System.currentTimeMillis() and 0xFFFF).toInt(),
                intent, immutablePendingIntentFlags()
            )
        } else null

        val builder = NotificationCompat.Builder(context, CHANNEL_DOWNLOADS).apply {
            t.icon = AppResources.drawable.ic_notification
            p = 0xFF1D6FD8.toInt()
            mContentTitle = limitCharSequenceLength("Файл сохранён в Загрузки")
            mContentText = limitCharSequenceLength(fileName)
            // auto-cancel
            d(16, true)
            if (openIntent != null) g = openIntent
        }

        runCatching {
            // The id is 2000 plus the low 15 bits of the name's hash (2000..34 767), so saving the
            // same file name again replaces the earlier notice.
            val notifId = 2000 + (fileName.hashCode() and 0x7FFF)
            NotificationManagerCompat.from(context).notify(notifId, builder.build())
        }
    }

    private fun chatNotificationId(chatId: String): Int = (chatId.hashCode() and 0xFFFF) + 10_000

    /** The one place that makes a chat's history list: a new, empty one. */
    @JvmStatic
    fun createChatHistory(chatId: String): MutableList<MessageBubble> = mutableListOf()

    /**
     * The fast path skips the HTML parser when no tag or entity can be present; otherwise, for
     * example, "a &amp; b" becomes "a & b". FROM_HTML_MODE_LEGACY needs API 24. Both paths trim
     * the result.
     */
    fun stripHtml(raw: String): String {
        if (!raw.contains('<') && !raw.contains('&')) return raw.trim()
        return Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
