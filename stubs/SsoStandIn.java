/*
 * STAND-IN, not the real servers: one small program that plays, on this machine (loopback), the servers
 * the SSO agent library and the web console talk to, so that their code can run here. It answers from the
 * plain data file stubs/standin-data.txt (or the file given as the first argument); it has no gateway logic.
 *
 *   port 10000  SSO RPC server                (SSORpcSocketTransport, SSORpcClient)
 *   port 10001  access-management gateway     (EamApi / EamService, GATEWAY_PORT)
 *   port 10002  token server                  (EamBean.processData / getProcessedData)
 *   port 10003  servers' status page, HTTP    (SSOServerCheck.checkServer)
 *
 * Run: java stubs/SsoStandIn.java [data file]
 *
 * Requests of the gateway and the RPC server: 8-byte command code, int status, int length, EUC-KR body of
 * elements <s0,name,i>value</s0> (also s1, I, s2). The lookup key is the command code with the element
 * texts in order, joined by ','. The token server's key is TOKEN with the hex of the data after the
 * 200-byte prefix; the status page's key is the request path.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SsoStandIn {
	static final Charset EUC_KR = Charset.forName("EUC-KR");
	static final Pattern ELEMENT = Pattern.compile("<(\\w+),[^>]*,\\d+>(.*?)</\\1>", Pattern.DOTALL);
	static final Map<String, String[]> entries = new HashMap<String, String[]>();
	static final ExecutorService pool = Executors.newCachedThreadPool();

	interface Handler {
		void handle(Socket socket) throws IOException;
	}

	public static void main(String[] args) throws IOException {
		String file = args.length > 0 ? args[0] : "stubs/standin-data.txt";
		// line: key|values|status|rows; # starts a comment; values * stands for any request
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", 4);
			entries.put(f[0] + "|" + f[1], new String[] {f[2].trim(), f.length > 3 ? f[3] : ""});
		}
		listen(10000, SsoStandIn::rpc);
		listen(10001, SsoStandIn::gateway);
		listen(10002, SsoStandIn::token);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 10003), 0);
		http.createContext("/", exchange -> {
			String[] e = find(exchange.getRequestURI().getPath(), "");
			byte[] xml = ("<?xml version=\"1.0\"?><result><code>" + e[0] + "</code></result>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		http.start();
		System.out.println("stand-in ready: rpc 10000, gateway 10001, token 10002, status page 10003 (" + entries.size() + " entries)");
	}

	static void listen(int port, Handler handler) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		pool.execute(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					socket.setSoTimeout(60000);
					pool.execute(() -> {
						try (Socket s = socket) {
							handler.handle(s);
						} catch (IOException e) {
							// the client went away or sent nothing (a reachability check)
						}
					});
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	/** the entry for key and values, else the key's entry for any values, else the default *|* */
	static String[] find(String key, String values) {
		String[] e = entries.get(key + "|" + values);
		if (e == null) e = entries.get(key + "|*");
		if (e == null) e = entries.get("*|*");
		System.out.println(key + "|" + values + " -> " + (e == null ? "none" : e[0]));
		return e == null ? new String[] {"-1", ""} : e;
	}

	/** reads command, status, length and body; returns {command, values, } */
	static String[] readRequest(DataInputStream in) throws IOException {
		byte[] command = new byte[8];
		in.readFully(command);
		in.readInt();
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		StringBuilder values = new StringBuilder();
		Matcher m = ELEMENT.matcher(new String(body, EUC_KR));
		while (m.find()) values.append(values.length() > 0 ? "," : "").append(m.group(2));
		return new String[] {new String(command, StandardCharsets.US_ASCII), values.toString()};
	}

	/** rows as <s2,command,0>...</s2>, empty when the entry has none */
	static String rows(String command, String[] e) {
		return e[1].isEmpty() ? "" : "<s2," + command + ",0>" + e[1] + "</s2>";
	}

	static void gateway(Socket socket) throws IOException {
		String[] req = readRequest(new DataInputStream(socket.getInputStream()));
		String[] e = find(req[0], req[1]);
		byte[] body = rows(req[0], e).getBytes(EUC_KR);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeBytes(req[0]);
		out.writeInt(Integer.parseInt(e[0]));
		out.writeInt(body.length);
		out.write(body);
		out.flush();
	}

	static void rpc(Socket socket) throws IOException {
		String[] req = readRequest(new DataInputStream(socket.getInputStream()));
		String[] e = find(req[0], req[1]);
		String body = rows(req[0], e);
		String reply = req[0] + String.format("%08d%08d", Integer.parseInt(e[0]), body.getBytes(EUC_KR).length) + body;
		int size = reply.getBytes(EUC_KR).length;
		socket.getOutputStream().write((String.format("%08d", size) + "1100" + reply).getBytes(EUC_KR));
		socket.getOutputStream().flush();
	}

	static void token(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		new DataInputStream(in).readFully(new byte[200]);
		// the data has no length field: read what comes until the client pauses
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		socket.setSoTimeout(300);
		byte[] buf = new byte[1024];
		try {
			for (int n; (n = in.read(buf)) != -1; ) data.write(buf, 0, n);
		} catch (SocketTimeoutException end) {
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : data.toByteArray()) hex.append(String.format("%02x", b));
		byte[] text = find("TOKEN", hex.toString())[1].getBytes(EUC_KR);
		byte[] header = new byte[12];
		for (int i = 0; i < 4; i++) header[8 + i] = (byte) (text.length >>> (24 - 8 * i));
		byte[] prefix = new byte[200];
		java.util.Arrays.fill(prefix, (byte) 'X');
		socket.getOutputStream().write(prefix);
		socket.getOutputStream().write(header);
		socket.getOutputStream().write(text);
		socket.getOutputStream().flush();
	}
}
