package com.ralmebex.web.agent.rpc;

import com.ralmebex.web.agent.config.SSOConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Title: WEBRPC配置
 * Description: WEBRPC配置
 */

public class SSORpcConfig {
    /**
     * Kept when rpc.buffer.size is absent.
     */
    private int bufferSize = 8*1024;//8K
    // configuration properties
    private Properties prop = null;
    // 0:いまのところは暗号化なし、1:暗号化処理
    private String encrypt = "0";
    // パラメータ位置
    private String position = "1";
    //予約
    private String reserved = "0";
    //RPCプロトコルバージョン
    private String version = "0";
    private Properties cmds = null;
    SSOConfig config=null;
    public SSORpcConfig(SSOConfig config) throws IOException {
        prop = config.getProperties();
        this.config=config;
        initValue();
    }
    /**
     * Leaves the SSOConfig null, so getSSOConfig() returns null and the code file is looked up
     * only on the classpath.
     */
    public SSORpcConfig(String filename) throws IOException {
        prop = new Properties();
        FileInputStream is = null;
        try {
           is = new FileInputStream(filename);
           prop.load(is);
        } finally {
          if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
          }
        }
        initValue();
    }
    public SSOConfig getSSOConfig(){
        return this.config;
    }
    private void initValue() throws IOException {
        // Each field keeps its default when its key is absent.
        String entry = getProperty("rpc.buffer.size");
        // Set buffer size for transfering data to client
        setBufferSize(toInteger(entry, bufferSize));
        // Set RPC Protocol version
        entry = getProperty("rpc.protocol.version");
        if(entry != null) {
            setVersion(entry);
        }
        //Set the parameter position
        entry = getProperty("rpc.protocol.position");
        if(entry != null ) {
            setPosition(entry);
        }
        //Set the encrypt method
        entry = getProperty("rpc.protocol.encrypt");
        if(entry != null ) {
            setEncrypt(entry);
        }
        // Set the reserved
        entry = getProperty("rpc.protocol.reserved");
        if(entry != null) {
            setReserved(entry);
        }
        // Set code file path
        entry = getProperty("rpc.code.path");

      // If the resource is not found, the stream is null and Properties.load throws
      // NullPointerException.
      cmds = new Properties();
      InputStream is = null;
      try {
          is = getCodeStream(entry);
          cmds.load(is);
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
      }

    }
    //能加载jar包里的配置文件
    private InputStream getCodeStream(String path) throws IOException {
        // A file resolved through the home directory takes priority over the classpath copy.
        if(config!=null&&config.getHomeDir(path)!=null)return new FileInputStream(config.getHomeDir(path));
       try{
           Class cls = Class.forName("com.ralmebex.web.agent.rpc.SSORpcConfig");
           // Resolved relative to that class's package unless the path starts with "/".
           return cls.getResourceAsStream(path);
       }catch(Exception e){
           e.printStackTrace();
          // Any lookup failure, such as the class not being found, is rethrown as IOException so
          // the constructors declare one checked type.
          throw new IOException(e.getMessage());
       }
    }
    private int toInteger(String value){
        return toInteger(value, 0);
    }
    private int toInteger(String value, int defaultValue){
        // A non-numeric value throws NumberFormatException, which escapes from the constructors.
        return value != null ? Integer.parseInt(value) : defaultValue;
    }
    private long toLong(String value){
        return toLong(value, 0);
    }
    private long toLong(String value, long defaultValue){
        return value != null ? Long.parseLong(value) : defaultValue;
    }
    /**
     * @param methodName
     * @return String
     */
    public String getCommandCode(String methodName) {
       String cmd = cmds.getProperty(methodName);
       // Codes are trimmed. An unmapped method name returns null.
       return (cmd == null)?null:cmd.trim();
    }

    /**
     * @param pEncoding
     */
    public void setEncoding(String pEncoding) {
        prop.setProperty("rpc.encoding", pEncoding);
    }

    /**
     * @return String
     */
    public String getEncoding() {
        return prop.getProperty("rpc.encoding");
    }

    /**
     * @return true or false
     */
    public boolean isGzipCompressing() {
        String value = prop.getProperty("rpc.gzipcompressing");
        // Only the exact string "true" enables compression. "TRUE" or "yes" do not.
        return value == null ? false : value.equals("true");
    }

    /**
     * @param value	true : need to compress the data
     */
    public void setGzipCompressing(boolean value) {
       prop.setProperty("rpc.gzipcompressing", value ? "true" : "false");
    }

    /**
     * @param name key of the config item
     * @return String
     */
    public String getProperty(String name) {
        return prop.getProperty(name);
    }

    /**
     * @param name key of the config item
     * @param value
     */
    public void setProperty(String name, String value) {
        prop.setProperty(name, value);
    }

    /**
     * 
     * @return count of the config item
     */
    public int size() {
        return prop.size();
    }

    /**
     * 
     * @return properties of current config
     */
    public Properties getProperties() {
        // Returns a copy, so changes to it do not alter this config.
        return (Properties) prop.clone();
    }

    /**
     * @return 缓存大小
     */
    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * @param bufferSize 缓存大小
     */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * @return 加密标志
     */
    public String getEncrypt() {
        return encrypt;
    }

    /**
     * @param encrypt 加密标志
     */
    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getPosition() {
        return position;
    }
    /**
     * @param position
     */
    public void setPosition(String position) {
        this.position = position;
    }
    /**
     * @return 预留
     */
    public String getReserved() {
        return reserved;
    }
    /**
     * @param reserved 预留
     */
    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    /**
     * @return String プロトコルバージョン
     */
    public String getVersion() {
        return version;
    }
    /**
     * @param version プロトコルバージョン
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
