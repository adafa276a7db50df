package com.ralmebex.web.agent.login.impl;

import com.ralmebex.web.agent.SSOException;
import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;

/**
 * Base class for encrypting and decrypting strings
 *
 */
public abstract class EncFunc {

	/**
	 * logger
	 */
	public static final Logger logger = LoggerFactory.getInstance().getLogger(
			EncFunc.class);

	/**
	 * instance
	 */
	public static EncFunc ef = null;

	/**
	 * Encrypts the given plain text.
	 * 
	 * @param plaintxt
	 * @return String
	 * @throws SSOException
	 */
	public abstract String encryptStr(String plaintxt) throws SSOException;

	/**
	 * Decrypts the given encrypted text.
	 * 
	 * @param enctxt
	 * @return String
	 * @throws SSOException
	 */
	public abstract String decryptStr(String enctxt) throws SSOException;

	/**
	 * getInstance
	 * 
	 * @return EncFunc
	 */
	public static synchronized EncFunc getInstance() throws SSOException {

		// The config is read only on the first call; later calls reuse the cached instance.
		if (ef == null) {
			String isUse = SSOConfig.getInstance().getString(
					"password.isExtenal");
			// Only the exact value "1" turns this on; a missing or other value falls back to
			// EmptyFunc.
			if ("1".equals(isUse)) {
				// use the external class named by password.funcClass
				Class cls = null;
				try {
					cls = Class.forName(SSOConfig.getInstance().getString(
							"password.funcClass"));
					// The class needs a public no-argument constructor and must extend EncFunc.
					ef = (EncFunc) cls.newInstance();
				} catch (InstantiationException ie) {

					ie.printStackTrace();
					logger.error(ie);
					// On any failure ef stays null, so the next call tries again.
					throw new SSOException(ie);
				} catch (IllegalAccessException iae) {
					iae.printStackTrace();
					logger.error(iae);
					throw new SSOException(iae);
				} catch (ClassNotFoundException cnf) {
					logger
							.error(
									"Encrypt Class not found. check eamagent.properties : password.funcClass",
									cnf);
					// Code 9998 marks a missing class, unlike the other failures here.
					throw new SSOException(9998, cnf);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(e);
					throw new SSOException(e.getMessage());
				}

			} else {
				// no encryption: strings pass through unchanged
				ef = new EmptyFunc();
			}
		}
		return ef;
	}
}
