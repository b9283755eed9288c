/*
 * Collects the device's DNS server addresses as one comma-separated string. The first source is
 * the system properties printed by getprop. When that yields nothing, the addresses come from the
 * link properties of networks matching the active network type. Both helpers return an empty array
 * rather than null.
 */
package com.talmetec.common.utils.sc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

public class DnsUtil {
    /**
     * @desc 获取DNS地址
     */
    public static String getDnsFromIp(Context context) {
        // getDnsFromCmd never returns null, so iterating here before the null check below is safe.
        String[] servers = getDnsFromCmd();
        for (String s : servers) {
            Log.d("DnsUtil getDnsFromCmd", s);
        }
        // Falls back to ConnectivityManager only when the property scan found no addresses.
        if (servers == null || servers.length == 0) {
            servers = getDnsFromConnectionManager(context);
        }
        for (String server : servers) {
            Log.d("DnsUtil FromConnection", server);
        }
        StringBuffer sb = new StringBuffer();
        if (servers != null) {

            for (int i = 0; i < servers.length; i++) {
                sb.append(servers[i]);
                sb.append(",");
            }

        }
        // Drops the trailing separator: ["a","b"] becomes "a,b". When no servers are found, the
        // result is an empty string.
        if (sb.toString().endsWith(",")) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            return sb.toString();
        }

    }

    /**
     * 通过 getprop 命令读取 DNS 属性
     */
    private static String[] getDnsFromCmd() {
        LinkedList<String> servers = new LinkedList<String>();
        java.lang.Process process = null;
        try {
            // getprop prints one property per line in the form "[name]: [value]".
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = process.getInputStream();
            LineNumberReader lnr = new LineNumberReader(new InputStreamReader(
                    inputStream));
            String line = null;
            while ((line = lnr.readLine()) != null) {
                int split = line.indexOf("]: [");
                if (split == -1) {
                    continue;
                }
                // Strips the leading '[' from the name. The value skips the four-character "]: ["
                // separator and the trailing ']', so "[net.dns1]: [x]" gives the name net.dns1 and
                // the value x.
                String property = line.substring(1, split);
                String value = line.substring(split + 4, line.length() - 1);
                // Matches any property whose name ends in .dns or .dns1 through .dns4, whatever
                // its prefix.
                if (property.endsWith(".dns") || property.endsWith(".dns1")
                        || property.endsWith(".dns2")
                        || property.endsWith(".dns3")
                        || property.endsWith(".dns4")) {
                    // normalize the address
                    InetAddress ip = InetAddress.getByName(value);
                    if (ip == null)
                        continue;
                    // getByName followed by getHostAddress rewrites the value into canonical
                    // numeric form. If getByName throws, the exception ends the whole scan, but
                    // addresses gathered so far are kept.
                    value = ip.getHostAddress();
                    if (value == null)
                        continue;
                    if (value.length() == 0)
                        continue;
                    servers.add(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // The child process is destroyed even when reading fails, so no getprop process is
                // left running.
                process.destroy();
            }
        }

        if (servers.isEmpty()) {
            return new String[0];
        }
        return servers.toArray(new String[servers.size()]);
    }

    /*
     * android 从ConnectivityManager获取DNS
     */
    private static String[] getDnsFromConnectionManager(Context context) {
        LinkedList<String> dnsAddress = new LinkedList<>();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // The active network supplies only the type, for example Wi-Fi. Its own link
                // properties are not read directly.
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    for (Network network : networks) {
                        NetworkInfo nwInfo = connectivityManager.getNetworkInfo(network);
                        // DNS servers from every network of the active type are accumulated, so
                        // the same address can appear more than once.
                        if (nwInfo != null && nwInfo.getType() == activeNetInfo.getType()) {
                            LinkProperties prop = connectivityManager.getLinkProperties(network);
                            if (prop == null) {
                                continue;
                            }
                            List<InetAddress> dnsServerList = prop.getDnsServers();
                            for (InetAddress ia : dnsServerList) {
                                dnsAddress.add(ia.getHostAddress());
                            }
                        }
                    }
                }
            }
        }

        if (dnsAddress.isEmpty()) {
            return new String[0];
        }
        return dnsAddress.toArray(new String[dnsAddress.size()]);
    }

}
