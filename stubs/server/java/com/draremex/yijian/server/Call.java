package com.draremex.yijian.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: the API name (the path after "/api/"), the parameters
 * from the query string and a form-encoded body, the raw body, and the caller's session.
 */
public class Call {

    public final String name;
    public final String method;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The session key sent in the "sk" header, or null. */
    public final String sk;
    public final State state;
    /** The server's base URL, "http://127.0.0.1:PORT/", for URLs the answers point at the server. */
    public final String base;

    Call(String name, String method, String query, String contentType, byte[] body, String sk, State state, String base) {
        this.name = name;
        this.base = base;
        this.method = method;
        this.contentType = contentType;
        this.body = body;
        this.sk = sk;
        this.state = state;
        parseForm(query, params);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's text, or null when it was not sent. */
    public String str(String key) {
        return params.get(key);
    }

    /** The parameter as a long; absent or empty gives the default. */
    public long num(String key, long dflt) {
        String value = params.get(key);
        if (value == null || value.isEmpty() || value.equals("null")) {
            return dflt;
        }
        return Long.parseLong(value.trim());
    }

    public int integer(String key, int dflt) {
        return (int) num(key, dflt);
    }

    public boolean bool(String key) {
        return Boolean.parseBoolean(params.get(key));
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The content of the multipart part with that name (multipart/form-data bodies), or null.
     */
    public byte[] part(String partName) {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return null;
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(b + "boundary=".length()).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + partName + "\"")) {
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2;  // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The user whose session key came with the call, or null when none or unknown. */
    public State.User user() {
        return state.userBySession(sk);
    }
}
