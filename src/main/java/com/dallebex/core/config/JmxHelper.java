/*
 * Static client for remote JMX calls. Each public method builds the argument and signature arrays
 * for one operation on an MBean named "Jasper:type=<webappType>,name=configManager" or
 * "...name=log4j". performJmxCommand logs the call, opens an RMI connector on port 8999 with the
 * given user and password, invokes the operation and closes the connector. Nothing is shared
 * between calls, and every call opens its own connection. With webappType "config", the
 * configManager name matches the one DbConfigManagerImpl declares.
 */
package com.dallebex.core.config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.AttributeChangeNotification;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class JmxHelper {
    private static final Logger log = Logger.getLogger(JmxHelper.class);

    /**
     * Calls updateConfig(key, value) remotely; on DbConfigManagerImpl that changes only the
     * in-memory value and disables auto refresh for the key.
     */
    public static Object updateConfigManager(String hostName, String webappType,String userName,String password,String key, String value) throws MalformedObjectNameException, InstanceNotFoundException, IOException, AttributeNotFoundException, ReflectionException, MBeanException {
        Object[] opParams = new Object[] {key,value};
        String[] opSig = new String[] {String.class.getName(),String.class.getName()};
        return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType +",name=configManager","updateConfig",opParams,opSig);
    }

    public static Object readConfigManager(String hostName, String webappType,String userName,String password,String key) throws MalformedObjectNameException, InstanceNotFoundException, IOException, AttributeNotFoundException, ReflectionException, MBeanException {
        String[] opSig = new String[] {String.class.getName()};
        // A null key reads the whole map through getAllConfigs with no arguments and a null
        // signature; otherwise getConfig(String) returns one value.
        if (key == null) {
            Object[] opParams = new Object[] {};
            return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType +",name=configManager","getAllConfigs",opParams,null);
        } else {
            Object[] opParams = new Object[] {key};
            return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType +",name=configManager","getConfig",opParams,opSig);
        }
    }

    public static Object refreshConfigManager(String hostName,String webappType,String userName,String password) throws MalformedObjectNameException,InstanceNotFoundException,IOException,AttributeNotFoundException,ReflectionException, MBeanException{
        Object[] opParams = new Object[] {};
        // refresh takes no arguments, so both arrays are empty.
        String[] opSig = new String[] {};
        return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType +",name=configManager","refresh",opParams,opSig);
    }

    public static Object readLoggerLevel(String hostName,String webappType,String userName,String password,String loggerName) throws MalformedObjectNameException,InstanceNotFoundException,IOException,AttributeNotFoundException,ReflectionException,MBeanException{
        Object[] opParams = new Object[] {loggerName};
        String[] opSig = new String[] {String.class.getName()};
        return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType+",name=log4j","getLoggerLevel",opParams,opSig);
    }

    public static Object changeLoggerLevel(String hostName,String webappType,String userName,String password, String loggerName, Level level) throws MalformedObjectNameException,InstanceNotFoundException,IOException,AttributeNotFoundException,ReflectionException,MBeanException{
        // The level travels as its string form, e.g. Level.DEBUG becomes "DEBUG", matching the
        // two-String signature.
        Object[] opParams = new Object[] {loggerName,level.toString()};
        String[] opSig = new String[] {String.class.getName(),String.class.getName()};
        return performJmxCommand(hostName,8999,userName,password,"Jasper:type="+ webappType+",name=log4j","setLoggerLevel",opParams,opSig);
    }

    private static Object performJmxCommand(String hostName, int port, String userName,String password,String objectPath, String operationName, Object[] params,
                                     String[] signature) throws IOException, MalformedObjectNameException, InstanceNotFoundException, ReflectionException,
            AttributeNotFoundException, MBeanException {
        StringBuilder logMsg = new StringBuilder("objectPath " + objectPath + " operatorName=" + operationName + "\n");
        // Parameters are listed only when each has a type, e.g. key and value produce two param
        // lines. A null signature, as for getAllConfigs, logs just the object name and operation.
        if (signature != null && params != null && signature.length == params.length) {
            for(int i=0;i<params.length;i++) {
                logMsg.append("param=" + params[i] + ", type=" + signature[i] + "\n");
            }
        }
        log.info(logMsg.toString());

        JMXConnector jmxc = null;
        try {
            // Looks up the connector stub bound as jmxrmi in the RMI registry on hostName at port
            // 8999.
            JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://"+hostName+":8999/jmxrmi");
            Map env = new HashMap();
            // JMXConnector.CREDENTIALS expects a String array holding the user name and then the
            // password.
            String[] creds = {userName,password};
            env.put(JMXConnector.CREDENTIALS,creds);

            jmxc = JMXConnectorFactory.connect(url, env);
            ClientListener listener = new ClientListener();
            MBeanServerConnection mbsc = jmxc.getMBeanServerConnection();

            ObjectName objectName = new ObjectName(objectPath);

            // The invoke result is returned as is, e.g. the config map or a single String, and is
            // null for void operations such as refresh.
            return mbsc.invoke(objectName, operationName, params, signature);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs whether invoke returns or throws, so the connector is closed on every path;
            // jmxc is still null if connect failed.
            if(jmxc!=null) {
                jmxc.close();
            }
        }
    }

    /**
     * Logs every field of a notification and, for attribute changes, also the attribute name,
     * type, new value and old value.
     */
    public static class ClientListener implements NotificationListener{
        @Override
        public void handleNotification(Notification notification, Object handback) {
            log.info("\tClassName: " + notification.getClass().getName());
            log.info("\tSource: " + notification.getSource());
            log.info("\tType: " + notification.getType());
            log.info("\tMessage: " + notification.getMessage());

            if (notification instanceof AttributeChangeNotification) {
                AttributeChangeNotification acn = (AttributeChangeNotification) notification;
                log.info("\tAttributeName: " + acn.getAttributeName());
                log.info("\tAttributeType: " + acn.getAttributeType());
                log.info("\tNewValue: " + acn.getNewValue());
                log.info("\tOldValue: " + acn.getOldValue());
            }
        }
    }
}
