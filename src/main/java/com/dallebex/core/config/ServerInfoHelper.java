/*
 * Static lookups: getEnv reads env from a classpath properties file, and the other methods fetch
 * plain-text host and application lists over HTTP and parse them line by line on whitespace. The
 * host-list methods skip two header lines and keep only two-field lines. The application list is
 * read from a section between marker lines. A URL or read failure is logged and yields null, not
 * an empty list.
 */
package com.dallebex.core.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ServerInfoHelper {
    private static final Logger log = Logger.getLogger(ServerInfoHelper.class);
    private static final String SERVER_INFO_LINK_TEMPLATE = "http://hostinfo.example/cgi-bin/hostinfo.cgi?env=";
    private static final String APP_INFO_LINK = "http://hostinfo.example/appConfig.txt";

    /**
     * Maps war contexts to the JMX type names used in object names, e.g. "ws" and "cipws" both map
     * to "webService".
     */
    public static final Map<String, String> CONTEXT_JMX_MAP = new HashMap<String, String>();
    static {
        // the context (war file context) is different than what we use as the JMX noun!
        CONTEXT_JMX_MAP.put("aaaserver", "aaaServer");
        CONTEXT_JMX_MAP.put("cspprovisioningadapter", "CSPProvisioningAdapterApp");
        CONTEXT_JMX_MAP.put("smscadapterEx", "smscAdapterEx");
        CONTEXT_JMX_MAP.put("ws", "webService");
        CONTEXT_JMX_MAP.put("vaultindexsearch", "vaultIndexSearch");
        CONTEXT_JMX_MAP.put("cipws", "webService");
    }

    public static String getEnv() {
        Properties prop = new Properties();
        String env = null;

        // A missing resource leaves prop empty, so the result is null, as it also is after an
        // IOException.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("config.properties")) {
            if (in != null) {
                prop.load(in);
            }
            env = prop.getProperty("env");
        } catch (IOException e) {
            log.error("Failed to load env from overlay.properties", e);
        }
        return env;
    }

    public static List<String> getServerInfo(String envName, Boolean allEnv) {
        String serverInfoLink = SERVER_INFO_LINK_TEMPLATE + envName + "&action=list";
        URL serverInfoUrl = null;
        List<String> serverList = new ArrayList<String>();
        try {
            serverInfoUrl = new URL(serverInfoLink);
        } catch (MalformedURLException e) {
            log.error("URL for serverinfo is not vaildate. url=" + serverInfoLink);
            return null;
        }

        try (
            BufferedReader in = new BufferedReader(new InputStreamReader(serverInfoUrl.openStream())))
        {
            // ignore the first 2 lines
            String inputLine = in.readLine();
            inputLine = in.readLine();

            // Keeps the first field of two-field lines, e.g. "host1 appA,appB" adds host1. Lines
            // with one or three fields are skipped, and so are lines with leading spaces, which
            // split to an extra empty field.
            while ((inputLine = in.readLine()) != null) {
                String[] s = inputLine.split("\\s+");
                if (s.length == 2) {
                    serverList.add(s[0]);
                }
            }

            // allEnv is unboxed, so it must not be null; when true, "all" is appended after the
            // hosts.
            if (allEnv){
                serverList.add("all");
            }
            in.close();
            return serverList;
        } catch (IOException e) {
            log.info("Can't connect the info server from env=" + envName);
            return null;
        }
    }

    public static List<String> getServerAppInfo(String envName, String appName) {
        String serverInfoLink = SERVER_INFO_LINK_TEMPLATE + envName + "&action=list";
        URL serverInfoUrl = null;
        List<String> serverList = new ArrayList<String>();
        try {
            serverInfoUrl = new URL(serverInfoLink);
        } catch (MalformedURLException e) {
            log.error("URL for serverinfo is not vaildate. url=" + serverInfoLink);
            return null;
        }


        try (

                BufferedReader in = new BufferedReader(new InputStreamReader(serverInfoUrl.openStream()))) {
            // ignore the first 2 lines
            String inputLine = in.readLine();
            inputLine = in.readLine();
            while ((inputLine = in.readLine()) != null) {
                String[] s = inputLine.split("\\s+");
                if (s.length == 2) {
                    // The second field is a comma list matched exactly with equals; the break adds
                    // a host only once even if the app repeats.
                    String[] apps = s[1].split(",");
                    for(String app:apps) {
                        if (app.equals(appName)) {
                            serverList.add(s[0]);
                            break;
                        }
                    }
                }
            }
            in.close();
            return serverList;
        } catch (IOException e) {
            log.info("Can't connect the info server from env=" + envName);
            return null;
        }
    }

    public static List<String> getAppInfo() {
        URL serverInfoUrl = null;
        List<String> appList = new ArrayList<String>();
        try {
            serverInfoUrl = new URL(APP_INFO_LINK);
        } catch (MalformedURLException e) {
            log.error("URL for appinfo is not vaildate. url=" + APP_INFO_LINK);
            return null;
        }

        try (
            BufferedReader in = new BufferedReader(new InputStreamReader(serverInfoUrl.openStream())))
        {
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                // Shorter lines cannot hold the nine-character marker and would make substring
                // throw.
                if(inputLine.length()<9) continue;
                if(inputLine.substring(0,9).equals("## tomcat")) {
                    // Collects lines until one starts with "## other"; the outer loop then
                    // resumes, so a later "## tomcat" line opens another section.
                    while( (inputLine = in.readLine()) != null) {
                        if (inputLine.length() >= 8 && inputLine.substring(0, 8).equals("## other")) {
                            break;
                        }

                        // Three-field lines are kept unless the third field is "ignore%", which
                        // analytics overrides, and "#analytics" is always dropped. For example,
                        // "app1 a b" adds app1, while "app2 a ignore%" does not.
                        String[] appInfo = inputLine.split("\\s+");
                        // only look in the context
                        if (appInfo.length == 3 && (!appInfo[2].equals("ignore%") || appInfo[0].equals("analytics")) && !appInfo[0].equals("#analytics")) {
                            appList.add(appInfo[0]);
                        }
                    }
                }
            }
            // "other" is appended after every successful read, even when no section was found.
            in.close();
            // add in the "other" fake context
            appList.add("other");

            return appList;
        } catch (IOException e) {
            log.info("Can't connect the info server");
            return null;
        }
    }
}
