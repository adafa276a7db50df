<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<% response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SSO</title></head>
<body>
<p>요청을 처리하는 중 오류가 발생했습니다. (500)</p>
</body>
</html>
