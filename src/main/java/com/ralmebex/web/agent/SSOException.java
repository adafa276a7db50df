/*
 * Checked exception for the SSO agent that pairs a message or cause with an integer error code,
 * read back through getErrorCode.
 */
package com.ralmebex.web.agent;

/**    
 * <br><br>SSO Agent Exception 
 */
public class SSOException extends Exception{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 9999 when built by any of the four constructors that take no code argument.
	 */
	protected int code=9999;  
	public SSOException(){}
	public SSOException(String msg){super(msg);}
	public SSOException(Exception _e){super(_e);}
	public SSOException(String msg,Exception _e){super(msg,_e);}
	public SSOException(int code,String msg){
		super(msg);  
		this.code=code; 
	}
	public SSOException(int code,Exception _e){
	    super(_e); 
		this.code=code; 
	}
    public SSOException(int code,String msg,Exception _e){
		super(msg,_e); 
		this.code=code; 
	}
    public int getErrorCode(){return(this.code);}
}
