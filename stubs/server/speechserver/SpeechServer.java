/*
 * Stand-in for the app's speech-recognition WebSocket server, written for this project. It takes
 * SpeechWebSocket's start message, 16-bit PCM chunks and stop message, and answers the stop with
 * one text describing the audio it received (its length, size and peak level); it recognises
 * nothing.
 */
package speechserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class SpeechServer extends WebSocketServer {

    /** What one connection has received since its start message. */
    static class Utterance {
        int sampleRate = 16000;
        long bytes;
        int peak;
    }

    private final CountDownLatch started = new CountDownLatch(1);

    private SpeechServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static SpeechServer start(int port) {
        SpeechServer server = new SpeechServer(port);
        server.start();
        try {
            server.started.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return server;
    }

    public int port() {
        return getPort();
    }

    public String url() {
        return "ws://127.0.0.1:" + port() + "/ws/";
    }

    @Override
    public void stop() {
        try {
            super.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Utterance());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        if (json.has("is_speaking") && json.get("is_speaking").getAsBoolean()) {
            Utterance u = new Utterance();
            if (json.has("audio_fs")) u.sampleRate = json.get("audio_fs").getAsInt();
            conn.setAttachment(u);
        } else if (json.has("is_finished") && json.get("is_finished").getAsBoolean()) {
            Utterance u = conn.getAttachment();
            // 16-bit mono: two bytes per sample.
            double seconds = u.bytes / 2.0 / u.sampleRate;
            conn.send(String.format(Locale.ROOT, "收到语音 %.2f 秒, %d 字节, 峰值 %d%%",
                    seconds, u.bytes, u.peak * 100 / 32768));
            conn.setAttachment(new Utterance());
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Utterance u = conn.getAttachment();
        u.bytes += bytes.remaining();
        ByteBuffer samples = bytes.slice().order(ByteOrder.LITTLE_ENDIAN);
        while (samples.remaining() >= 2) {
            u.peak = Math.max(u.peak, Math.abs((int) samples.getShort()));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        // An error before onStart (e.g. the port is taken) must not leave start() waiting.
        if (conn == null) started.countDown();
    }

    public static void main(String[] args) {
        SpeechServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println(server.url());
    }
}
