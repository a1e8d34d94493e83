/*
 * Keeps one realtime WebSocket to the server alive as a foreground service and turns incoming JSON
 * frames into message and call notifications. Intents from the companion helpers and notification
 * actions arrive in onStartCommand, which either builds an outgoing frame or calls
 * ensureConnected. ensureConnected tears down any old socket and calls openWebSocket, whose
 * listener sends the auth frame and passes each frame to handleFrame. After auth:ok, queued frames
 * are flushed and the ping loop starts. Failures and non-session closes go through
 * scheduleReconnect, and a network callback restarts the connection when connectivity returns.
 */
package com.allenia.messenger.service

import N1.p_2
import N1.q_2

import R1.g_2

import V1.n_2

import a2.f_2

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.allenia.messenger.notifications.NotificationHelper
import com.allenia.messenger.storage.SessionStore.INSTANCE as SessionStore

import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.asFactory
import okhttp3.internal.checkDuration
import okhttp3.internal.concurrent.TaskRunner

import org.json.JSONArray
import org.json.JSONObject

import w.t_2

/**
 * Foreground service that keeps a realtime WebSocket to the server, shows message and call
 * notifications and handles inline notification actions (reply, mark read, decline call).
 */
class VektorConnectionService : Service() {

    /**
     * Intent actions and extras shared with the notification actions that start this service; the
     * action string selects the branch in onStartCommand.
     */
    companion object {
        const val ACTION_START = "com.allenia.messenger.action.START"
        const val ACTION_RECONNECT = "com.allenia.messenger.action.RECONNECT"
        const val ACTION_STOP = "com.allenia.messenger.action.STOP"
        const val ACTION_DIRECT_REPLY = "com.allenia.messenger.action.DIRECT_REPLY"
        const val ACTION_MARK_READ = "com.allenia.messenger.action.MARK_READ"
        const val ACTION_DECLINE_CALL = "com.allenia.messenger.action.DECLINE_CALL"

        const val EXTRA_CHAT_ID = "extra_chat_id"
        const val EXTRA_MESSAGE_ID = "extra_message_id"
        const val EXTRA_REPLY_TEXT = "extra_reply_text"
        const val EXTRA_CALL_ID = "extra_call_id"

        /**
         * Starts the service only when both a token and a server URL are stored, so a logged-out
         * app never launches it. Any failure to start is swallowed by runCatching.
         */
        fun start(context: Context) {
            val token = SessionStore.getToken(context)
            val serverUrl = SessionStore.getServerUrl(context)
            if (token.isNullOrBlank() || serverUrl.isNullOrBlank()) {
                return
            }
            val intent = Intent(context, VektorConnectionService::class.java).apply {
                action = ACTION_START
            }
            runCatching {
                ContextCompat.startForegroundService(context, intent)
            }
        }

        /**
         * Same guard as start, but sends ACTION_RECONNECT, which resets the backoff counter and
         * forces a fresh socket even if one exists.
         */
        fun reconnect(context: Context) {
            val token = SessionStore.getToken(context)
            val serverUrl = SessionStore.getServerUrl(context)
            if (token.isNullOrBlank() || serverUrl.isNullOrBlank()) {
                return
            }
            val intent = Intent(context, VektorConnectionService::class.java).apply {
                action = ACTION_RECONNECT
            }
            runCatching {
                ContextCompat.startForegroundService(context, intent)
            }
        }

        /**
         * Needs no session check, because stopping is always allowed; exceptions from stopService
         * are ignored.
         */
        fun stop(context: Context) {
            val intent = Intent(context, VektorConnectionService::class.java).apply {
                action = ACTION_STOP
            }
            runCatching {
                context.stopService(intent)
            }
        }
    }

    /**
     * Chat title and type cached per chat id, used to title notifications and to tell group chats
     * from direct ones.
     */
    data class ChatMeta(
        val title: String,
        val type: String,
    )

    /**
     * All background work (ping loop and delayed reconnects) runs in this scope, and onDestroy
     * cancels it as a whole.
     */
    private val scope = CoroutineScope(SupervisorJob(null) + Dispatchers.IO)
    private val httpClient = q_2(p_2().apply {
        v = checkDuration("timeout", 12L, TimeUnit.SECONDS)
        w = checkDuration("timeout", 0L, TimeUnit.MILLISECONDS)
        y = checkDuration("interval", 20L, TimeUnit.SECONDS)
        f = true
    })

    /**
     * Filled from the auth:ok chat list and from chat:updated or chat:created frames; it is never
     * cleared while the service lives.
     */
    private val chatMetaCache = ConcurrentHashMap<String, ChatMeta>()
    /**
     * Outgoing frames that could not go out yet, in arrival order; every access is synchronized on
     * this object.
     */
    private val pendingFrames = kotlin.collections.ArrayDeque<String>()

    /**
     * The socket the listener callbacks compare against; replacing or nulling it makes callbacks
     * from older sockets return early.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    private var pingJob: Job? = null
    private var reconnectJob: Job? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Backoff step for scheduleReconnect; reset to 0 on auth:ok, on network availability and on an
     * explicit reconnect.
     */
    private var reconnectAttempt = 0
    @Volatile
    private var currentServerUrl: String? = null
    @Volatile
    private var currentToken: String? = null
    @Volatile
    private var isAuthenticated = false
    /**
     * Time of the last open or received frame, used to spot a silent connection both in
     * ensureConnected and in the ping loop.
     */
    @Volatile
    private var lastFrameAtMs: Long = 0L

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The service must enter the foreground right away with a status notification, so the channels
     * are created before it is built.
     */
    override fun onCreate() {
        super.onCreate()
        NotificationHelper.ensureChannels(this)
        startForegroundCompat("Подключение к серверу…")
        registerNetworkCallback()
    }

    /**
     * The network callback is removed first so it cannot reopen the socket, then the socket is
     * closed, and cancelling the scope stops any pending reconnect or ping job.
     */
    override fun onDestroy() {
        unregisterNetworkCallback()
        disconnectSocket()
        scope.cancel()
        httpClient.d.e().shutdown()
        super.onDestroy()
    }

    /**
     * Every start command re-posts the foreground notification so the service stays in the
     * foreground whatever action arrives.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundCompat(if (isAuthenticated) "На связи" else "Подключение к серверу…")

        when (intent?.action) {
            // Returns START_NOT_STICKY so the system does not restart a service the user asked to
            // stop.
            ACTION_STOP -> {
                disconnectSocket()
                NotificationHelper.cancelAll(this)
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }

            // Clearing the attempt counter first makes a later failure wait the shortest backoff,
            // 1 second.
            ACTION_RECONNECT -> {
                reconnectAttempt = 0
                ensureConnected(force = true)
                return START_STICKY
            }

            // A reply with an empty chat id or a text that is blank after trimming is dropped.
            // Otherwise it goes out now or waits in the queue, and the chat notification is
            // removed either way.
            ACTION_DIRECT_REPLY -> {
                val chatId = intent.getStringExtra(EXTRA_CHAT_ID).orEmpty()
                val text = intent.getStringExtra(EXTRA_REPLY_TEXT).orEmpty().trim()
                if (chatId.isNotEmpty() && text.isNotEmpty()) {
                    val frame = JSONObject()
                        .put("type", "message:send")
                        .put("chatId", chatId)
                        .put("text", text)
                        .toString()
                    sendOrQueueFrame(frame)
                    NotificationHelper.cancelChatNotification(this, chatId)
                }
                return START_STICKY
            }

            // Marks one message read, wrapping the id in a one-element messageIds array; both ids
            // must be non-empty.
            ACTION_MARK_READ -> {
                val chatId = intent.getStringExtra(EXTRA_CHAT_ID).orEmpty()
                val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID).orEmpty()
                if (chatId.isNotEmpty() && messageId.isNotEmpty()) {
                    val frame = JSONObject()
                        .put("type", "message:read")
                        .put("chatId", chatId)
                        .put("messageIds", JSONArray().put(messageId))
                        .toString()
                    sendOrQueueFrame(frame)
                    NotificationHelper.cancelChatNotification(this, chatId)
                }
                return START_STICKY
            }

            // The incoming-call notification is cancelled even when the call id is missing and no
            // decline frame is sent.
            ACTION_DECLINE_CALL -> {
                val callId = intent.getStringExtra(EXTRA_CALL_ID).orEmpty()
                if (callId.isNotEmpty()) {
                    val frame = JSONObject()
                        .put("type", "call:decline")
                        .put("callId", callId)
                        .toString()
                    sendOrQueueFrame(frame)
                }
                NotificationHelper.cancelIncomingCallNotification(this)
                return START_STICKY
            }

            else -> {
                // A plain start or an unknown action only connects when nothing usable is open yet
                // (see ensureConnected).
                ensureConnected(force = false)
            }
        }

        return START_STICKY
    }

    /**
     * Listens for any network with internet capability; registration errors are ignored and leave
     * the service without automatic network recovery.
     */
    private fun registerNetworkCallback() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // A new network resets the backoff. A socket that is not authenticated is forced
                // to reopen, while an authenticated one is kept unless it changed or went stale.
                reconnectAttempt = 0
                ensureConnected(force = !isAuthenticated)
            }

            // Losing a network only changes the status text when not yet authenticated; socket
            // failures themselves drive reconnection.
            override fun onLost(network: Network) {
                if (!isAuthenticated) {
                    updateServiceStatus("Ожидание сети…")
                }
            }
        }

        networkCallback = callback
        runCatching { manager.registerNetworkCallback(request, callback) }
    }

    private fun unregisterNetworkCallback() {
        val callback = networkCallback ?: return
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        runCatching { manager.unregisterNetworkCallback(callback) }
        networkCallback = null
    }

    /**
     * Synchronized because the start-command path, the network callback, socket callbacks and
     * coroutines all call it. Missing credentials shut the whole service down instead of retrying.
     */
    @Synchronized
    private fun ensureConnected(force: Boolean) {
        val serverUrl = SessionStore.getServerUrl(this)
        val token = SessionStore.getToken(this)

        if (serverUrl.isNullOrBlank() || token.isNullOrBlank()) {
            disconnectSocket()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }

        // A changed server URL or token, for example after switching accounts, requires a new
        // socket.
        val connectionChanged = serverUrl != currentServerUrl || token != currentToken
        // Stale means authenticated but with no frame for more than 60 seconds. With pings every
        // 25 seconds, at least two cycles passed unanswered.
        val staleConnection = isAuthenticated && (System.currentTimeMillis() - lastFrameAtMs) > 60_000L

        // Reuses the current socket only when nothing forces a reconnect and one exists. Example:
        // force=false, same credentials, last frame 10 s ago, socket present, so it returns.
        if (!force && !connectionChanged && !staleConnection && webSocket != null) {
            return
        }

        currentServerUrl = serverUrl
        currentToken = token
        // The old socket is closed and cleared before opening the new one, so its late callbacks
        // fail the identity check.
        disconnectSocket()
        openWebSocket(serverUrl, token)
    }

    /**
     * Any pending reconnect or ping job is cancelled first so it cannot tear down the socket being
     * created.
     */
    private fun openWebSocket(serverUrl: String, token: String) {
        reconnectJob?.cancel()
        pingJob?.cancel()

        val wsUrl = when {
            serverUrl.startsWith("https://") -> "wss://${serverUrl.removePrefix("https://")}/ws"
            serverUrl.startsWith("http://") -> "ws://${serverUrl.removePrefix("http://")}/ws"
            else -> "wss://$serverUrl/ws"
        }

        updateServiceStatus("Подключение…")

        val request = Request.Builder()
            .apply { url(wsUrl) }
            .build()

        val listener = object : WebSocketListener() {
            override fun onOpen(ws: WebSocket, response: Response) {
                // Callbacks belong to one specific socket; if webSocket no longer refers to it,
                // the event comes from a replaced connection and is ignored.
                if (webSocket !== ws) return
                lastFrameAtMs = System.currentTimeMillis()
                val auth = JSONObject()
                    .put("type", "auth")
                    .put("token", token)
                    .toString()
                // The auth frame carrying the stored token is the first thing handed to send on open;
                // the server answers with auth:ok or auth:error.
                ws.send(auth)
            }

            override fun onMessage(ws: WebSocket, text: String) {
                if (webSocket !== ws) return
                lastFrameAtMs = System.currentTimeMillis()
                // Frames that are not valid JSON objects are dropped silently, though
                // lastFrameAtMs was already updated.
                val json = runCatching { JSONObject(text) }
                    .getOrNull() ?: return
                handleFrame(json)
            }

            // A failure clears state and schedules a backoff retry. The socket is nulled so
            // sendOrQueueFrame queues frames meanwhile.
            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== ws) return
                isAuthenticated = false
                webSocket = null
                pingJob?.cancel()
                updateServiceStatus("Переподключение…")
                scheduleReconnect()
            }

            override fun onClosed(ws: WebSocket, code: Int, reason: String) {
                if (webSocket !== ws) return
                isAuthenticated = false
                webSocket = null
                pingJob?.cancel()
                // Close codes 4001 and 4003 end the session: stored credentials are cleared and
                // the service stops instead of reconnecting. Any other code schedules a retry.
                when (code) {
                    4001, 4003 -> {
                        SessionStore.clearSession(this@VektorConnectionService)
                        NotificationHelper.cancelAll(this@VektorConnectionService)
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    }

                    else -> scheduleReconnect()
                }
            }
        }

        // The socket is built with the request, the listener and a fresh Random, plus two values
        // taken from the shared client.
        val client = httpClient
        val socket = f_2(
            TaskRunner.INSTANCE,
            request,
            listener,
            Random(),
            client.B,
            client.C,
        )
        // Stored before the upgrade call can fail; from here on the listener callbacks for this
        // socket pass their identity check.
        webSocket = socket
        // The request must not already carry Sec-WebSocket-Extensions, since the handshake below
        // sets that header itself. If it is present, the socket is failed at once through c with a
        // ProtocolException.
        if (request.headers["Sec-WebSocket-Extensions"] != null) {
            socket.c(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
        } else {
            // Copy of the client for the upgrade call, restricted to the WebSocket protocols.
            val builder = p_2()
            builder.a = client.d
            builder.b = client.e
            builder.c += client.f
            builder.d += client.g
            builder.f = client.i
            builder.g = client.j
            builder.h = client.k
            builder.i = client.l
            builder.j = client.m
            builder.k = client.n
            builder.l = client.o
            builder.m = client.p
            builder.n = client.q
            builder.o = client.r
            builder.p = client.s
            builder.q = client.t
            builder.r = client.u
            builder.s = client.v
            builder.t = client.w
            builder.u = client.x
            builder.v = client.y
            builder.w = client.z
            builder.x = client.A
            builder.y = client.B
            builder.z = client.C
            builder.A = client.D
            builder.e = EventListener.NONE.asFactory()

            // The protocol list must include h2_prior_knowledge or http/1.1, may hold
            // h2_prior_knowledge only on its own, and must exclude http/1.0 and null. Each require
            // throws IllegalArgumentException otherwise.
            val protocols = f_2.w.toMutableList()
            require(protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.contains(Protocol.HTTP_1_1)) {
                "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
            }
            require(!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.size <= 1) {
                "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
            }
            require(!protocols.contains(Protocol.HTTP_1_0)) {
                "protocols must not contain http/1.0: $protocols"
            }
            require(!(protocols as List<Protocol?>).contains(null)) {
                "protocols must not contain null"
            }
            // SPDY_3 is dropped; if the list then differs from the builder's current one, builder
            // field A is reset to null before the list is stored unmodifiable.
            protocols.remove(Protocol.SPDY_3)
            if (protocols != builder.r) {
                builder.A = null
            }
            builder.r = Collections.unmodifiableList(protocols)
            val upgradeClient = q_2(builder)

            // Adds the WebSocket upgrade handshake headers: Upgrade, Connection, the key taken
            // from the socket, version 13 and the permessage-deflate extension offer.
            val upgradeBuilder = request.newBuilder()
            upgradeBuilder.header("Upgrade", "websocket")
            upgradeBuilder.header("Connection", "Upgrade")
            upgradeBuilder.header("Sec-WebSocket-Key", socket.f)
            upgradeBuilder.header("Sec-WebSocket-Version", "13")
            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = upgradeBuilder.build()

            val call = R1.j_2(upgradeClient, upgradeRequest, true)
            socket.g = call
            val responseCallback = t_2(socket, 8, upgradeRequest)
            // Flag i guards single use; a second attempt to execute the same call throws
            // IllegalStateException.
            if (!call.i.compareAndSet(false, true)) {
                throw IllegalStateException("Already Executed")
            }
            call.j = n_2.a.g()
            val dispatcher = upgradeClient.d
            val asyncCall = g_2(call, responseCallback)
            // The async call is added to the dispatcher deque under the dispatcher lock, and the
            // dispatcher is told to process it afterwards outside the lock.
            synchronized(dispatcher) {
                (dispatcher.f as ArrayDeque<g_2>).add(asyncCall)
            }
            dispatcher.o()
        }
    }

    /**
     * Handles one server frame by its type field; unknown types are ignored. The user id is read
     * once per frame to filter the user's own messages and reads.
     */
    private fun handleFrame(json: JSONObject) {
        val myId = SessionStore.getUserId(this)
        when (json.optString("type")) {
            "auth:ok" -> {
                // Auth success resets backoff, seeds the chat cache, flushes frames queued while
                // offline, and only then starts pinging.
                isAuthenticated = true
                reconnectAttempt = 0
                updateServiceStatus("На связи")

                val chats = json.optJSONArray("chats")
                if (chats != null) {
                    for (index in 0 until chats.length()) {
                        chats.optJSONObject(index)?.let(::cacheChat)
                    }
                }

                flushPendingFrames()
                startPingLoop()
            }

            "chat:updated", "chat:created" -> {
                json.optJSONObject("chat")?.let(::cacheChat)
            }

            "message:new" -> {
                val message = json.optJSONObject("message") ?: return
                val chatId = message.optString("chatId")
                val messageId = message.optString("id")
                val senderId = message.optString("senderId")
                val senderName = message.optString("senderName", "Vektor")
                val kind = message.optString("kind", "text")
                val silent = message.optBoolean("silent", false)

                // Frames without a chat id are ignored, as are system messages and messages
                // flagged silent.
                if (chatId.isEmpty()) return
                if (kind == "system" || silent) {
                    return
                }
                // Messages the user sent from another device raise no notification; the check is
                // skipped when no user id is stored.
                if (!myId.isNullOrEmpty() && senderId == myId) {
                    return
                }

                // No notification when the app is in the foreground with this very chat open;
                // another open chat still gets one.
                if (SessionStore.appInForeground && SessionStore.activeChatId == chatId) {
                    return
                }

                val meta = chatMetaCache[chatId]
                // A chat missing from the cache is treated as direct and titled with the sender
                // name, which defaults to "Vektor".
                val isGroup = meta?.type == "group"
                val displayTitle = meta?.title ?: senderName
                val text = buildMessagePreview(message)
                NotificationHelper.showMessageNotification(
                    context = this,
                    chatId = chatId,
                    chatTitle = displayTitle,
                    isGroup = isGroup,
                    messageId = messageId,
                    senderId = senderId,
                    senderName = senderName,
                    messageText = text,
                )
            }

            "message:read" -> {
                val chatId = json.optString("chatId")
                val readerId = json.optString("userId")
                // Only a read receipt from the current user (e.g. read on another device) removes
                // the chat notification.
                if (chatId.isNotEmpty() && !myId.isNullOrEmpty() && readerId == myId) {
                    NotificationHelper.cancelChatNotification(this, chatId)
                }
            }

            "call:ringing" -> {
                // While the app is in the foreground no call notification is posted. The caller
                // name falls back to the chat title, then to "Vektor".
                if (SessionStore.appInForeground) return
                val call = json.optJSONObject("call") ?: return
                val callId = call.optString("callId")
                val chatId = call.optString("chatId")
                val mode = call.optString("mode", "audio")
                val from = json.optString("callerName", call.optString("chatTitle", "Vektor"))
                if (callId.isNotEmpty()) {
                    NotificationHelper.showIncomingCallNotification(
                        context = this,
                        callId = callId,
                        chatId = chatId,
                        callerName = from,
                        mode = mode,
                    )
                }
            }

            "call:ended" -> {
                NotificationHelper.cancelIncomingCallNotification(this)
            }

            "session:revoked", "auth:error" -> {
                SessionStore.clearSession(this)
                NotificationHelper.cancelAll(this)
                disconnectSocket()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    /**
     * Chats without an id are skipped; missing titles and types get defaults, and a later frame
     * for the same id overwrites the entry.
     */
    private fun cacheChat(chat: JSONObject) {
        val chatId = chat.optString("id")
        if (chatId.isEmpty()) return
        val title = chat.optString("title", "Чат")
        val type = chat.optString("type", "direct")
        chatMetaCache[chatId] = ChatMeta(title = title, type = type)
    }

    /**
     * Chooses preview text in priority order: encrypted payload, non-blank text, first attachment
     * kind, then a generic fallback.
     */
    private fun buildMessagePreview(message: JSONObject): String {
        if (message.optJSONObject("encrypted") != null) {
            return "🔐 Зашифрованное сообщение (E2EE)"
        }

        val text = message.optString("text", "")
        // The literal string "null" is rejected because JSON null fields can come back from
        // optString as that text.
        if (text.isNotBlank() && text != "null") {
            return text
        }

        val attachments = message.optJSONArray("attachments")
        // Only the first attachment is described. Example: [{"kind":"file","name":"a.pdf"}] gives
        // "📎 a.pdf", and an unnamed file gives the plain file label.
        if (attachments != null && attachments.length() > 0) {
            val first = attachments.optJSONObject(0)
            val kind = first?.optString("kind", "file")
            val name = first?.optString("name", "").orEmpty()
            return when (kind) {
                "image" -> "📷 Фото"
                "audio" -> "🎵 Аудиосообщение"
                "video" -> "🎥 Видео"
                else -> if (name.isNotBlank()) "📎 $name" else "📎 Файл"
            }
        }

        return "Новое сообщение"
    }

    /**
     * Runs only on an authenticated socket. It drains the queue oldest first under its lock and
     * ignores the result of send, so a frame that fails here is not re-queued.
     */
    private fun flushPendingFrames() {
        val ws = webSocket ?: return
        if (!isAuthenticated) return

        synchronized(pendingFrames) {
            while (pendingFrames.isNotEmpty()) {
                val frame = pendingFrames.removeFirst()
                ws.send(frame)
            }
        }
    }

    /**
     * A frame is queued when there is no socket, auth is not done, or send returns false. Adding to
     * the queue forces a reconnect, which flushes the queue after the next auth:ok.
     */
    private fun sendOrQueueFrame(frame: String) {
        val ws = webSocket
        if (ws == null || !isAuthenticated || !ws.send(frame)) {
            synchronized(pendingFrames) {
                pendingFrames.addLast(frame)
                // Trims from the front while it holds more than 20, so under overflow the
                // oldest queued frames are lost first.
                while (pendingFrames.size > 20) {
                    pendingFrames.removeFirst()
                }
            }
            ensureConnected(force = true)
        }
    }

    /**
     * Pings every 25 seconds while a socket exists and auth holds. The loop ends quietly if either
     * is lost, since those paths reconnect on their own.
     */
    private fun startPingLoop() {
        pingJob?.cancel()
        pingJob = scope.launch {
            while (isActive) {
                delay(25_000)
                val ws = webSocket ?: return@launch
                if (!isAuthenticated) return@launch
                val ok = ws.send(JSONObject().put("type", "ping").toString())
                // Forces a reconnect when send returns false or nothing arrived for over 65 seconds,
                // i.e. two pings went unanswered plus a margin.
                if (!ok || (System.currentTimeMillis() - lastFrameAtMs) > 65_000) {
                    ensureConnected(force = true)
                    return@launch
                }
            }
        }
    }

    /**
     * No retry without a stored token. Delay is 1 s doubled per attempt up to 2^4, capped at 15 s:
     * attempts 0–3 give 1, 2, 4 and 8 s, and attempt 4 onward gives 15 s instead of 16.
     */
    private fun scheduleReconnect() {
        val token = SessionStore.getToken(this)
        if (token.isNullOrBlank()) {
            return
        }
        reconnectJob?.cancel()
        val delayMs = minOf(1_000L * (1L shl minOf(reconnectAttempt, 4)), 15_000L)
        reconnectAttempt += 1
        reconnectJob = scope.launch {
            delay(delayMs)
            ensureConnected(force = true)
        }
    }

    /**
     * Marks the service unauthenticated and clears webSocket before closing, so the close callback
     * of the old socket fails the identity check and no reconnect is scheduled. Close code 1000 is
     * the normal-closure code.
     */
    private fun disconnectSocket() {
        reconnectJob?.cancel()
        pingJob?.cancel()
        isAuthenticated = false
        val socket = webSocket
        webSocket = null
        socket?.let {
            runCatching { it.close(1000, "Service stop") }
        }
    }

    /**
     * From Android 14 on, ServiceCompat.startForeground is used, and earlier versions call
     * startForeground directly. Both use id 1001, and errors are ignored.
     */
    private fun startForegroundCompat(text: String) {
        val notification: Notification = NotificationHelper.buildServiceNotification(this, text)
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this, notification)
            } else {
                startForeground(NotificationHelper.SERVICE_NOTIFICATION_ID, notification)
            }
        }
    }

    /**
     * Replaces the foreground notification's text by posting under the same id 1001 rather than
     * restarting the foreground.
     */
    private fun updateServiceStatus(text: String) {
        runCatching {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NotificationHelper.SERVICE_NOTIFICATION_ID, NotificationHelper.buildServiceNotification(this, text))
        }
    }
}
