<%-- Error page of ExportBasicProcessingFilterEntryPoint: shown with status 401 when an export asks for credentials. --%>
<%@ page contentType="text/html;charset=UTF-8" isErrorPage="true" %>
<html>
<head><title>Access denied</title></head>
<body>
<h1>Access denied</h1>
<p>Authentication is required to access <%= request.getAttribute("javax.servlet.error.request_uri") %>.</p>
</body>
</html>
