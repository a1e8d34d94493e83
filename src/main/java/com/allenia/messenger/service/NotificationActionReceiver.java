/*
 * Handles notification action broadcasts for direct reply, mark-as-read and declining a call, and
 * forwards each one to VektorConnectionService by starting it as a foreground service with a
 * service-side action string and copied extras. onReceive first compares the action's hashCode
 * with constants and then confirms the match with equals, so any other action string, even one
 * with the same hash, does nothing. Each branch validates its extras before building the service
 * intent, and a failure to start the service is caught rather than propagated out of the receiver.
 */
package com.allenia.messenger.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.allenia.messenger.notifications.NotificationHelper;

import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationActionReceiver extends BroadcastReceiver {
    public static final int $stable = 0;
    /**
     * These three action strings are the only ones onReceive acts on; notification PendingIntents
     * must carry one of them.
     */
    public static final String ACTION_DECLINE_CALL = "com.allenia.messenger.notif.ACTION_DECLINE_CALL";
    public static final String ACTION_MARK_READ = "com.allenia.messenger.notif.ACTION_MARK_READ";
    public static final String ACTION_REPLY = "com.allenia.messenger.notif.ACTION_REPLY";
    /**
     * Extras read from the incoming broadcast; the service intents reuse the same key strings as
     * literals, plus "extra_reply_text" for the reply.
     */
    public static final String EXTRA_CALL_ID = "extra_call_id";
    public static final String EXTRA_CHAT_ID = "extra_chat_id";
    public static final String EXTRA_CHAT_TITLE = "extra_chat_title";
    public static final String EXTRA_IS_GROUP = "extra_is_group";
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String replyText;
        CharSequence charSequence;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A broadcast with no action is ignored.
        String action = intent.getAction();
        if (action != null) {
            int actionHash = action.hashCode();
            // Defaults to empty so a decline broadcast without EXTRA_CALL_ID leaves callId empty
            // and skips the service call below.
            String callId = "";
            if (actionHash != 225834705) {
                if (actionHash != 94148222) {
                    if (actionHash == -593905069 && action.equals(ACTION_REPLY)) {
                        // A reply without a chat id is dropped, since the service needs it to
                        // route the text.
                        String chatId = intent.getStringExtra(EXTRA_CHAT_ID);
                        if (chatId == null) {
                            return;
                        }
                        // Reads the text entered in the notification's inline reply field through
                        // RemoteInput.
                        Bundle results = RemoteInput.getResultsFromIntent(intent);
                        // A null result from getResultsFromIntent, an absent "key_vektor_direct_reply" entry or a
                        // null text all collapse to null here.
                        if (results == null || (charSequence = results.getCharSequence("key_vektor_direct_reply")) == null || (replyText = StringsKt.trim(charSequence.toString()).toString()) == null) {
                            replyText = null;
                        }
                        if (replyText == null) {
                            replyText = "";
                        }
                        // A reply that is empty after StringsKt.trim is dropped without contacting the
                        // service.
                        if (replyText.length() == 0) {
                            return;
                        }
                        // The service receives the trimmed text, so a reply of "  hi  " arrives as
                        // "hi".
                        Intent serviceIntent = new Intent(context, VektorConnectionService.class);
                        serviceIntent.setAction("com.allenia.messenger.action.DIRECT_REPLY");
                        serviceIntent.putExtra("extra_chat_id", chatId);
                        serviceIntent.putExtra("extra_reply_text", replyText);
                        // A failure from startForegroundService is handed to ResultKt.createFailure
                        // instead of escaping onReceive.
                        try {
                            ContextCompat.startForegroundService(context, serviceIntent);
                            return;
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                            return;
                        }
                    }
                } else if (action.equals(ACTION_DECLINE_CALL)) {
                    // A null call id extra keeps the empty default set above.
                    String callIdExtra = intent.getStringExtra(EXTRA_CALL_ID);
                    if (callIdExtra != null) {
                        callId = callIdExtra;
                    }
                    // The incoming-call notification is cancelled whether or not a call id is
                    // present, so the notification is cleared even when the service is not told.
                    NotificationHelper.INSTANCE.cancelIncomingCallNotification(context);
                    // Only a non-empty call id reaches the service; with "" nothing more happens
                    // after the cancel.
                    if (callId.length() > 0) {
                        Intent serviceIntent = new Intent(context, VektorConnectionService.class);
                        serviceIntent.setAction("com.allenia.messenger.action.DECLINE_CALL");
                        serviceIntent.putExtra("extra_call_id", callId);
                        try {
                            ContextCompat.startForegroundService(context, serviceIntent);
                            return;
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                            return;
                        }
                    }
                }
            } else if (action.equals(ACTION_MARK_READ)) {
                // As with replies, mark-read needs a chat id, otherwise nothing is cancelled or
                // sent.
                String chatId = intent.getStringExtra(EXTRA_CHAT_ID);
                if (chatId == null) {
                    return;
                }
                String messageIdExtra = intent.getStringExtra(EXTRA_MESSAGE_ID);
                // A missing message id is sent as "", e.g. chat id "c1" with no message id cancels
                // the "c1" notification and starts the service with extra_message_id "".
                String messageId = messageIdExtra == null ? "" : messageIdExtra;
                // The chat notification is cancelled before the service is started, so it stays
                // cancelled even if startForegroundService throws.
                NotificationHelper.INSTANCE.cancelChatNotification(context, chatId);
                Intent serviceIntent = new Intent(context, VektorConnectionService.class);
                serviceIntent.setAction("com.allenia.messenger.action.MARK_READ");
                serviceIntent.putExtra("extra_chat_id", chatId);
                serviceIntent.putExtra("extra_message_id", messageId);
                try {
                    ContextCompat.startForegroundService(context, serviceIntent);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
        }
    }
}
