/*
 * Static helpers that fill per-thread Log4j 1.x NDC and MDC context from the authenticated user,
 * or from a remote address when no user is logged in. They also derive strings for correlating a
 * request: a semicolon-joined log key, and a dash-joined session hash built from the session id or
 * username, a page id cookie and a request time. setContext, addContext and clearContext change
 * the shared thread state. setContext, getSessionString and getRemoteAddress also store the given
 * address on the authenticated user.
 */
package com.dallebex.core.log;

import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.utils.JsDate;
import com.dallebex.core.utils.StringUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.NDC;

public class LogUtil {
    private final static Logger log = Logger.getLogger(LogUtil.class);

    /**
     * Set thread context based on the currently logged in user. If no user
     * logged in, use provided remoteAddr string instead.
     *
     * For the NDC we'll have: u=...;uid=..;ra=...;sid=...
     *
     * u = username, ra = remoteAddr sid = sessionId, uid = userId
     */
    public static void setContext(String remoteAddr) {
        // Clearing first drops context left on this thread by earlier work, such as a pooled
        // request thread, so entries from one request never carry into the next.
        NDC.clear();
        MDC.clear();

        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (user != null) {
            user.setRemoteAddr(remoteAddr);

            String session = "u=" + user.getUsername() + ";uid="
                    + user.getUserId()
                    + ";ra=" + user.getRemoteAddr()
                    + ";sid=" + user.getSessionId();
            NDC.push(session);
            
            // The user id is also made available through MDC
            MDC.put("userid", user.getUserId().toString());
        } else {
            // Without a user, the NDC holds only the bare address.
            NDC.push(remoteAddr);
        }
    }

    public static Hashtable getContext() {
        return MDC.getContext();
    }

    public static void setContextString(String contextString) {
        // Pushes onto the NDC stack; pair each call with resetContextString so the stack stays
        // balanced.
        NDC.push(contextString);
    }

    public static void resetContextString() {
        NDC.pop();
    }

    public static String getLogKey(String requestKey) {
        return getLogKey(requestKey, JsDate.now());
    }

    public static String getLogKey(String requestKey, Date requestTime) {
        // Null parts are left out: key "r1" with time 1234 gives "r1;reqTime=1234", key alone
        // gives "r1", and both null give "".
        List<String> parts = new LinkedList<String>();
        if (requestKey != null) {
            parts.add(requestKey);
        }
        if (requestTime != null) {
            parts.add("reqTime=" + requestTime.getTime());
        }
        return StringUtils.join(parts, ';');
    }

    /**
     * Builds a description of the current user's session for logging;
     * falls back to the remote address if no user is logged in.
     */
    public static String getSessionString(String remoteAddr) {
        String session = remoteAddr;

        AuthenticatedUser user = SessionUtil.getAuthUser();

        if (user != null) {
            // Side effect: the address is stored on the user object even though only a string is
            // returned.
            user.setRemoteAddr(remoteAddr);
            user.getAuthorityId();
            session = "u=" + user.getUsername() + ";uid="
                    + user.getUserId()
                    + ";ra=" + user.getRemoteAddr()
                    + ";sid=" + user.getSessionId();
        }
        return session;
    }

    public static String getSessionHash(HttpServletRequest request) {
        return getSessionHash(request, JsDate.now());
    }

    public static String getSessionHash(HttpServletRequest request, Date requestTime) {
        // Fixed slots keep each part in its position, in this order: session id or username, page
        // id, request time.
        Object[] parts = new String[3];

        AuthenticatedUser user = SessionUtil.getAuthUser();

        if (user != null) {
            if (user.getSessionId() != null) {
                // The session id wins, and the username is used only when the session id is null.
                parts[0] = user.getSessionId();
            } else {
                parts[0] = user.getUsername();
            }
        }

        String pageId = getPageIdFromCookie(request);
        if (pageId != null) {
            parts[1] = pageId;
        }
        if (requestTime != null) {
            parts[2] = String.valueOf(requestTime.getTime());
        }
        // Null slots join as empty strings, so all parts give "s1-42-1234", while no user and no
        // cookie give "--1234".
        return makeKey(parts);
    }

    public static String makeKey(Object... parts) {
        return StringUtils.join(parts, "-");
    }

    public static String getTime() {
        return String.valueOf(JsDate.now().getTime());
    }

    private static String getPageIdFromCookie(HttpServletRequest request) {
        if (request != null && request.getCookies() != null) {
            for (Cookie c : request.getCookies()) {
                if (c.getName().equals("ys-pageId")) {
                    // Drops the first four characters, so "abcdXYZ" gives "XYZ" and a
                    // four-character value gives "". Shorter or empty values are skipped.
                    if (StringUtil.isNotEmpty(c.getValue()) && c.getValue().length() >= 4) {
                        return c.getValue().substring(4);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Add key/value pair to the logging context
     *
     * @param key
     * @param value
     */
    public static void addContext(String key, String value) {
        MDC.put(key, value);
    }

    /**
     * Remove key from logging context
     *
     * @param key
     */
    public static void removeContext(String key) {
        MDC.remove(key);
    }

    /**
     * Clear all logging context
     */
    public static void clearContext() {
        NDC.clear();
        MDC.clear();
    }

    public static String getRemoteAddress(HttpServletRequest request) {
        // The "srcaddr" header, when present, takes precedence over the socket's peer address.
        String remoteAddr = request.getHeader("srcaddr");
        if (remoteAddr == null) {
            remoteAddr = request.getRemoteAddr();
            // This fallback logs at debug level and, through getSessionString, also sets this
            // address on the logged-in user.
            log.debug("srcaddr header is not set for session ["
                    + LogUtil.getSessionString(remoteAddr)
                    + "]. Please check the LB settings");
        }

        return remoteAddr;
    }
}
