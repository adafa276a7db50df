/*
 * Checks the RPC client, which frames a call as a command code, a status and a length-prefixed
 * tagged body. The tests cover execute against the configured server, the writer's byte layout,
 * and the command-code table read from a properties file. The client is a singleton shared by all
 * tests, so it is initialised once per class before any use of getInstance.
 */
package com.ralmebex.web.agent.rpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralmebex.web.TestSupport;
import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.rpc.common.TypeFactoryImpl;
import com.ralmebex.web.agent.rpc.serializer.SSORpcWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class SSORpcClientTest {

	@BeforeClass
	public static void standIn() throws Exception {
		TestSupport.standIn();
		// as SSOApiBase's start-up sets up the shared client
		SSORpcClient.getInstance().init(new SSORpcConfig(SSOConfig.getInstance()));
	}

	@Test
	public void executeReturnsTheReplyBodyAndAnErrorStatusThrows() throws Exception {
		// execute returns the reply body as text with its tags included.
		assertEquals("<s2,USER0001,0>USER_NM&&&홍길동</s2>", SSORpcClient.getInstance().execute("getUserName", new Object[] {"hong"}));
		assertEquals("<s2,DEPT0002,0>USER_ID&&&hong</s2>", SSORpcClient.getInstance().execute("getDeptUsers", new Object[] {"정보보안팀"}));
		try {
			SSORpcClient.getInstance().execute("getUserName", new Object[] {"nobody"});
			fail();
		} catch (SSORpcException e) {
			// An error status in the reply becomes an SSORpcException carrying that status, here 3
			// for an unknown user.
			assertEquals(3, e.getErrCode());
		}
		try {
			SSORpcClient.getInstance().execute("noSuchMethod", new Object[] {"x"});
			fail();
		} catch (SSORpcException e) {
			// A method name with no entry in the command-code table is rejected with this message.
			assertEquals("cannot find command code: methodname=noSuchMethod", e.getMessage());
		}
		try {
			// The stream ends before a full reply is read, so readResponse throws an IOException
			// that states the bytes it read and the header size of 10.
			RpcUtil.readResponse(null, new ByteArrayInputStream("000000101100abc".getBytes()));
			fail();
		} catch (IOException e) {
			assertEquals("Failed to read servers respose:  readed size = 3, headersize = 10", e.getMessage());
		}
	}

	@Test
	public void writerFramesCodeStatusLengthAndAStringArrayAsS1() throws Exception {
		SSORpcConfig config = new SSORpcConfig(SSOConfig.getInstance());
		// The handler collects the bytes that the writer produces.
		RpcContentHandler handler = new RpcContentHandler(config);
		new SSORpcWriter(config, handler, new TypeFactoryImpl())
			.write(new SSORpcRequestImpl(config, "mappingID", new Object[] {"KHC1", new String[] {"a", "b"}, 7}));
		ByteBuffer bytes = ByteBuffer.wrap(handler.toByte());
		// The frame: an 8-byte command code, a four-byte big-endian value of 1 after it, a
		// four-byte body length, then the body.
		byte[] code = new byte[8];
		bytes.get(code);
		assertEquals("MAPP0001", new String(code));
		assertEquals(1, bytes.getInt());
		String body = "<s0,mappingID,0>KHC1</s0><s1,mappingID,1>a@@@b@@@</s1><I,mappingID,2>7</I>";
		// length() counts chars, which equals the byte count here only because the body is ASCII.
		assertEquals(body.length(), bytes.getInt());
		byte[] rest = new byte[bytes.remaining()];
		bytes.get(rest);
		assertEquals(body, new String(rest));
	}

	@Test
	public void configFromAFileFindsTheCodeFileBesideItsClass() throws Exception {
		File file = File.createTempFile("rpc", ".properties");
		file.deleteOnExit();
		try (FileWriter w = new FileWriter(file)) {
			// rpc.code.path names a file that is found beside the config class rather than beside
			// this temp file.
			w.write("rpc.buffer.size=4096\nrpc.protocol.version=2\nrpc.code.path=rpccode-test.properties\n");
		}
		SSORpcConfig config = new SSORpcConfig(file.getPath());
		assertEquals("TEST0001", config.getCommandCode("testMethod"));
		// The buffer size comes back as an int and the version and position as strings; position
		// is not in the file, so "1" is its default.
		assertArrayEquals(new Object[] {4096, "2", "1"}, new Object[] {config.getBufferSize(), config.getVersion(), config.getPosition()});
		try (FileWriter w = new FileWriter(file)) {
			w.write("rpc.code.path=rpccode-test.properties\n");
		}
		// Without rpc.buffer.size, the buffer size is 8 KB.
		assertEquals(8 * 1024, new SSORpcConfig(file.getPath()).getBufferSize());
	}
}
