// Stand-in for the call screener's server: user settings, screened calls with their encrypted recordings, greetings.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The endpoints under /users/{phone}/ that the app's CallScreenerApi declares. Every request must
 * carry the user's public key and a Timestamp signed with its private key; the screened calls are
 * sent back with their fields and recordings encrypted for that key, as the app decrypts them.
 */
public final class CallScreenerService {
    private final Gson gson = new Gson();
    private final Supplier<String> baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();

    CallScreenerService(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
    }

    private static final class User {
        volatile String publicKey;
        volatile JsonObject settings;
        volatile byte[] greeting;
        volatile String greetingType;
        final Map<String, Call> calls = new LinkedHashMap<>();
        final Set<String> readVoicemails = new LinkedHashSet<>();
        final Set<String> voipTokens = new LinkedHashSet<>();
    }

    private static final class Call {
        final String id = UUID.randomUUID().toString();
        final long timestamp = System.currentTimeMillis();
        String callerNumber;
        String callReason;
        String type;
        int duration;
        String transcription;
        String transcriptionStatus;
        byte[] audio;
        final byte[] key = new byte[16];
        final byte[] iv = new byte[16];
    }

    /**
     * Records a call the screener took for the user, as the telephony side would. audio may be
     * null for a call that left no recording. Returns the call's id.
     */
    public String screenCall(String userPhone, String callerNumber, String callReason, String type,
                             int durationSeconds, String transcription, byte[] audio) {
        Call call = new Call();
        call.callerNumber = callerNumber == null ? "" : callerNumber;
        call.callReason = callReason == null ? "" : callReason;
        call.type = type;
        call.duration = durationSeconds;
        call.transcription = transcription;
        call.transcriptionStatus = transcription != null ? "TRANSCRIBED" : audio != null ? "TRANSCRIBING" : "NO_TRANSCRIPTION";
        call.audio = audio;
        random.nextBytes(call.key);
        random.nextBytes(call.iv);
        User user = user(userPhone);
        synchronized (user) {
            user.calls.put(call.id, call);
        }
        return call.id;
    }

    /** The last settings the user's app sent, or null. */
    public JsonObject settings(String userPhone) {
        return user(userPhone).settings;
    }

    /** The greeting the user uploaded, or null once deleted or never sent. */
    public byte[] greeting(String userPhone) {
        return user(userPhone).greeting;
    }

    public List<String> callIds(String userPhone) {
        User user = user(userPhone);
        synchronized (user) {
            return new ArrayList<>(user.calls.keySet());
        }
    }

    public Set<String> readVoicemails(String userPhone) {
        User user = user(userPhone);
        synchronized (user) {
            return new LinkedHashSet<>(user.readVoicemails);
        }
    }

    private User user(String phone) {
        return users.computeIfAbsent(phone, p -> new User());
    }

    void route(HttpExchange ex, String method, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 4) {
            send(ex, 404, error("no such endpoint"));
            return;
        }
        String phone = parts[2];
        String resource = parts[3];
        User user = user(phone);
        if (resource.equals("recordings") && parts.length == 6 && parts[5].equals("audio") && method.equals("GET")) {
            audio(ex, user, parts[4]);
            return;
        }
        String failure = authenticate(ex, user);
        if (failure != null) {
            send(ex, 401, error(failure));
            return;
        }
        if (resource.equals("settings") && method.equals("PUT")) {
            user.settings = readJson(ex).getAsJsonObject();
            send(ex, 200, new JsonObject());
        } else if (resource.equals("calls") && method.equals("GET")) {
            send(ex, 200, calls(user));
        } else if (resource.equals("calls") && method.equals("DELETE")) {
            synchronized (user) {
                for (String id : ids(ex)) {
                    user.calls.remove(id);
                }
            }
            send(ex, 200, new JsonObject());
        } else if (resource.equals("recordings") && method.equals("DELETE")) {
            synchronized (user) {
                for (String id : ids(ex)) {
                    Call call = user.calls.get(id);
                    if (call != null) {
                        call.audio = null;
                    }
                }
            }
            send(ex, 200, new JsonObject());
        } else if (resource.equals("recordings") && parts.length == 5 && method.equals("GET")) {
            recording(ex, user, phone, parts[4]);
        } else if (resource.equals("voicemails") && parts.length == 5 && parts[4].equals("read") && method.equals("POST")) {
            synchronized (user) {
                user.readVoicemails.addAll(ids(ex));
            }
            send(ex, 200, new JsonObject());
        } else if (resource.equals("voip-token") && method.equals("GET")) {
            String token = UUID.randomUUID().toString();
            synchronized (user) {
                user.voipTokens.add(token);
            }
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            send(ex, 200, body);
        } else if (resource.equals("greeting") && method.equals("PUT")) {
            byte[] bytes = readBytes(ex);
            String type = query(ex).getOrDefault("mimeType", "");
            if (type.equals("audio/wav") && !isWav(bytes)) {
                send(ex, 400, error("not a WAV file"));
                return;
            }
            user.greeting = bytes;
            user.greetingType = type;
            send(ex, 200, new JsonObject());
        } else if (resource.equals("greeting") && method.equals("DELETE")) {
            if (user.greeting == null) {
                send(ex, 404, error("no greeting"));
                return;
            }
            user.greeting = null;
            user.greetingType = null;
            send(ex, 200, new JsonObject());
        } else {
            send(ex, 404, error("no such endpoint"));
        }
    }

    /** Null when the request is signed by the key it carries; else why it is refused. */
    private String authenticate(HttpExchange ex, User user) {
        String key = ex.getRequestHeaders().getFirst("User-Public-Key");
        String timestamp = ex.getRequestHeaders().getFirst("Timestamp");
        String signature = ex.getRequestHeaders().getFirst("Signature");
        if (key == null || timestamp == null || signature == null) {
            return "missing signature headers";
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey(key));
            verifier.update(Base64.getEncoder().encodeToString(timestamp.getBytes(StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getDecoder().decode(signature))) {
                return "bad signature";
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "bad key or signature";
        }
        user.publicKey = key;
        return null;
    }

    private JsonObject calls(User user) throws IOException {
        JsonArray logs = new JsonArray();
        List<Call> calls;
        synchronized (user) {
            calls = new ArrayList<>(user.calls.values());
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        for (Call call : calls) {
            JsonObject log = new JsonObject();
            log.addProperty("id", call.id);
            log.addProperty("timestamp", format.format(new Date(call.timestamp)));
            log.addProperty("callerNumber", encrypt(call, call.callerNumber));
            log.addProperty("callReason", encrypt(call, call.callReason));
            log.addProperty("type", call.type);
            log.addProperty("duration", String.valueOf(call.duration));
            JsonArray fields = new JsonArray();
            fields.add("callerNumber");
            fields.add("callReason");
            if (call.audio != null) {
                JsonObject recording = new JsonObject();
                recording.addProperty("transcriptionStatus", call.transcriptionStatus);
                recording.addProperty("duration", String.valueOf(call.duration));
                if (call.transcription != null) {
                    recording.addProperty("transcription", encrypt(call, call.transcription));
                    fields.add("recording.transcription");
                }
                log.add("recording", recording);
                fields.add("recording");
            }
            JsonObject data = new JsonObject();
            data.addProperty("iv", Base64.getEncoder().encodeToString(call.iv));
            data.addProperty("encryptedSecret", encryptedSecret(user, call));
            JsonObject info = new JsonObject();
            info.addProperty("version", 1);
            info.add("encryptedFields", fields);
            info.add("data", data);
            JsonArray infos = new JsonArray();
            infos.add(info);
            log.add("encryptionInfos", infos);
            logs.add(log);
        }
        JsonObject body = new JsonObject();
        body.add("logs", logs);
        return body;
    }

    private void recording(HttpExchange ex, User user, String phone, String id) throws IOException {
        Call call;
        synchronized (user) {
            call = user.calls.get(id);
        }
        if (call == null || call.audio == null) {
            send(ex, 404, error("no such recording"));
            return;
        }
        JsonObject recording = new JsonObject();
        recording.addProperty("transcriptionStatus", call.transcriptionStatus);
        recording.addProperty("duration", String.valueOf(call.duration));
        recording.addProperty("url", baseUrl.get() + "/v1/users/" + phone + "/recordings/" + id + "/audio");
        JsonObject body = new JsonObject();
        body.add("recording", recording);
        send(ex, 200, body);
    }

    /** The recording's audio, encrypted with the call's key. */
    private void audio(HttpExchange ex, User user, String id) throws IOException {
        Call call;
        synchronized (user) {
            call = user.calls.get(id);
        }
        if (call == null || call.audio == null) {
            send(ex, 404, error("no such recording"));
            return;
        }
        byte[] bytes = aes(call, call.audio);
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String encrypt(Call call, String text) throws IOException {
        return text == null ? null : Base64.getEncoder().encodeToString(aes(call, text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] aes(Call call, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(call.key, "AES"), new IvParameterSpec(call.iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The call's AES key for the user's RSA key: the key is Base64-encoded twice and the result
     * encrypted, which is the form the app unwraps.
     */
    private static String encryptedSecret(User user, Call call) throws IOException {
        try {
            Base64.Encoder b64 = Base64.getEncoder();
            byte[] secret = b64.encode(b64.encode(call.key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(user.publicKey));
            return b64.encodeToString(cipher.doFinal(secret));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The app sends its X.509 key in Base64 with each line break written as a literal \n. */
    private static PublicKey publicKey(String encoded) throws GeneralSecurityException {
        byte[] der = Base64.getMimeDecoder().decode(encoded.replace("\\n", "\n"));
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    private static boolean isWav(byte[] bytes) {
        return bytes.length >= 44
                && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                && new String(bytes, 8, 4, StandardCharsets.US_ASCII).equals("WAVE");
    }

    private List<String> ids(HttpExchange ex) throws IOException {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : readJson(ex).getAsJsonObject().getAsJsonArray("ids")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readBytes(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    private static JsonElement readJson(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(readBytes(ex), StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
