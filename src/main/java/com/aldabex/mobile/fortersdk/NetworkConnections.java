/*
 * Reports listening sockets found in the kernel's /proc/net tables, grouped by whether they are
 * bound to loopback. scanProtocols reads protocol names, extra ignore entries and a
 * checkConnection flag from a JSON request, then calls scanConnections for each protocol. That
 * method parses the table with NetEntry.parseProcNet and drops this process's own sockets, sockets
 * not in the listening state, and ignored addresses. It can also probe TCP ports, and it attaches
 * the package names owning each uid. Ignore entries are compared as exact literal strings.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkConnections {

  /**
   * Connections from the following addresses / address-pairs will be ignored
   */
  public static final List<String> ignoredAddresses = new ArrayList<String>(15);
  static {
    ignoredAddresses.add("0.0.0.0:5555");
    ignoredAddresses.add("0.0.0.0:22468");
    ignoredAddresses.add("0.0.0.0:9101");
    ignoredAddresses.add("0.0.0.0:9551");
    ignoredAddresses.add("0.0.0.0:9552");
    ignoredAddresses.add("10.0.2.15:5555");
    ignoredAddresses.add("127.0.0.1:5037");
    // Entries with a space instead of a colon are compared against the "address uid" key built in
    // scanConnections.
    ignoredAddresses.add("0.0.0.0 1020");
    ignoredAddresses.add("0.0.0.0 10000");
    ignoredAddresses.add("127.0.0.1 10000");
    ignoredAddresses.add(":: 1002");
    ignoredAddresses.add(":: 1020");
    ignoredAddresses.add("0.0.0.0:7275");
    ignoredAddresses.add(":::5555");
    ignoredAddresses.add(":::7275");
  }

  public static JSONObject scanProtocols(Context context, JSONObject request) {
    JSONObject result = new JSONObject();

    JSONArray protocols = request.optJSONArray("protocols");
    if (EventUtils.isEmpty(protocols)) return result;

    JSONArray allowList = request.optJSONArray("allowList");
    // The static list is copied, so allowList entries extend the ignore set for this call only.
    List<String> ignored = new ArrayList<String>(ignoredAddresses);
    if (!EventUtils.isEmpty(allowList)) {
      for(int i = 0; i < allowList.length(); i++) {
        String ip = allowList.optString(i);
        if (!TextUtils.isEmpty(ip)) {
          ignored.add(ip);
        }
      }
    }

    boolean checkConnection = request.optBoolean("checkConnection");
    for(int i = 0; i < protocols.length(); i++) {
      String protocol = protocols.optString(i);
      if (TextUtils.isEmpty(protocol)) continue;

      // A failure in one protocol is swallowed so the rest are still reported; each protocol name
      // becomes a key of the result.
      try {
        result.put(protocol, scanConnections(context, protocol, checkConnection, ignored));
      }
      catch (Throwable e) {
        // ignore
      }
    }
    return result;
  }

  public static JSONObject scanConnections(Context context, String protocol, boolean checkConnection, List<String> ignored) {
    JSONObject safeResults = new JSONObject();

    // The protocol name selects the table file, so "tcp6" reads /proc/net/tcp6. An unreadable file
    // yields an empty object.
    File f = new File("/proc/net/" + protocol);
    if (! f.canRead()) return safeResults;

    List<NetEntry> all = NetEntry.parseProcNet(f);
    if (EventUtils.isEmpty(all)) return safeResults;

    boolean isTcp = protocol.startsWith("tcp");
    // Probing happens only off the main thread and only for TCP tables, since each probe may block
    // for up to five seconds.
    boolean shouldCheckConnection = checkConnection && ((Looper.getMainLooper().getThread() == Thread.currentThread()) ^ true) && isTcp;

    JSONArray arrLocal = null;
    JSONArray arrRemote = null;
    for (NetEntry entry: all) {
      String ipAndPort = entry.address.getHostAddress() + ":" + entry.port;
      String ipAndUid = entry.address.getHostAddress() + " " + entry.uid;
      String full = ipAndPort + " " + entry.uid;

      if (android.os.Process.myUid() == entry.uid) continue; // Ignore our own connections

      // TCP rows are kept only in state 0A and other tables only in state 07.
      String LISTEN_STATE = isTcp ? "0A" : "07";
      if (! LISTEN_STATE.equals(entry.state)) continue; // Ignore connections that are not awaiting for someone to connect

      if (matchesAny(ignored, ipAndPort) || matchesAny(ignored, ipAndUid) || matchesAny(ignored, full)) {
        continue;
      }

      if (shouldCheckConnection && !isReachable(entry.address, entry.port)) continue;

      try {
        JSONObject json = new JSONObject();
        json.put("addr", entry.address.getHostAddress());
        json.put("port", entry.port);
        json.put("uid", entry.uid);
        String[] pkgs = context.getPackageManager().getPackagesForUid(entry.uid);
        // Packages sharing the uid are stored as a list string, or as "[unknown]" when the package
        // manager returns null.
        json.put("pkgs", pkgs == null ? "[unknown]" : Arrays.asList(pkgs).toString());

        // Loopback sockets go under "locally" and others under "remotely". The arrays are created
        // lazily, so an empty group adds no key.
        if (entry.address.isLoopbackAddress()) {
          if (arrLocal == null) arrLocal = new JSONArray();
          arrLocal.put(json);
        }
        else {
          if (arrRemote == null) arrRemote = new JSONArray();
          arrRemote.put(json);
        }
      }
      catch (JSONException e1) {
        // ignore
      }
    }
    try {
      if (arrRemote != null) safeResults.put("remotely", arrRemote);
      if (arrLocal != null) safeResults.put("locally", arrLocal);
    }
    catch (JSONException e1) {
      // ignore
    }
    return safeResults;
  }

  /**
   * Opens a TCP connection with a five-second timeout. Any IOException counts as unreachable, and
   * the finally block closes the socket in both outcomes.
   */
  public static boolean isReachable(InetAddress addr, int openPort) {
    Socket sock = new Socket();
    try {
      sock.connect(new InetSocketAddress(addr, openPort), 5000);
    }
    catch (IOException e) {
      return false;
    }
    finally {
      try {
        sock.close();
      }
      catch (IOException ignored) {
      }
    }
    return true;
  }

  public static boolean isIgnored(String entry) {
    return matchesAny(ignoredAddresses, entry);
  }

  /**
   * Pattern.quote turns each entry into a literal, so a match means the whole value equals the
   * entry.
   */
  public static boolean matchesAny(List<String> patterns, String value) {
    for (String pattern : patterns) {
      if (Pattern.matches(Pattern.quote(pattern), value)) return true;
    }
    return false;
  }

  public static final class NetEntry {
    public final InetAddress address;
    public final int port;
    public final String state;
    public final int uid;

    public NetEntry(InetAddress address, int port, String state, int uid) {
      this.address = address;
      this.port = port;
      this.state = state;
      this.uid = uid;
    }

    /**
     * Reads one row per line, skipping the header that starts with "sl" and any line with fewer
     * than 12 fields. Field 1 holds the hex address:port, field 3 the state and field 7 the uid. A
     * parse error stops reading but keeps the rows collected so far.
     */
    public static List<NetEntry> parseProcNet(File f) {
      List<NetEntry> results = new ArrayList<NetEntry>();
      Scanner s = null;
      try {
        s = new Scanner(f);
        while (s.hasNextLine()) {
          String line = s.nextLine().trim();
          if (line.startsWith("sl")) continue; // Ignore the header line
          String[] split = line.split("\\s+");
          if (split.length < 12) continue; // Protect from dodgy lines
          String state = split[3];
          int uid = Integer.parseInt(split[7]);
          InetAddress address = parseAddress(split[1].split(":")[0]);
          // The port is hexadecimal, so "15B3" becomes 5555.
          int port = Integer.parseInt(split[1].split(":")[1], 16);
          results.add(new NetEntry(address, port, state, uid));
        }
      }
      catch (Throwable oh) {
        // return what was parsed so far
      }
      finally {
        if (s != null) s.close();
      }
      return results;
    }

    /**
     * Converts the kernel's hex address to an InetAddress; it takes 8 characters for IPv4 or 32
     * for IPv6, and any other length throws. Within each four-byte group the characters are read
     * last pair first. For example, "0100007F" yields bytes 7F,00,00,01, which is 127.0.0.1.
     */
    public static InetAddress parseAddress(String hexString) throws UnknownHostException {
      int len = hexString.length(); // 32 for IPV6. 8 for IPV4
      if (len != 8 && len != 32) throw new IllegalArgumentException(String.valueOf(len));

      int size = len / 2;
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i+=4) {
        int b4Ix = 2*i; // bytes ix times two because we read two hexChars per byte.
        int b3Ix = b4Ix + 2;
        int b2Ix = b4Ix + 4;
        int b1Ix = b4Ix + 6;

        bytes[i + 0] = (byte) ((Character.digit(hexString.charAt(b1Ix + 0), 16) << 4) + Character.digit(hexString.charAt(b1Ix + 1), 16));
        bytes[i + 1] = (byte) ((Character.digit(hexString.charAt(b2Ix + 0), 16) << 4) + Character.digit(hexString.charAt(b2Ix + 1), 16));
        bytes[i + 2] = (byte) ((Character.digit(hexString.charAt(b3Ix + 0), 16) << 4) + Character.digit(hexString.charAt(b3Ix + 1), 16));
        bytes[i + 3] = (byte) ((Character.digit(hexString.charAt(b4Ix + 0), 16) << 4) + Character.digit(hexString.charAt(b4Ix + 1), 16));
      }

      return InetAddress.getByAddress(bytes);
    }
  }
}
