/*
 * Supplies JDBC access to the SSO database in two ways: a DataSource looked up through JNDI, and a
 * fresh DriverManager connection built from the driver and URL properties in the SSO
 * configuration.
 */
package com.ralmebex.web.db;

import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.rpc.SSORpcConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DBPool {

	private DBPool(){
	}
	
	protected static volatile DataSource ds = null;
	private static SSORpcConfig config;
	
	/**
	 * A NamingException is only printed, which leaves ds null so that later calls retry the
	 * lookup.
	 */
	public static DataSource getDataSource() {
		if (ds == null) {
			synchronized (DBPool.class) {
				try {
					Context ctx = new InitialContext(); 
					ds = (DataSource)ctx.lookup("java:comp/env/jdbc/sso");
				} catch (NamingException e) {
					e.printStackTrace();
				}
			}
		}
		
		return ds;
	}
	
	/**
	 * Reloads the configuration on each call, then opens a new unpooled connection that the caller
	 * must close.
	 */
	public static Connection getConnection() throws ClassNotFoundException, SQLException {
	    
		try {
			config = new SSORpcConfig(SSOConfig.getInstance());
		} catch (IOException e) {
			e.printStackTrace();
		}
		String dbDriver = config.getProperty("dbgagent.db.driver");
		String dbUrl = config.getProperty("dbgagent.db.url");
	    Class.forName(dbDriver);
	    Connection connection = DriverManager.getConnection(dbUrl);
	    
		return connection;
	}
}
