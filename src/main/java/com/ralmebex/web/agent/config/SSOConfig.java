/*
 * Keeps one process-wide settings holder that loads a properties file under a home directory, then
 * derives an RpcConfig and two repository codes from it. getInstance builds it on first call and
 * wraps any load failure in a RuntimeException. A loadConfigure call must finish before the
 * getters or getCryptoConfig are used, since it sets the fields they read.
 */
package com.ralmebex.web.agent.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SSOConfig {
    private static SSOConfig instance = null;
    private Config config = null;
    private RpcConfig cryptoConfig = null;
    private String compCode = null;
    private String housCode = null;

    /**
     * Synchronized on the class so concurrent first calls share one load; the path is the home
     * directory joined with config/eamagent.properties.
     */
    public synchronized static SSOConfig getInstance() {
        if (instance == null) {
            try {
                instance = new SSOConfig();

                String env_file  = null;
                env_file = instance.getHomeDir("config/eamagent.properties");
                if(env_file == null){
                    Class cls = Class.forName("com.dreamsecurity.eam.config.SSOConfig");
                    instance.loadConfigure(cls.getResourceAsStream("eamagent.properties"));
                }else{
                    instance.loadConfigure(env_file);
                }
            } catch (Exception e) {
                throw new RuntimeException("cannot read sso eam configuration!!", e);
            }
        }

        return instance;
    }

    /**
     * Returns the shared instance; filename is loaded only when that instance holds no Config yet,
     * so an already loaded instance keeps its settings.
     */
    public synchronized static SSOConfig getNewInstance(String filename) throws ConfigureException, IOException {
            SSOConfig ins = SSOConfig.getInstance();

            if (ins.config == null) {
                ins.loadConfigure(filename);
            }
            return ins;
    }

    private SSOConfig() {
        config = null;
        cryptoConfig = null;
    }

    /**
     * Falls back to a fixed root when the home-path system property is unset; getSSORoot can set
     * that property beforehand.
     */
    public String getHomeDir() {
        String homepath = System.getProperty("dreamsecurity.home.path");
        if(homepath == null){
        	homepath = "/dreamsecurity/magic-sso/";
        }
        return homepath;
    }

    public String getHomeDir(String path) {
        String tmp = getHomeDir();

        if (tmp == null)
        	return null;
        else{
        		return tmp + File.separator + path;
        }	
    }

	public void loadConfigure(String filename) throws ConfigureException, IOException {
		this.config = new PropertiesConfig(filename != null ? filename : System.getProperty("config.file"));
	
		this.initLogging();
		this.initConfigure(true);
	}
	
	public void loadConfigure(InputStream is) throws ConfigureException, IOException {
		this.config = new PropertiesConfig(is);
		
		this.initLogging();
		this.initConfigure(true);
	}


	private void initLogging() {

	}

	/**
	 * Needs config set first; compCode and housCode go through Config.getString, which trims and
	 * re-decodes ISO-8859-1 text as EUC_KR, and a missing key throws IllegalArgumentException.
	 */
	private void initConfigure(boolean debug) throws IOException, ConfigureException {
		cryptoConfig = new RpcConfig(config);
		if (debug) 
			cryptoConfig.debug();
		
		this.compCode = this.config.getString("repository.compcode");
		this.housCode = this.config.getString("repository.houscode");
	}

	public Properties getProperties() {
		return config.getProperties();
	}

	public String getString(String key) {
		return config.getString(key);
	}

	public String getProperty(String key) {
		return config.getProperty(key);
	}

	public int getInteger(String key) {
		return config.getInt(key);
	}

	public boolean getBoolean(String key) {
		return config.getBoolean(key);
	}

	public Config getConfig() {
		return config;
	}

	public RpcConfig getCryptoConfig() {
		return cryptoConfig;
	}

	/**
	 * @return Returns the compCode.
	 */
	public String getCompCode() {
		return compCode;
	}

	public String getHousCode() {
		return housCode;
	}

	public String getHomeFilePath(String path) {
		String tmp = getHomeDir();

		if (tmp == null)
			return null;
		else
			return tmp + File.separator + path;
	}


	/**
	 * Reads the home path from SSOhomeInit.properties in the working directory and stores it as
	 * the system property getHomeDir reads; if the file cannot be read, the error is printed and
	 * an empty string returned.
	 */
	public String getSSORoot(){

		Properties prop = new Properties();

		String homepath = "";

		try (FileInputStream is = new FileInputStream(new File("./SSOhomeInit.properties"))){
			prop.load(is);
			homepath = prop.getProperty("dreamsecurity.home.path");

			System.setProperty("dreamsecurity.home.path", homepath);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return homepath;
	}
}
