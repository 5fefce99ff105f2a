package server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.junit.Test;

public class BackendTest {
	static String get(String url, Proxy proxy) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	@Test
	public void answersProxyFormAndPlainRequestsOnTheSamePath() throws Exception {
		Backend.startIfNeeded();
		String path = "/server/GetServerIPPortByType.htm?&ServerType=1%2C7";
		String plain = get("http://127.0.0.1:" + Backend.PORT + path, Proxy.NO_PROXY);
		String proxied = get("http://service.example" + path,
				new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Backend.PORT)));
		assertEquals(plain, proxied);
		assertEquals(true, plain.contains("\"RequestHttpPath\":\"" + Backend.HTTP_BASE + "\""));
	}
}
