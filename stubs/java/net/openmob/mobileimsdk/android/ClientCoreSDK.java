// Stand-in for ClientCoreSDK of the MobileIMSDK Android client (net.openmob.mobileimsdk.android,
// not served by any registry). It keeps one IM session with the server over UDP, with the small
// JSON protocol described below (this stand-in's own protocol, not the library's).
package net.openmob.mobileimsdk.android;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.android.event.ChatBaseEvent;
import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * The IM client: one session with the server at {@link ConfigEntity#serverIP}:{@link
 * ConfigEntity#serverUDPPort} over UDP.
 *
 * <h3>Protocol</h3>
 * Every datagram holds one JSON object in UTF-8 (at most 64 KiB) with a string field "type". The
 * client sends everything from one local port, which it keeps from its login until its logout;
 * the server answers to the port a datagram came from. The client ignores datagrams that do not
 * come from the server's address and port, are not JSON, or lack a field it needs. "seq" fields
 * are integers.
 *
 * <p>Client to server:
 * <ul>
 * <li>{@code {"type":"login","seq":1,"loginUserId":"android_12","token":"...","extra":"..."}}
 * opens the session; seq counts up over all messages the client sends (from 1); extra is the
 * string the app passes (its chat groups). The server answers with login_ack.</li>
 * <li>{@code {"type":"keepalive","seq":2,"loginUserId":"android_12"}} every 10 s while logged in.
 * The server answers with keepalive_ack.</li>
 * <li>{@code {"type":"logout","seq":3,"loginUserId":"android_12"}} ends the session. No answer is
 * awaited; the client closes its port right after sending.</li>
 * <li>{@code {"type":"ack","seq":7}} acknowledges the server's data message with that seq; it is
 * sent for every data message received, repeats included.</li>
 * </ul>
 *
 * <p>Server to client:
 * <ul>
 * <li>{@code {"type":"login_ack","seq":1,"code":0}}: seq echoes the login's seq (an ack for an
 * older login is ignored); code 0 accepts the login, any other code refuses it. The code goes to
 * {@link ChatBaseEvent#onLoginMessage}.</li>
 * <li>{@code {"type":"keepalive_ack","seq":2}}: seq echoes the keepalive's seq.</li>
 * <li>{@code {"type":"data","seq":7,"from":"android_5","username":"...","content":"...","chat":0}}:
 * data forwarded to this user; seq is the server's own counter for the session, content is a
 * string (the app puts its message JSON there), chat an integer the app receives as is. The
 * client answers with ack and hands the fields to {@link ChatTransDataEvent#onTransBuffer} once:
 * a seq seen among the last 200 is only acknowledged again. The server may send a data message
 * again while no ack has come.</li>
 * <li>{@code {"type":"error","code":500,"message":"..."}} goes to {@link
 * ChatTransDataEvent#onErrorResponse}.</li>
 * <li>{@code {"type":"close","code":3}}: the server has ended the session; the client counts
 * itself disconnected and calls {@link ChatBaseEvent#onLinkCloseMessage} with the code.</li>
 * </ul>
 *
 * <p>Client state: after sending a login the client waits 10 s for its login_ack; without one it
 * reports {@link #CODE_LOGIN_TIMEOUT} to onLoginMessage. A login_ack with code 0 makes {@link
 * #isConnectedToServer()} true and starts the keep-alives. Any datagram from the server counts as
 * an answer; when 3 keep-alives in a row got none, the link is lost: the client counts itself
 * disconnected, stops the keep-alives and reports {@link #CODE_LINK_LOST} to onLinkCloseMessage.
 * The client does not log in again by itself; the app sends a new login. A logout, a refused
 * login, a "close" and a lost link all make isConnectedToServer false.
 *
 * <p>One plain thread per session receives the datagrams and sends the keep-alives; the event
 * handlers are called on the main thread.
 */
public class ClientCoreSDK {

    /** Sent, accepted. */
    public static final int CODE_OK = 0;
    /** ConfigEntity holds no usable server address (unset, or the host cannot be resolved). */
    public static final int CODE_NO_SERVER = 201;
    /** The datagram could not be sent (I/O error). */
    public static final int CODE_SEND_FAILED = 202;
    /** No login_ack came within the login timeout. */
    public static final int CODE_LOGIN_TIMEOUT = 203;
    /** Keep-alives went unanswered. */
    public static final int CODE_LINK_LOST = 204;
    /** A logout without an open session. */
    public static final int CODE_NOT_LOGGED_IN = 205;

    private static final long KEEP_ALIVE_INTERVAL = 10000;
    private static final int MAX_UNANSWERED_KEEP_ALIVES = 3;
    private static final long LOGIN_TIMEOUT = 10000;
    private static final int RECEIVE_TIMEOUT = 500;
    private static final int SEEN_DATA_KEPT = 200;

    private static ClientCoreSDK instance = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();

    private volatile ChatBaseEvent chatBaseEvent = null;
    private volatile ChatTransDataEvent chatTransDataEvent = null;

    // Guarded by lock.
    private DatagramSocket socket = null;
    private InetAddress serverAddress = null;
    private int serverPort = 0;
    private String loginUserId = null;
    private int seq = 0;
    private int loginSeq = 0;
    /** When the pending login times out; 0 while no login waits for its answer. */
    private long loginDeadline = 0;
    private boolean connected = false;
    private long nextKeepAlive = 0;
    private int unansweredKeepAlives = 0;
    private final LinkedHashSet<Integer> seenData = new LinkedHashSet<>();

    public static synchronized ClientCoreSDK getInstance() {
        if (instance == null) {
            instance = new ClientCoreSDK();
        }
        return instance;
    }

    private ClientCoreSDK() {
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public void setChatTransDataEvent(ChatTransDataEvent chatTransDataEvent) {
        this.chatTransDataEvent = chatTransDataEvent;
    }

    /**
     * True from an accepted login until a logout, a "close" from the server or a lost link.
     */
    public boolean isConnectedToServer() {
        synchronized (lock) {
            return connected;
        }
    }

    /**
     * Sends a login message to the server in ConfigEntity (network I/O: not on the main thread).
     * Returns 0 when it was sent, CODE_NO_SERVER or CODE_SEND_FAILED otherwise.
     */
    public int login(String loginUserId, String token, String extra) {
        InetAddress address = resolveServer();
        if (address == null) {
            return CODE_NO_SERVER;
        }
        synchronized (lock) {
            if (socket == null) {
                try {
                    openSocket();
                } catch (IOException e) {
                    return CODE_SEND_FAILED;
                }
            }
            serverAddress = address;
            serverPort = ConfigEntity.serverUDPPort;
            this.loginUserId = loginUserId;
            connected = false;
            loginSeq = ++seq;
            loginDeadline = now() + LOGIN_TIMEOUT;
            try {
                JSONObject packet = packet("login", loginSeq);
                packet.put("loginUserId", nonNull(loginUserId));
                packet.put("token", nonNull(token));
                packet.put("extra", nonNull(extra));
                int code = send(packet);
                if (code != CODE_OK) {
                    loginDeadline = 0;
                }
                return code;
            } catch (JSONException e) {
                loginDeadline = 0;
                return CODE_SEND_FAILED;
            }
        }
    }

    /**
     * Sends a logout message and closes the session (network I/O: not on the main thread).
     * Returns 0 when it was sent, CODE_NOT_LOGGED_IN without a session, CODE_SEND_FAILED when
     * sending failed; the session is closed in every case.
     */
    public int logout() {
        synchronized (lock) {
            if (socket == null) {
                return CODE_NOT_LOGGED_IN;
            }
            int code;
            try {
                JSONObject packet = packet("logout", ++seq);
                packet.put("loginUserId", nonNull(loginUserId));
                code = send(packet);
            } catch (JSONException e) {
                code = CODE_SEND_FAILED;
            }
            connected = false;
            loginDeadline = 0;
            loginUserId = null;
            serverAddress = null;
            socket.close();
            socket = null;
            return code;
        }
    }

    private InetAddress resolveServer() {
        String host = ConfigEntity.serverIP;
        int port = ConfigEntity.serverUDPPort;
        if (TextUtils.isEmpty(host) || port <= 0 || port > 65535) {
            return null;
        }
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** Opens the session's port and starts its thread. Called with lock held. */
    private void openSocket() throws IOException {
        final DatagramSocket s = new DatagramSocket();
        s.setSoTimeout(RECEIVE_TIMEOUT);
        socket = s;
        seenData.clear();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop(s);
            }
        }, "MobileIMSDK-UDP");
        worker.setDaemon(true);
        worker.start();
    }

    /** Receives until the socket is closed; between datagrams it runs the timers. */
    private void receiveLoop(DatagramSocket s) {
        byte[] buffer = new byte[65536];
        while (!s.isClosed()) {
            try {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                s.receive(datagram);
                onDatagram(s, datagram);
            } catch (SocketTimeoutException e) {
                // nothing came; run the timers
            } catch (IOException e) {
                if (s.isClosed()) {
                    break;
                }
            }
            onTick(s);
        }
    }

    private void onDatagram(DatagramSocket s, DatagramPacket datagram) {
        JSONObject message;
        try {
            message = new JSONObject(new String(datagram.getData(), datagram.getOffset(),
                    datagram.getLength(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return;
        }
        synchronized (lock) {
            if (s != socket || !datagram.getAddress().equals(serverAddress) || datagram.getPort() != serverPort) {
                return;
            }
            unansweredKeepAlives = 0;
            try {
                String type = message.getString("type");
                if ("login_ack".equals(type)) {
                    onLoginAck(message.getInt("seq"), message.getInt("code"));
                } else if ("data".equals(type)) {
                    onData(message);
                } else if ("error".equals(type)) {
                    final int code = message.getInt("code");
                    final String text = message.optString("message", "");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatTransDataEvent event = chatTransDataEvent;
                            if (event != null) {
                                event.onErrorResponse(code, text);
                            }
                        }
                    });
                } else if ("close".equals(type)) {
                    if (connected || loginDeadline != 0) {
                        connected = false;
                        loginDeadline = 0;
                        postLinkClose(message.getInt("code"));
                    }
                }
                // keepalive_ack needs nothing beyond the reset above
            } catch (JSONException e) {
                // a field is missing: ignored
            }
        }
    }

    /** Called with lock held. */
    private void onLoginAck(int ackSeq, final int code) {
        if (ackSeq != loginSeq || loginDeadline == 0) {
            return;
        }
        loginDeadline = 0;
        connected = code == CODE_OK;
        if (connected) {
            unansweredKeepAlives = 0;
            nextKeepAlive = now() + KEEP_ALIVE_INTERVAL;
        }
        postLoginMessage(code);
    }

    /** Called with lock held. */
    private void onData(JSONObject message) throws JSONException {
        int dataSeq = message.getInt("seq");
        final String from = message.optString("from", "");
        final String username = message.optString("username", "");
        final String content = message.optString("content", "");
        final int chat = message.optInt("chat", 0);
        JSONObject ack = new JSONObject();
        ack.put("type", "ack");
        ack.put("seq", dataSeq);
        send(ack);
        if (!seenData.add(dataSeq)) {
            return;
        }
        if (seenData.size() > SEEN_DATA_KEPT) {
            Iterator<Integer> oldest = seenData.iterator();
            oldest.next();
            oldest.remove();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatTransDataEvent event = chatTransDataEvent;
                if (event != null) {
                    event.onTransBuffer(from, username, content, chat);
                }
            }
        });
    }

    private void onTick(DatagramSocket s) {
        synchronized (lock) {
            if (s != socket) {
                return;
            }
            long now = now();
            if (loginDeadline != 0 && now >= loginDeadline) {
                loginDeadline = 0;
                postLoginMessage(CODE_LOGIN_TIMEOUT);
            }
            if (connected && now >= nextKeepAlive) {
                if (unansweredKeepAlives >= MAX_UNANSWERED_KEEP_ALIVES) {
                    connected = false;
                    postLinkClose(CODE_LINK_LOST);
                    return;
                }
                try {
                    JSONObject packet = packet("keepalive", ++seq);
                    packet.put("loginUserId", nonNull(loginUserId));
                    send(packet);
                } catch (JSONException e) {
                    // cannot happen with these values
                }
                unansweredKeepAlives++;
                nextKeepAlive = now + KEEP_ALIVE_INTERVAL;
            }
        }
    }

    private void postLoginMessage(final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatBaseEvent event = chatBaseEvent;
                if (event != null) {
                    event.onLoginMessage(code);
                }
            }
        });
    }

    private void postLinkClose(final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatBaseEvent event = chatBaseEvent;
                if (event != null) {
                    event.onLinkCloseMessage(code);
                }
            }
        });
    }

    private static JSONObject packet(String type, int packetSeq) throws JSONException {
        JSONObject packet = new JSONObject();
        packet.put("type", type);
        packet.put("seq", packetSeq);
        return packet;
    }

    /** Sends one message to the server. Called with lock held. */
    private int send(JSONObject message) {
        byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, serverAddress, serverPort));
            return CODE_OK;
        } catch (IOException e) {
            return CODE_SEND_FAILED;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static long now() {
        return System.nanoTime() / 1000000L;
    }
}
