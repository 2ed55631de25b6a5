/*
 * Builds a multipart/form-data body by hand over HttpURLConnection: a part for each text field,
 * then a part for each file holding its raw bytes, then the closing boundary. It then reads the
 * whole reply as UTF-8 text. It blocks, so on Android it must run off the main thread, where
 * network calls are not allowed.
 */
package com.zaldavan.volunteer.manager.net.helper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Posts form fields and files as multipart/form-data, each file under the field "file". Runs on
 * the calling thread.
 */
public class UpLoadNetHelper {

    /**
     * Each part starts with two dashes plus this boundary, and the body ends with the boundary
     * followed by two more dashes, as declared in the Content-Type header.
     */
    private static final String BOUNDARY = "----VolunteerManagerBoundary";
    private static final String LINE_END = "\r\n";

    /**
     * params and files must not be null; pass an empty map or array when there are none.
     */
    public String uploadSubmit(String url, Map<String, String> params, File[] files) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        // 10 s to connect and 20 s between reads; a timeout reaches the caller as a
        // SocketTimeoutException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
            // Each field part is a header line, a blank line, the value and CRLF. Example: key tid
            // with value 101 gives the boundary line, Content-Disposition: form-data; name="tid",
            // an empty line, then 101.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                        + entry.getValue() + LINE_END).getBytes("UTF-8"));
            }
            for (File file : files) {
                out.write(("--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                // The whole file is read into memory before it is written, so each file costs its
                // full size in heap.
                out.write(Files.readAllBytes(file.toPath()));
                out.write(LINE_END.getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws IOException on an HTTP error status, so a 4xx or 5xx reply reaches
        // the caller as an exception, not as text.
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, and the loop stops on any count that isn't
            // positive.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
