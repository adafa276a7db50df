<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ page import="com.ralmebex.web.util.exception.NotExistSessionException"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SSO</title></head>
<body>
<p><%= new NotExistSessionException().getMessage() %></p>
<p><a href="<%= request.getContextPath() %>/login.do">로그인</a></p>
</body>
</html>
