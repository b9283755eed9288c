/*
 * Performs a GET or POST for a DownLoadDataForm with HttpURLConnection and reads a 200 response
 * fully into a byte array. initConnectioin opens the connection, applies the config's flags,
 * timeouts and headers, and writes the POST body. readData then gets the response and stores its
 * stream in the public inputStream field, which close shuts. getResponseByteArray runs these three
 * steps in that order.
 */
package com.android.api.http.dataloader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class SimpleDataloader {
    DownLoadDataForm form;

    public SimpleDataloader(DownLoadDataForm form) {
        this.form = form;
    }

    public byte[] getResponseByteArray() throws IOException {
        // Called before the try, so a failure while connecting or writing the body skips close; on
        // a fresh instance inputStream is still null at that point.
        initConnectioin();
        try {
            byte[] responExchange = readData();
            return responExchange;
        } finally {
            close();
        }
    }

    public InputStream inputStream = null;
    public HttpURLConnection connection = null;

    public void initConnectioin() throws IOException {
        if (form.useProxy && form.proxy != null) {
            // Opens through the Proxy object the form carries, used only when useProxy is also
            // set.
            connection = (HttpURLConnection) new URL(form.url)
                    .openConnection(form.proxy);

        } else {
            connection = (HttpURLConnection) new URL(form.url)
                    .openConnection();

        }
        connection.setDoInput(form.config.doInput);
        connection.setDoOutput(form.config.doOutput);
        connection.setConnectTimeout(form.config.connectTimeOut);
        connection.setReadTimeout(form.config.readTimeOut);
        if (!form.get) {
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
			// Headers must be set before getOutputStream below, because opening the body stream
			// connects and request properties can no longer change after that.
			if (form.config.headerMap != null) {
				for (Map.Entry<String, String> te : form.config.headerMap
						.entrySet()) {
					// setRequestProperty replaces any earlier value for the key, whereas the GET
					// branch uses addRequestProperty, which appends.
					connection.setRequestProperty(te.getKey(), te.getValue());
				}
			}
            // On a POST, the headers are always set; the body only when paraMap is non-null.
            if (form.paraMap != null) {
                Map<String, String> map = form.paraMap;
                // Joins pairs as key=value with '&', unencoded, in map iteration order; for
                // example {id=7, p=2} gives "id=7&p=2".
                StringBuffer s = new StringBuffer();
                for (Map.Entry<String, String> te : map.entrySet()) {
                    s.append(te.getKey()).append("=").append(te.getValue());
                    s.append("&");
                }
                // drop the trailing "&", if any
                String content = s.length() > 0 ? s.deleteCharAt(s.length() - 1).toString() : s.toString();
                DataOutputStream out = new DataOutputStream(connection
                        .getOutputStream());
                out.writeBytes(content);
                out.flush();
                out.close();

            }
        } else {
            connection.setRequestMethod("GET");
			if (form.config.headerMap != null) {
				for (Map.Entry<String, String> te : form.config.headerMap
						.entrySet()) {
					connection.addRequestProperty(te.getKey(), te.getValue());
				}
			}
        }

    }

    private byte[] readData() throws IOException {
        // getResponseCode sends the request if it hasn't been sent yet and blocks until the status
        // arrives. Only 200 is read; any other code returns null.
        int code = connection.getResponseCode();
        byte[] responString = null;
        if (code == 200) {
            inputStream = connection.getInputStream();
            // Copies in 512-byte chunks into a growing buffer until read returns -1 at end of
            // stream.
            byte[] temp = new byte[512];
            int size = 0;
            ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
            while ((size = inputStream.read(temp)) != -1) {
                os.write(temp, 0, size);
            }

            responString = os.toByteArray();

            os.close();
        }

        return responString;

    }

    public void close() throws IOException {
        // the stream is only opened for a 200 response
        if (inputStream != null) {
            // Only the stream is closed; the connection is not disconnected here.
            inputStream.close();
        }
    }
}
