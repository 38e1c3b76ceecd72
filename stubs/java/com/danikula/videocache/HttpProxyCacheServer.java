// Stand-in for HttpProxyCacheServer of AndroidVideoCache (com.danikula:videocache, not served by
// any registry): a small HTTP server on 127.0.0.1 through which a player fetches a video URL. The
// first full fetch is written to the app's cache dir while it streams; later requests for that URL
// are served from the file (with byte ranges), or the player gets the file's URI directly.
// Range requests for a video not yet cached are passed through to the origin uncached.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Binds a loopback socket on a free port and accepts connections on a daemon thread, handing each
 * one to a pooled worker. serve() reads the request line and any Range header, decodes the
 * original URL from the path and picks one of three routes: the cached file, a full fetch that is
 * also cached, or an uncached pass-through. Cache files are keyed by URL, and trimCache() runs
 * after a new one is stored.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String HOST = "127.0.0.1";
    /** The cache keeps at most this many bytes; the least recently used files go first. */
    private static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
            Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            // Without the proxy the player is given the original URLs.
            Log.w(TAG, "cannot start the proxy", e);
            serverSocket = null;
        }
    }

    /**
     * The URL to play: the cached file's URI when url is cached completely, the proxy's URL for it
     * otherwise. A URL that is not http(s), or any URL when the proxy could not start, is returned
     * as it is.
     */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Names are the bare 32-digit hex MD5 of the URL. The library's default name generator
            // also appends the URL's file extension, so files cached by the real class are not
            // found here.
            return new File(cacheDir, String.format(Locale.US, "%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                Log.w(TAG, "proxy stopped", e);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String range = null;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            OutputStream out = socket.getOutputStream();
            if (parts.length < 2 || parts[1].length() < 2) {
                writeHead(out, "400 Bad Request", null, 0, null);
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File cached = cacheFile(url);
            Matcher matcher = range == null ? null : RANGE.matcher(range);
            boolean hasRange = matcher != null && matcher.matches() && !matcher.group(1).isEmpty();
            long rangeStart = hasRange ? Long.parseLong(matcher.group(1)) : 0;
            long rangeEnd = hasRange && !matcher.group(2).isEmpty() ? Long.parseLong(matcher.group(2)) : -1;
            if (cached.isFile()) {
                serveFile(out, cached, hasRange, rangeStart, rangeEnd);
            } else if (rangeStart == 0 && rangeEnd < 0) {
                fetchAndCache(out, url, cached);
            } else {
                passThrough(out, url, range);
            }
        } catch (IOException e) {
            // The player closed the connection, e.g. to seek.
            Log.d(TAG, "request ended: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void serveFile(OutputStream out, File file, boolean hasRange, long start, long end) throws IOException {
        long length = file.length();
        if (start >= length) {
            writeHead(out, "416 Range Not Satisfiable", null, 0, "bytes */" + length);
            return;
        }
        long last = end < 0 || end >= length ? length - 1 : end;
        file.setLastModified(System.currentTimeMillis());
        writeHead(out, hasRange ? "206 Partial Content" : "200 OK", "video/mp4", last - start + 1,
                hasRange ? "bytes " + start + "-" + last + "/" + length : null);
        try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
            input.seek(start);
            byte[] buffer = new byte[16 * 1024];
            long left = last - start + 1;
            while (left > 0) {
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
            out.flush();
        }
    }

    /**
     * Streams the whole video to the player while writing it to a temporary file, which becomes
     * the cache file once complete.
     */
    private void fetchAndCache(OutputStream out, String url, File cached) throws IOException {
        Response response;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            writeHead(out, "502 Bad Gateway", null, 0, null);
            return;
        }
        try (ResponseBody body = response.body()) {
            if (response.code() != 200 || body == null) {
                writeHead(out, response.code() + " " + response.message(), null, 0, null);
                return;
            }
            long contentLength = body.contentLength();
            String type = body.contentType() != null ? body.contentType().toString() : "video/mp4";
            writeHead(out, "200 OK", type, contentLength, null);
            File temp = File.createTempFile(cached.getName(), ".download", cacheDir);
            long copied = 0;
            boolean complete = false;
            try (InputStream input = body.byteStream(); FileOutputStream file = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                    file.write(buffer, 0, read);
                    out.write(buffer, 0, read);
                    copied += read;
                }
                out.flush();
                complete = contentLength < 0 || copied == contentLength;
            } finally {
                if (complete && (cached.isFile() || temp.renameTo(cached))) {
                    trimCache();
                }
                // A fetch that ends early loses its partial download here. The library instead
                // keeps its partial .download file and continues filling it on later requests.
                temp.delete();
            }
        }
    }

    /**
     * A range of a video not yet cached is fetched from the origin as it is and not stored.
     */
    private void passThrough(OutputStream out, String url, String range) throws IOException {
        Response response;
        try {
            response = client.newCall(new Request.Builder().url(url).header("Range", range).build()).execute();
        } catch (IOException e) {
            writeHead(out, "502 Bad Gateway", null, 0, null);
            return;
        }
        try (ResponseBody body = response.body()) {
            if (body == null) {
                writeHead(out, "502 Bad Gateway", null, 0, null);
                return;
            }
            String type = body.contentType() != null ? body.contentType().toString() : "video/mp4";
            writeHead(out, response.code() + " " + response.message(), type, body.contentLength(), response.header("Content-Range"));
            try (InputStream input = body.byteStream()) {
                byte[] buffer = new byte[16 * 1024];
                for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
        }
    }

    private static void writeHead(OutputStream out, String status, String contentType, long contentLength,
                                  String contentRange) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        if (contentLength >= 0) {
            head.append("Content-Length: ").append(contentLength).append("\r\n");
        }
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /**
     * Deletes the least recently used cache files while the cache is over MAX_CACHE_SIZE.
     */
    private synchronized void trimCache() {
        File[] files = cacheDir.listFiles(file -> file.isFile() && !file.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length && total > MAX_CACHE_SIZE; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
