/*
 * Persists the signed-in session (server URL, token, user id and user name) in a private
 * SharedPreferences file and keeps two process-wide flags, the active chat id and whether the app
 * is in the foreground. Every read trims stored strings and treats a blank value as absent, and
 * every write trims first, with server URLs also losing all trailing slashes, so reads and writes
 * agree on one normalized form. The two flags live only in static volatile fields, so they start
 * as null and false in each new process and are never written to preferences.
 */
package com.allenia.messenger.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SessionStore {
    public static final int $stable = 8;
    public static final SessionStore INSTANCE = new SessionStore();
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_TOKEN = "auth_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String PREFS_NAME = "vektor_session_prefs";
    /**
     * Volatile so a value set on one thread is seen by others without locking; starts null.
     */
    private static volatile String activeChatId;
    private static volatile boolean appInForeground;

    private SessionStore() {
    }

    /**
     * Uses the application context, so any Context passed in opens the same preferences file.
     */
    private final SharedPreferences prefs(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    /**
     * Keeps the server URL, so after logout getServerUrl still returns the last server; apply
     * writes asynchronously.
     */
    public final void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs(context).edit().remove(KEY_TOKEN).remove(KEY_USER_ID).remove(KEY_USER_NAME).apply();
    }

    public final String getActiveChatId() {
        return activeChatId;
    }

    public final boolean getAppInForeground() {
        return appInForeground;
    }

    public final String getServerUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = prefs(context).getString(KEY_SERVER_URL, null);
        String trimmed = string != null ? StringsKt.trim(string).toString() : null;
        String stored = trimmed != null ? StringsKt.trimEnd(trimmed, '/') : null;
        if (stored != null && stored.length() != 0) {
            return stored;
        }
        // The built-in default only counts as a configured server when it differs from the emulator address
        String fallback = StringsKt.trimEnd(StringsKt.trim("http://10.0.2.2:3000").toString(), '/');
        if (fallback.length() > 0 && !Intrinsics.areEqual(fallback, "http://10.0.2.2:3000")) {
            return fallback;
        }
        return null;
    }

    /**
     * Never returns null: the stored URL wins, then the built-in default, and the last literal is
     * used only if that default trims to empty.
     */
    public final String getSuggestedServerUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = prefs(context).getString(KEY_SERVER_URL, null);
        String trimmed = string != null ? StringsKt.trim(string).toString() : null;
        String suggested = trimmed != null ? StringsKt.trimEnd(trimmed, '/') : null;
        if (suggested == null || suggested.length() == 0) {
            suggested = StringsKt.trimEnd(StringsKt.trim("http://10.0.2.2:3000").toString(), '/');
        }
        return suggested.length() > 0 ? suggested : "https://messenger.example";
    }

    public final String getToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = prefs(context).getString(KEY_TOKEN, null);
        // Null is returned both when the key is absent and when the value is blank after StringsKt.trim.
        if (string == null) {
            return null;
        }
        String trimmed = StringsKt.trim(string).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        return trimmed;
    }

    /**
     * Same rule as getToken: missing or blank after trimming yields null.
     */
    public final String getUserId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = prefs(context).getString(KEY_USER_ID, null);
        if (string == null) {
            return null;
        }
        String trimmed = StringsKt.trim(string).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        return trimmed;
    }

    /**
     * Unlike the id and token getters, this never returns null; a missing or blank name becomes a
     * fixed default label.
     */
    public final String getUserName(Context context) {
        String trimmed;
        Intrinsics.checkNotNullParameter(context, "context");
        String string = prefs(context).getString(KEY_USER_NAME, null);
        String userName = "Вы";
        if (string != null && (trimmed = StringsKt.trim(string).toString()) != null && trimmed.length() != 0) {
            userName = trimmed;
        }
        return userName;
    }

    public final void saveSession(Context context, String serverUrl, String token, String userId, String userName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        prefs(context).edit().putString(KEY_SERVER_URL, StringsKt.trimEnd(StringsKt.trim(serverUrl).toString(), '/')).putString(KEY_TOKEN, StringsKt.trim(token).toString()).putString(KEY_USER_ID, StringsKt.trim(userId).toString()).putString(KEY_USER_NAME, StringsKt.trim(userName).toString()).apply();
    }

    /**
     * Held only in memory; nothing here checks the id against stored chats.
     */
    public final void setActiveChatId(String activeChatId) {
        SessionStore.activeChatId = activeChatId;
    }

    public final void setAppInForeground(boolean appInForeground) {
        SessionStore.appInForeground = appInForeground;
    }

    /**
     * An input that normalizes to "" is still stored, and getServerUrl treats it as absent.
     */
    public final void setServerUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        String normalized = StringsKt.trimEnd(StringsKt.trim(url).toString(), '/');
        prefs(context).edit().putString(KEY_SERVER_URL, normalized).apply();
    }
}
