<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"%><%
	Object pString = request.getAttribute("pString");
	out.print(pString == null ? "" : pString);
%>