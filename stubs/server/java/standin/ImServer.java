// Stand-in for the app's IM (chat) server, written for the protocol of the client stand-in in
// stubs/java/net/openmob/mobileimsdk (ClientCoreSDK describes it): a UDP server on loopback that
// takes logins with the chat tokens the REST backend stand-in issued, answers keep-alives, and
// forwards data messages to logged-in users until they acknowledge them.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImServer {

    /** Decides whether a login is accepted: the REST backend stand-in answers from the chat tokens it issued. */
    public interface Tokens {
        boolean accept(String loginUserId, String token);
    }

    /** login_ack code of a refused login. */
    public static final int CODE_REFUSED = 401;

    /** A session that has sent nothing for this long is gone (the client keeps alive every 10 s). */
    private static final long SESSION_TIMEOUT = 35000;
    private static final long RESEND_INTERVAL = 1000;
    private static final int RESENDS = 5;
    private static final int RECEIVE_TIMEOUT = 200;

    private static final class Session {
        final SocketAddress client;
        long lastHeard;
        /** Data messages not yet acknowledged, by seq. */
        final Map<Integer, Pending> pending = new LinkedHashMap<>();

        Session(SocketAddress client, long now) {
            this.client = client;
            this.lastHeard = now;
        }
    }

    private static final class Pending {
        final byte[] data;
        long nextSend;
        int resendsLeft = RESENDS;

        Pending(byte[] data, long nextSend) {
            this.data = data;
            this.nextSend = nextSend;
        }
    }

    private final Tokens tokens;
    // Guarded by this.
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * The seq of the last data message, counted over all sessions: a client that logs in again on its
     * port drops a data seq it has seen before as a repeat, so a new session must not start over.
     */
    private int dataSeq = 0;
    private DatagramSocket socket = null;

    public ImServer(Tokens tokens) {
        this.tokens = tokens;
    }

    /** Binds a UDP socket on 127.0.0.1, an ephemeral port, and starts its thread (daemon). */
    public synchronized void start() throws IOException {
        final DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host()), 0));
        s.setSoTimeout(RECEIVE_TIMEOUT);
        socket = s;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop(s);
            }
        }, "ImServer");
        worker.setDaemon(true);
        worker.start();
    }

    public String host() {
        return "127.0.0.1";
    }

    public synchronized int port() {
        return socket == null ? 0 : socket.getLocalPort();
    }

    /**
     * Sends a data message {type:"data", seq, from, username, content, chat:0} to the logged-in user and
     * re-sends it (every ~1 s, a few times) until the client acks that seq. Returns false when the user is not online.
     */
    public synchronized boolean deliver(String loginUserId, String from, String username, String content) {
        long now = now();
        Session session = live(loginUserId, now);
        if (session == null) {
            return false;
        }
        JSONObject message = new JSONObject();
        message.put("type", "data");
        message.put("seq", ++dataSeq);
        message.put("from", nonNull(from));
        message.put("username", nonNull(username));
        message.put("content", nonNull(content));
        message.put("chat", 0);
        byte[] data = bytes(message);
        session.pending.put(dataSeq, new Pending(data, now + RESEND_INTERVAL));
        send(data, session.client);
        return true;
    }

    /** Ends the user's session from the server side: sends {"type":"close","code":code} and forgets the session. */
    public synchronized void close(String loginUserId, int code) {
        Session session = sessions.remove(loginUserId);
        if (session != null) {
            JSONObject message = new JSONObject();
            message.put("type", "close");
            message.put("code", code);
            send(bytes(message), session.client);
        }
    }

    private void receiveLoop(DatagramSocket s) {
        byte[] buffer = new byte[65536];
        while (!s.isClosed()) {
            try {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                s.receive(datagram);
                onDatagram(new String(datagram.getData(), datagram.getOffset(), datagram.getLength(),
                        StandardCharsets.UTF_8), datagram.getSocketAddress());
            } catch (SocketTimeoutException e) {
                // nothing came; run the timers
            } catch (IOException e) {
                if (s.isClosed()) {
                    break;
                }
            }
            onTick();
        }
    }

    private void onDatagram(String text, SocketAddress client) {
        String type;
        Integer seq;
        JSONObject message;
        try {
            message = JSON.parseObject(text);
            type = message.getString("type");
            seq = message.getInteger("seq");
        } catch (RuntimeException e) {
            return; // not a JSON object, or a field of the wrong kind: ignored
        }
        if (type == null || seq == null) {
            return;
        }
        String loginUserId = message.getString("loginUserId");
        if ("login".equals(type)) {
            String token = message.getString("token");
            if (loginUserId == null || token == null) {
                return;
            }
            // Asked outside the lock: the backend may call this server while holding its own.
            boolean accepted = tokens.accept(loginUserId, token);
            onLogin(loginUserId, accepted, seq, client);
        } else if ("keepalive".equals(type)) {
            onKeepAlive(loginUserId, seq, client);
        } else if ("logout".equals(type)) {
            onLogout(loginUserId, client);
        } else if ("ack".equals(type)) {
            onAck(seq, client);
        }
    }

    private synchronized void onLogin(String loginUserId, boolean accepted, int seq, SocketAddress client) {
        // The client at that port starts over: whatever session it had there ends.
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().client.equals(client)) {
                it.remove();
            }
        }
        if (accepted) {
            sessions.put(loginUserId, new Session(client, now()));
        }
        JSONObject ack = new JSONObject();
        ack.put("type", "login_ack");
        ack.put("seq", seq);
        ack.put("code", accepted ? 0 : CODE_REFUSED);
        send(bytes(ack), client);
    }

    private synchronized void onKeepAlive(String loginUserId, int seq, SocketAddress client) {
        Session session = live(loginUserId, now());
        if (session == null || !session.client.equals(client)) {
            return; // no session: left unanswered, the client finds its link lost
        }
        session.lastHeard = now();
        JSONObject ack = new JSONObject();
        ack.put("type", "keepalive_ack");
        ack.put("seq", seq);
        send(bytes(ack), client);
    }

    private synchronized void onLogout(String loginUserId, SocketAddress client) {
        Session session = loginUserId == null ? null : sessions.get(loginUserId);
        if (session != null && session.client.equals(client)) {
            sessions.remove(loginUserId);
        }
    }

    private synchronized void onAck(int seq, SocketAddress client) {
        for (Session session : sessions.values()) {
            if (session.client.equals(client)) {
                session.lastHeard = now();
                session.pending.remove(seq);
            }
        }
    }

    /** Drops silent sessions and re-sends unacknowledged data. */
    private synchronized void onTick() {
        long now = now();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session session = it.next();
            if (now - session.lastHeard >= SESSION_TIMEOUT) {
                it.remove();
                continue;
            }
            for (Iterator<Pending> p = session.pending.values().iterator(); p.hasNext(); ) {
                Pending pending = p.next();
                if (now < pending.nextSend) {
                    continue;
                }
                if (pending.resendsLeft == 0) {
                    p.remove();
                    continue;
                }
                pending.resendsLeft--;
                pending.nextSend = now + RESEND_INTERVAL;
                send(pending.data, session.client);
            }
        }
    }

    /** The user's session unless it has timed out. Called with the lock held. */
    private Session live(String loginUserId, long now) {
        Session session = loginUserId == null ? null : sessions.get(loginUserId);
        if (session == null || now - session.lastHeard >= SESSION_TIMEOUT) {
            return null;
        }
        return session;
    }

    /** Sends one datagram; a failure is left to the re-sends and the client's own timers. Called with the lock held. */
    private void send(byte[] data, SocketAddress client) {
        if (socket == null) {
            return;
        }
        try {
            socket.send(new DatagramPacket(data, data.length, client));
        } catch (IOException e) {
            // dropped, as UDP may drop it anyway
        }
    }

    private static byte[] bytes(JSONObject message) {
        return message.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static long now() {
        return System.nanoTime() / 1000000L;
    }
}
