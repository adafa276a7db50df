/*
 * Captures RPC protocol settings from a Config at construction: four integer header fields, a gzip
 * flag and a text encoding. Each getter returns that captured value, so later changes to the
 * Config's Properties are not seen here.
 */
package com.ralmebex.web.agent.config;

import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;

public class RpcConfig extends ConfigBase {

	private static Logger log = null;

	static {
		log = LoggerFactory.getInstance().getLogger(RpcConfig.class);
	}

	private int version = 0;
	private int position = 0;
	private int encrypt = 0;
	private int reserved = 0;
	private boolean gzipCompressing = false;
	/**
	 * The EUC_KR default never survives construction, since the constructor sets encoding from
	 * rpc.encoding and throws if that key is absent.
	 */
	private String encoding = "EUC_KR";

	public RpcConfig(Config conf) {
		super(conf);

		this.version = conf.getInt("rpc.protocol.version");
		this.position = conf.getInt("rpc.protocol.position");
		this.encrypt = conf.getInt("rpc.protocol.encrypt");
		this.reserved = conf.getInt("rpc.protocol.reserved");
		this.gzipCompressing = conf.getBoolean("rpc.gzipcompressing");
		this.encoding = conf.getString("rpc.encoding");
	}

	public void debug() {
	}

	public int getVersion() {
		return(this.version);
	}
	public int getPosition() {
		return(this.position);
	}
	public int getEncrypt() {
		return(this.encrypt);
	}
	public int getReserved() {
		return(this.reserved);
	}
	public boolean isGzipCompressing() {
		return(this.gzipCompressing);
	}
	public String getEncoding() {
		return(this.encoding);
	}


}
