package com.ralmebex.web.agent.util;

import java.io.IOException;
import java.net.Socket;

// 소켓 처리 유틸
public class SocketUtil {

	/**
	 * Reachability check: throws IOException if the connection cannot be made.
	 */
	public static void connect(String address, int port) throws IOException
	{
		//소켓생성
		Socket s = new Socket(address, port);
		
		//소켓 종료
		s.close();
		
	}
	
}
