package com.ralmebex.web.agent.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesConfig extends Config {

	private Properties props = null;
	String filename = null;
	

	/**
	 * Creates a new <code>PropertiesConfig</code> object.
	 *
	 * @param filename a <code>String</code> value
	 */
	public PropertiesConfig(String filename) throws ConfigureException, IOException {
		this.filename = filename;
		load(filename);
	}

	/**
	 * A stream source leaves filename null, so checkUpdate is reached only through the file path.
	 * The stream is not closed here.
	 */
	public PropertiesConfig(InputStream is) throws ConfigureException, IOException {
		this.filename = null;
		load(is);
	}

	/**
	 * 설정값을 보유하고 있는 Properties 객체를 반환한다.
	 * @return Properies
	 */
	public Properties getProperties() {
		synchronized(lock) {
			return props;
		}
	}
	
	/**
	 * True on the first load because props is still null. After that it is true only when the file
	 * timestamp differs from the one recorded after the last read.
	 */
	private boolean checkUpdate() {
		File fd = new File(this.filename);
		
		return (props == null || lastModified() != fd.lastModified());
	}
	
	/**
	 * 설정정보를 Reload한다. 파일이 변경된 경우에만 새롭게 읽어들인다.
	 * 환경설정값이 업데이트되었는지 여부를 파일 시간정보로 판단한다.
	 * 입력스트림으로 환경설정값을 읽은 경우에는 무조건 다시 읽어들인다.
	 * @exception ConfigureException, IOException
	 */
	private void load(String filename) throws ConfigureException, IOException {
		FileInputStream is = null;

		// Held across the whole reload. The nested load(InputStream) re-enters the same lock,
		// which Java permits.
		synchronized (lock) {			
			try {
				if (filename == null)
					throw new ConfigureException(getClass().getName() +
						 " - 환경 설정 파일이 설정되지 않았습니다. 시작 옵션을 참고하십시요.");
				
				File fd = new File(filename);
				if (!fd.isFile() || !fd.canRead()) {
					throw new ConfigureException("환경 설정 파일을 읽을 수 없습니다 : " + filename);
				}
	
				// 환경설정값이 업데이트되었는지 여부를 파일 시간정보로 판단한다.
				if (!checkUpdate())
					return;				
				
				is = new FileInputStream(fd);
				load(is);
				// Recorded only after a successful read, so a failed read keeps the old timestamp.
				lastModified = fd.lastModified();
			} finally {
				if (is != null) {
					try { is.close(); } catch (IOException e) {}
				}
			}
		}
	}

	private void load(InputStream is) throws ConfigureException, IOException {
		synchronized (lock) {
			// getProperties waits on the same lock, so it never returns a partly loaded object.
			this.props = new Properties();
			this.props.load(is);
		}
	}
}
