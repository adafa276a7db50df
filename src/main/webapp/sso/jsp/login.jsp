<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SSO 관리자 로그인</title></head>
<body>
<% if (request.getAttribute("msg") != null) { %><p><%= request.getAttribute("msg") %></p><% } %>
<form method="post" action="<%= request.getContextPath() %>/login.do">
	아이디 <input type="text" name="admin_id">
	비밀번호 <input type="password" name="pwd">
	<input type="submit" value="로그인">
</form>
</body>
</html>
