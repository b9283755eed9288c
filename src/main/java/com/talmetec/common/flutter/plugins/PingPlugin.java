/*
 * Runs the system ping command for a host on a background thread, at Flutter's request over the
 * "com.talmetec/ping_plugin" message channel. It answers with a map of status, delay, loss and
 * jitter figures. A "start" message builds a PingThread that holds that message's Reply. The
 * thread reads ping's output line by line, parses the loss and the per-reply times, and hands the
 * result to mainHandler, which replies on the main looper. A new "start" interrupts a running
 * thread, and "stop" interrupts it and replies null at once.
 */
package com.talmetec.common.flutter.plugins;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * ping 流程
 * 1.channel.setMessageHandler， 拿到 channelReply
 * 2.创建ping线程，线程 ping结果 通过  handler.sendMessage(1, obj)， 主线程拿到结果 channelReply.reply(),结束通信
 */
public class PingPlugin implements FlutterPlugin {

    private BasicMessageChannel basicMessageChannel;
    /**
     * The most recent thread; each "start" replaces it and "stop" clears it.
     */
    private PingThread pingThread;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        init(binding);
    }

    public void init(FlutterPluginBinding binding) {
        basicMessageChannel = new BasicMessageChannel<>(binding.getBinaryMessenger(), "com.talmetec/ping_plugin", StandardMessageCodec.INSTANCE);
        basicMessageChannel.setMessageHandler((o, channelReply) -> {
            // For "start", the map is expected to carry "host" and an optional "pingParam" besides
            // "method".
            Map<String, String> map = (Map<String, String>) o;
            String method = map.get("method");
            switch (method) {
                case "start":
                    //只允许线程唯一性
                    if (pingThread != null && pingThread.isAlive()) {
                        pingThread.interrupt();
                    }
                    // The Reply is not answered here; it travels with the thread and is answered
                    // once the ping finishes or fails.
                    pingThread = new PingThread(map.get("host"), map.get("pingParam"), channelReply);
                    pingThread.start();
                    break;
                case "stop":
                    if (pingThread != null && pingThread.isAlive()) {
                        pingThread.interrupt();
                        pingThread = null;
                    }
                    channelReply.reply(null);
                    break;
            }
        });
    }

    private final
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Pair<BasicMessageChannel.Reply, Object> answer = (Pair<BasicMessageChannel.Reply, Object>) msg.obj;
                        answer.first.reply(answer.second);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void sendMessage(int code, Object obj) {
        // A result answers the "start" that made the sending thread, also one that a "stop" or a
        // newer "start" interrupted, never a later message.
        Message message = new Message();
        message.what = code;
        // Casts the calling thread, so this may only be called from inside PingThread.run. Pairing
        // the Reply with the payload means the handler needs no shared state.
        message.obj = Pair.create(((PingThread) Thread.currentThread()).channelReply, obj);
        mainHandler.sendMessage(message);
    }

    class PingThread extends Thread {
        private String pingUrl;
        private String pingParam;
        private BasicMessageChannel.Reply channelReply;

        public PingThread(String url, String pingParam, BasicMessageChannel.Reply channelReply) {
            this.pingUrl = url;
            this.pingParam = pingParam;
            this.channelReply = channelReply;
        }

        @Override
        public void run() {
            try {
                String host = pingUrl == null ? "" : pingUrl.trim();
                // Rejects an empty host and one starting with "-", which ping would read as an
                // option. The exception is caught below and sent as a failure map.
                if (host.isEmpty() || host.startsWith("-")) {
                    throw new IllegalArgumentException("invalid host : " + pingUrl);
                }

                // The command is passed as an argument array, not as a shell line. pingParam is
                // split on whitespace, so "-c 4" with host h gives [ping, -c, 4, h].
                List<String> command = new ArrayList<>();
                command.add("ping");
                if (pingParam != null) {
                    StringTokenizer tokenizer = new StringTokenizer(pingParam);
                    while (tokenizer.hasMoreTokens()) {
                        command.add(tokenizer.nextToken());
                    }
                }
                command.add(host);

                Process p = Runtime.getRuntime().exec(command.toArray(new String[0]));

                BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));

                String loss = null;

                String curAvg = null;
                List<Double> mList = new ArrayList<>();
                // Ends when ping closes its output or after an interrupt. readLine blocks, so an
                // interrupt takes effect only when the next line arrives or the stream ends.
                while (!isInterrupted()) {

                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }

                    Log.e("PingThread : ", line);

                    if (line.contains("packet loss")) {
                        int i = line.indexOf("received");

                        int j = line.indexOf("%");

                        // "received" plus ", " is 10 characters, so for "4 packets transmitted, 4
                        // received, 25% packet loss" loss becomes "25".
                        loss = line.substring(i + 10, j);

                    }
                    if (line.contains("avg")) {
                        int i = line.indexOf("/", 20);
                        int j = line.indexOf(".", i);

                    }
                    if (line.contains("time=")) {
                        int i = line.indexOf("time=");

                        int j = line.indexOf("ms", i);

                        // For "... ttl=57 time=12.3 ms", the text between "time=" and "ms" trims
                        // to "12.3", giving one sample per reply line.
                        curAvg = line.substring(i + 5, j).trim();

                        mList.add(Double.parseDouble(curAvg));

                    }
                }
                p.destroy();

                // Sorting puts the fastest reply first and the slowest last; delay, maxDelay and
                // both jitter values read the list by position.
                Collections.sort(mList);

                Log.e("Collections", mList.toString());

                Map<String, Object> map = new HashMap<>();

                // A run with no loss line, or with "100" as the loss, is a failure, and the map
                // carries only status and msg.
                if (loss == null || loss.equals("100")) {
                    map.put("status", 0);
                    map.put("msg", "ping failed : " + pingUrl);
                    sendMessage(1, map);
                } else {

                    // Loss text with anything but digits, such as "33.3333", yields status 0 and
                    // lost 100; "25" yields status 1 and lost 25.0.
                    map.put("status", isNumeric(loss) ? 1 : 0);

                    map.put("delay", mList.get(0));

                    map.put("maxDelay", mList.get(mList.size() - 1));

                    map.put("lost", isNumeric(loss) ? Double.parseDouble(loss) : 100d);

                    map.put("minJitter", getMinJitter(mList));

                    map.put("maxJitter", getMaxJitter(mList));

                    map.put("msg", "ping success : " + pingUrl);

                    sendMessage(1, map);

                }

            } catch (Exception e) {
                // A failure in starting or reading ping, or in building the map, still answers
                // this thread's Reply with status 0.
                e.printStackTrace();

                Log.e("pingEvent", e.getMessage());

                Map<String, Object> map = new HashMap<>();

                map.put("status", 0);

                map.put("msg", "ping failed : " + pingUrl);

                sendMessage(1, map);
            } finally {
                interrupt();
            }
        }
    }

    /*最小抖动值*/
    private double getMinJitter(List<Double> mList) {
        // Returns the gap between the two smallest sorted samples; [10.0, 12.5, 20.0] gives 2.5,
        // and a single sample is returned as it is.
        if (mList.size() == 0) {
            return 0d;
        } else if (mList.size() == 1) {
            return parseNum(mList.get(0));
        } else {
            return parseNum(mList.get(1) - mList.get(0));
        }
    }

    /*最大抖动值*/
    private double getMaxJitter(List<Double> mList) {
        // Returns the slowest sample minus the fastest; [10.0, 12.5, 20.0] gives 10.0.
        if (mList.size() == 0) {
            return 0d;
        } else if (mList.size() == 1) {
            return parseNum(mList.get(0));
        } else {
            return parseNum(mList.get(mList.size() - 1) - mList.get(0));
        }
    }

    /*保留2位小数*/
    private double parseNum(double d) {
        // fixed '.' separator so the formatted text can be parsed back in any locale
        return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    /**
     * True only for a non-empty run of characters that Character.isDigit accepts; "0" and "25"
     * pass, while null, "" and "2.5" fail.
     */
    private boolean isNumeric(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return false;
        } else {
            int sz = cs.length();

            for (int i = 0; i < sz; ++i) {
                if (!Character.isDigit(cs.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }
}
