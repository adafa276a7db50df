/*
 * Holds a message's command, status, length and body as public fields.
 */
package com.ralmebex.web.agent.client;

public class EamNetMessage {
	public String command;
	public int status;
	public int len;
	public String body;
}
