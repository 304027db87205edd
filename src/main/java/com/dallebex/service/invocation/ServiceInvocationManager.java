package com.dallebex.service.invocation;

import java.util.List;
import java.util.Map;

/**
 * Makes HTTP calls to a named service. Every operation also takes a service desk ID and a map of
 * extra request headers along with the service name and path.
 */
public interface ServiceInvocationManager {

    /**
     * For the given service name and path make a request using HTTP GET and return result
     * wrapped in an Object. Used for mapping 1:1 responses from the JCM services.
     *
     * @param serviceName
     * @param path
     * @param outputClass This must be an Object and not a List, instead use method
     *                    invokeGetOperationForList
     * @return
     */
    public <O> O invokeGetOperationForSingleObject(String serviceName, String path, Class<O> outputClass,
                                                   Integer serviceDeskID, Map<String,String> headers);


    /**
     * Same GET as invokeGetOperationForSingleObject, but it returns the result as a String rather
     * than as an instance of an output class.
     */
    public String invoketGetOperationForSingleObjectAsString(String serviceName, String path,
                                                            Integer serviceDeskID, Map<String, String> headers);

    /**
     * For the given service name and path make a request using HTTP GET and return result
     * wrapped in an List. Result list can be 0 length but ok.
     *
     * @param serviceName
     * @param path
     * @param outputListObjectClass
     * @return
     */
    public <O> List<O> invokeGetOperationForList(String serviceName, String path,
                                                 Class<O> outputListObjectClass, Integer serviceDeskID, Map<String,String> headers);

    /**
     * For the given service name and path make a request using HTTP DELETE.
     * @param serviceName
     * @param path
     */
    public void invokeDeleteOperation(String serviceName, String path, Integer serviceDeskID, Map<String,String> headers);

    /**
     * For the given service name and path make a request using HTTP POST and
     * return result wrapped in an Object.
     *
     * @param serviceName
     * @param path
     * @param input
     * @param outputClass This must be an Object and not a List, nor will this be called where the JCM web service is forecast to return a List
     * @return
     */

    public <I, O> O invokePostOperation(String serviceName, String path, I input, Class<O> outputClass, Integer serviceDeskID, Map<String,String> headers);


    /**
     * For the given service name and path make a request using HTTP POST and
     * return nothing.
     *
     * @param serviceName
     * @param path
     * @param input
     */

    public <I> void invokePostOperationNoOutput(String serviceName, String path, I input, Integer serviceDeskID, Map<String,String> headers);


    /**
     * For the given service name and path make a request using HTTP POST and
     * return Location Header
     *
     * @param serviceName
     * @param path
     * @param input
     */

    public <I> String invokePostForLocationOperation(String serviceName, String path, I input, Integer serviceDeskID, Map<String,String> headers);


    /**
     * For the given service name and path make a request using HTTP PUT and
     * return result wrapped in an Object.
     *
     * @param serviceName
     * @param path
     * @param input
     * @param outputClass This must be an Object and not a List, nor will this be
     *                    called where the JCM web service is forecast to return a
     *                    List.
     * @return
     */
    public <I, O> O invokePutOperation(String serviceName, String path, I input, Class<O> outputClass,
                                       Integer serviceDeskID, Map<String,String> headers);


    /**
     * For the given service name and path make a request using HTTP PUT and
     * return nothing.
     *
     * @param serviceName
     * @param path
     * @param input
     */

    public <I> void invokePutOperationNoOutput(String serviceName, String path, I input, Integer serviceDeskID,
                                               Map<String,String> headers);

    /**
     * Returns whether service invocation is enabled on this host.
     *
     * @return
     */
    public boolean isEnabledOnHost();

    /**
     * Callers and implementations must use this same literal key for the client request ID header.
     */
    public static final String CLIENT_HEADER_REQUEST_ID_KEY = "soa-client-header-request-id";

}
