/*
 * Serves a server-monitoring request. With flag R it reads the configured server-list file; with
 * flag W it first overwrites that file with the posted list and then reads it back.
 * monitorAgentList probes each entry it reads through checkServer, which fetches an XML reply over
 * HTTP and maps its code element to a status word. The rows become jqGrid JSON, placed in the
 * pString request attribute for the JSON view. The shared config field is rebuilt from
 * SSOConfig.getInstance() on every check, listing and write.
 */
package com.ralmebex.web.agent.monitor;

import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.net.SSOSocketConnect;
import com.ralmebex.web.agent.parser.jsonParser;
import com.ralmebex.web.agent.parser.xmlParser;
import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.vo.ServerVo;
import com.ralmebex.web.controller.CommandProcess;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class SSOServerCheck implements  CommandProcess{
	private SSORpcConfig config;
	protected final Log logger = LogFactory.getLog(getClass());
	private xmlParser Xparser = new xmlParser();
	private jsonParser Jparser = new jsonParser();
	/**
	 * A missing flag makes flag.equals throw NullPointerException, which the catch below turns
	 * into the empty-grid reply. A flag other than R or W leaves pString empty.
	 */
	public String requestPro(HttpServletRequest request,HttpServletResponse response) throws Throwable{
		String pString = "";
		String flag = request.getParameter("flag");
		String strServerlist = request.getParameter("serverlist");
		System.out.println("flag = "+flag);
		List key = new ArrayList();
		int rwRtn = -1;
		try{
			if (flag.equals("R")) {
				List serverList = monitorAgentList();
				key.add("server_name");
				key.add("server_ip");
				key.add("server_port");
				key.add("server_path");
				key.add("server_status");
				pString = Jparser.jqgridPaser(key, serverList);
				System.out.println("R pString = "+pString);
			}

			if (flag.equals("W")) {
				rwRtn = monitorAgentWriteFile(strServerlist);
				List serverList = monitorAgentList();
				key.add("server_name");
				key.add("server_ip");
				key.add("server_port");
				key.add("server_path");
				key.add("server_status");
				pString = Jparser.jqgridPaser(key, serverList);
				System.out.println("W pString = "+pString);
			}

		}catch (Exception e) {
			// Fallback reply is one page with no rows, so the view still receives well-formed JSON
			// after any failure.
			pString = "{\"page\":\"1\",\"total\":\"1\",\"rows\":[]}";
			e.printStackTrace();
		}		
		request.setAttribute("pString", pString);
		return "/sso/jsp/info/accessJson.jsp";
	}

	/**
	 * Returns OK, TOOLKIT, DB or FAIL. Every exception, such as a non-numeric port, a missing
	 * serverchecktime property or an unparseable reply, yields FAIL.
	 */
	public String checkServer(String host, String port, String uri) {
		String result = "";
		String prehead="http://";
		// uri is appended directly after the port, so it must start with a slash to form a valid
		// path.
		String reqUrl = prehead+host+":"+port+uri;
		logger.debug("reqUrl = "+reqUrl);
		System.out.println("reqUrl = "+reqUrl);
		SSOSocketConnect sc = null;
		String serverCode ="";
		try{
			config = new SSORpcConfig(SSOConfig.getInstance());
			int timeCheck = Integer.parseInt(config.getProperty("serverchecktime"));
			logger.debug("Server timeout about " + timeCheck + "milisecond" );

			sc = new SSOSocketConnect(timeCheck);
			sc.createSocket(host, Integer.parseInt(port));

			DocumentBuilderFactory docBuildFact = DocumentBuilderFactory.newInstance();
			docBuildFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuildFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuildFact.setExpandEntityReferences(false);
			DocumentBuilder docBuild = docBuildFact.newDocumentBuilder();
			Document doc = docBuild.parse(reqUrl);        
			doc.getDocumentElement().normalize();
			// Only the text of the first code element counts. If there is none, item(0) is null
			// and the resulting exception becomes FAIL.
			serverCode = doc.getElementsByTagName("code").item(0).getFirstChild().getNodeValue();  
			System.out.println("Root element tag : " + serverCode );
			
			// 0 maps to OK, 6001 to TOOLKIT and 6009 to DB. Any other code is FAIL, including one
			// with surrounding whitespace, since the match is exact.
			if(serverCode.equals("0"))
				result = "OK";
			else if(serverCode.equals("6001"))
				result = "TOOLKIT";
			else if(serverCode.equals("6009"))
				result = "DB";
			else
				result = "FAIL";
			
			logger.debug("checkServer "+result);
			System.out.println("checkServer "+result);
		}catch (Exception ex){
			result = "FAIL";
			logger.debug("ex checkServer "+result);
			System.out.println("ex checkServer "+result);
		}

		return result;
	}

	/**
	 * Probes every entry synchronously while listing, so the call lasts as long as all checks
	 * together. A missing file is created empty, giving an empty list. On an exception, the
	 * entries gathered so far are still returned.
	 */
	private List<ServerVo> monitorAgentList()
	{
		List<ServerVo> serverl = new ArrayList<ServerVo>();
		ServerVo serverc = null;
		try{
			config = new SSORpcConfig(SSOConfig.getInstance());
			String serverlistfile = config.getProperty("serverlistfile");
			logger.debug("monitorAgentList serverlistfile = "+serverlistfile);
			System.out.println("monitorAgentList serverlistfile = "+serverlistfile);
		
			File serverlistTxt = new File(serverlistfile);
			if(serverlistTxt.exists() ==false)
				serverlistTxt.createNewFile();
			
			FileInputStream inputstream = new FileInputStream(serverlistfile);
			InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
			BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
			String s = null;
			String[] sData = {};
			String[] seData = {};
			// Reads until readLine returns null, and isValid skips that null and empty lines. One
			// line may hold several entries split by @@@, each with four fields split by @#@ in
			// the order name, ip, port, path, e.g. web@#@host1@#@8080@#@/status.
			do {
				s = bufferedreader.readLine();
				if (isValid(s)) {
					s = s.trim();
					sData = s.split("@@@");
					if (sData.length >0){
						for (int i=0;i<sData.length;i++) {
							String strResult = "";
							seData = sData[i].split("@#@");
							// Entries without exactly four fields are skipped silently. A
							// whitespace-only line trims to a single empty field and is skipped
							// here.
							if(seData.length > 0 && seData.length == 4){
								serverc = new ServerVo();
								strResult = checkServer(seData[1],seData[2],seData[3]);
				
								serverc.setServer_name(seData[0]);
								serverc.setServer_ip(seData[1]);
								serverc.setServer_port(seData[2]);
								serverc.setServer_path(seData[3]);
								serverc.setServer_status(strResult);
								serverl.add(serverc);
							}
						}                  
					}
				}
			} while (s != null);
			bufferedreader.close();
			
		} catch (Exception e){	
			e.printStackTrace();
		}
		return serverl;
	}
	/**
	 * Replaces the whole server-list file with the posted text, which should already use the @@@
	 * and @#@ format read above. Returns 1 on success and -1 on IOException. Other exceptions,
	 * such as the NullPointerException from a null serverlist, reach the caller's catch.
	 */
	private int monitorAgentWriteFile(String serverlist)
	{
		int  ret = -1;
		try{
			
			config = new SSORpcConfig(SSOConfig.getInstance());
			String serverlistfile = config.getProperty("serverlistfile");
			FileWriter fo = new FileWriter(serverlistfile);
			try (BufferedWriter bw = new BufferedWriter(fo)) {
				bw.write(serverlist);
			}

			ret  = 1;
		}catch (IOException e1) {
			e1.printStackTrace();
			logger.debug("IOException : " + e1);
			ret = -1;
		}
		return ret;
	}

	/**
	 * False for null or an empty String. Any other object, a blank String included, counts as
	 * valid.
	 */
	public static boolean isValid(Object value) {
		if (value == null)
			return false;
		if (value instanceof String && ((String) value).length() == 0){
			return false;
		}
		return true;
	}
}
