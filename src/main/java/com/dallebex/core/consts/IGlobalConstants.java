package com.dallebex.core.consts;

import com.dallebex.core.acct.AcctType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Every field here is implicitly public, static and final. The String and primitive constants are
 * compile-time constants, copied into each class that reads them. A changed value therefore takes
 * effect there only after those classes are recompiled. The BigDecimal, Long and List fields are
 * read at run time instead.
 */
public interface IGlobalConstants {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAILURE = "FAILURE";
	public static final String SCHEDULED = "SCHEDULED";
	public static final String INACTIVITY = "INACTIVITY";
	public static final String EXPORT = "EXPORT";

	public static final String HOME = "HOME";
	public static final String COVERAGE = "COVERAGE";
	public static final String EXTENDED_COVERAGE = "EXTENDED_COVERAGE";
	
	public static final String LOGED_IN_USER = "LOGED_IN_USER";
	public static final String USER = "USER";
	public static final String ACCT = "ACCT";

	/**
	 * The leading dot lets a cookie set with this domain reach its subdomains too.
	 */
	public static final String DOMAIN_NAME = ".vendor.example";
	public static final String COOKIE_NAME = "jsSessionCookie";
	/**
	 * 8 h x 60 x 60 x 1000 = 28,800,000 ms, the same span as USER_SESSION_DURATION_HRS.
	 */
	public static final int COOKIE_AGE_MIL = 28800000;	// 8hrs
	public static final String CLIENT_STATE_COOKIE_NAME = "jsClientState";
	public static final String EXT_COOKIE_PREFIX = "ext-";
	/**
	 * Equals COOKIE_AGE_MIL expressed in hours.
	 */
	public static final int USER_SESSION_DURATION_HRS = 8;
	public static final String COOKIE_CHECK = "checkcookie";
	public static final String SALESFORCE_SSO_URL = "https://na1.salesforce.com/sserv/login.jsp?";
	public static final String SALESFORCE_EMAIL_POSTFIX = "@sfsso.net";

	public static final int SHA1 = 1;
	public static final String JSESSION_COOKIE_NAME = "JSESSIONID";
	public static final String AUTH_COOKIE_NAME = "jsAuthCookie";
	/**
	 * 365 x 24 x 3600 = 31,536,000, so this value counts seconds, unlike COOKIE_AGE_MIL, which
	 * counts milliseconds.
	 */
	public static final int AUTH_COOKIE_AGE = 31536000; //365 days
	/**
	 * HTTP header names are case-insensitive, so this lowercase name matches however a client
	 * capitalizes it.
	 */
	public static final String REQUEST_KEY_NAME = "x-jw-rkey";
	public static final int DETAILS_TABLE_PAGE_SIZE = 10;
	public static final String ERROR_LOGIN = "error.login";

	/**
	 * One-letter status codes, distinct from each other.
	 */
	public static final String CP_STATUS_P = "P"; // Change has to be pushed
	public static final String CP_STATUS_U = "U"; // UnRegistered  

	public static final String CP_PRVG_JOB = "PROVISIONING";
	public static final String CP_PRVG_ADD_SUB = "ADD_SUB";
	public static final String CP_PRVG_DEL_SUB = "DEL_SUB";

	/**
	 * Two-letter status codes, each distinct from the rest; a new status needs a code not already
	 * listed here.
	 */
	public static final String SIM_STATUS_ACTIVE = "AC";
	public static final String SIM_STATUS_ORD_PLACED = "OP";
	public static final String SIM_STATUS_ORD_CONF = "OC";
	public static final String SIM_STATUS_RECEIVED = "RC";
	public static final String SIM_STATUS_INVENTORY = "IV";
	public static final String SIM_STATUS_INV_SHIPPED = "IS";
	public static final String SIM_STATUS_DEACTIVATED = "DA";
	public static final String SIM_STATUS_SUSPENDED = "SP";
	public static final String SIM_STATUS_RETIRED = "RT";
	public static final String SIM_STATUS_TERMINATED = "TM";
	public static final String SIM_STATUS_EMPTY = "EP";
	public static final String SIM_STATUS_REPLACED = "RP";

	public static final String TIME_NOW = "now";
    
	public static final String QRY_RATEPLANS_BY_ACCTID = "rateplansByAcctId";
	public static final String QRY_ACCTS_ALL = "accts_all";
	public static final String QRY_RATEPLAN_ACCTID = "rateplanByAcctId";
	public static final String QRY_RATEPLANSCHEDULE_ACCTID = "ratePlanSchedulesByAcctId";
	public static final String QRY_ACCT_SUMMARY_ALL = "acctSummaries_all";
	
	public static final String QRY_SQL_STATEMENTS_GROUP = "sql_stmts_group";
	public static final String QRY_COUNTRIES_ALL = "countries_all";
	/**
	 * The value is "country_by_name", while QRY_CTY_BY_CODE holds "country_by_code"; pick the
	 * query by its value, not the field name.
	 */
	public static final String QRY_COUNTRY_BY_CODE = "country_by_name";
	public static final String QRY_CTY_BY_CODE = "country_by_code";
	/**
	 * ISO 3166-1 alpha-2 country codes.
	 */
	public static final String US_ISO_CODE = "US";
	public static final String CAN_ISO_CODE = "CA";

	public static final String QRY_GROUPS_FOR_ACCT = "groupsForAcct";
	public static final String QRY_AUTHORITIES_ALL = "authorities_all";
	public static final String QRY_USAGE_DETAILS = "usageDetails";

	public static final String rgSCMFLOW = "SCM_CONTROL_CENTER_FLOW";
	public static final String rSUPERADMIN = "SUPERADMIN";
	public static final String rSUPERFINANCE = "SUPERFINANCE";
	public static final String rSUPERREADONLY = "SUPERREADONLY";
	public static final String rSUPERREPORTADMIN = "SUPERREPORTADMIN";

	public static final String rCENTRALSECURITYADMIN = "CENTRALSECURITYADMIN";
	public static final String rCENTRALSECURITYADMINAPPROVER = "CENTRALSECURITYADMINAPPROVER";

	public static final String rSERVICEPROVIDERADMIN = "SERVICEPROVIDERADMIN";
	public static final String rCIPSERVICEPROVIDERADMIN = "CIPSERVICEPROVIDERADMIN";
	public static final String rSERVICEPROVIDERFINANCE = "SERVICEPROVIDERFINANCE";
	public static final String rSERVICEPROVIDERUSER = "SERVICEPROVIDERUSER";
	public static final String rSERVICEPROVIDERSERVICEADMIN = "SERVICEPROVIDERSERVICEADMIN";
	public static final String rSERVICEPROVIDERACCOUNTREP = "SERVICEPROVIDERACCOUNTREP";
	public static final String rSERVICEPROVIDERREADONLY = "SERVICEPROVIDERREADONLY";
	public static final String rSERVICEPROVIDERFINANCEAPPROVAL = "SERVICEPROVIDERFINANCEAPPROVAL";
	public static final String rSERVICEPROVIDERMARKETING = "SERVICEPROVIDERMARKETING";
	public static final String rKPNMARKETING = "KPNMARKETING";
	public static final String rSERVICEPROVIDERAPPLEDEMO = "SERVICEPROVIDERAPPLEDEMO";
	public static final String rSERVICEPROVIDERITMANAGER = "SERVICEPROVIDERITMANAGER";
	public static final String rSERVICEPROVIDERWLAPI = "SERVICEPROVIDERWLAPI";

	public static final String rSPSECURITYADMIN = "SPSECURITYADMIN";
	public static final String rSPSECURITYADMINAPPROVER = "SPSECURITYADMINAPPROVER";

	// **start** - Account Service Provider Role Separation roles
	public static final String rACCOUNTUSER = "ACCOUNTUSER";
	public static final String rACCOUNTFINANCE = "ACCOUNTFINANCE";
	public static final String rACCOUNTADMIN = "ACCOUNTADMIN";
	public static final String rPARTNERACCOUNTADMIN = "PARTNERACCOUNTADMIN";
	public static final String rPARTNERACCOUNTREADONLY = "PARTNERACCOUNTREADONLY";
	public static final String rCIPACCOUNTADMIN = "CIPACCOUNTADMIN";
	public static final String rACCOUNTREADONLY = "ACCOUNTREADONLY";
	public static final String rACCOUNTFINANCEAPPROVAL = "ACCOUNTFINANCEAPPROVAL";
	public static final String rACCOUNTSECURITYADMINAPPROVER = "ACCOUNTSECURITYADMINAPPROVER";
	// **end** - Account Service Provider Role Separation roles

	public static final String rJASPERUSER = "JASPERUSER";
	public static final String rJASPERFINANCE = "JASPERFINANCE";
	public static final String rJASPERFINANCEADMIN = "JASPERFINANCEADMIN";
	public static final String rJASPERADMIN = "JASPERADMIN";
	public static final String rCUSTOMERADMIN = "CUSTOMERADMIN";
	public static final String rCUSTOMERREADONLY = "CUSTOMERREADONLY";
	public static final String rACCOUNTAPIONLY = "ACCOUNTAPIONLY";
	public static final String rCUSTOMERSUPERVISOR = "CUSTOMERSUPERVISOR";
	public static final String rCUSTOMERUSER = "CUSTOMERUSER";
	public static final String rVFACCOUNTADMIN = "VFACCOUNTADMIN";
	public static final String rVFCUSTOMERTERMINALENTRY = "VFCUSTOMERTERMINALENTRY";

	public static final String rACCOUNTDEMO = "ACCOUNTDEMO";
	public static final String rCUSTOMERDEMO = "CUSTOMERDEMO";
	public static final String rSERVICEPROVIDERDEMO = "SERVICEPROVIDERDEMO";

	public static final String rACCOUNTCOVERAGE = "ACCOUNTCOVERAGE";
	public static final String rCUSTOMERCOVERAGE = "CUSTOMERCOVERAGE";
	public static final String rRETIRINGCOVERAGE = "RETIRINGCOVERAGE";

	public static final String rCUSTOMERTERMINALEDIT = "CUSTOMERTERMINALEDIT";
	public static final String rCUSTOMERTERMINALADMIN = "CUSTOMERTERMINALADMIN";

	// trial user role
	public static final String rTRIALUSER = "TRIALUSER";

	/**
	 * The value "MBBACCOUNTADMIN" is not the field name without its prefix; role checks match on
	 * the value.
	 */
	public static final String rMBBACCTADMIN = "MBBACCOUNTADMIN";

	// customer trial user role
	public static final String rCUSTOMERTRIALUSER = "CUSTOMERTRIALUSER";

	// api user for trial accounts
	public static final String rAPIUSERFORTRIALACCOUNTS = "APIUSERFORTRIALACCOUNTS";
	
	// consumer user role
	public static final String rCONSUMERUSER = "CONSUMERUSER";

	public static final String rGLOBALDEMO = "GLOBALDEMO";
	public static final String rSERVICEPROVIDERGLOBALADMIN = "SERVICEPROVIDERGLOBALADMIN";

	// Account global admin, LBS user and support roles
	public static final String rACCOUNTGLOBALADMIN = "ACCOUNTGLOBALADMIN";
	public static final String rACCOUNTLBSUSER = "ACCOUNTLBSUSER";
	public static final String rACCOUNTSUPPORT = "ACCOUNTSUPPORT";

	// Service provider care roles
	public static final String rSERVICEPROVIDERCAREADMIN = "SERVICEPROVIDERCAREADMIN";
	public static final String rSERVICEPROVIDERCAREREADONLY = "SERVICEPROVIDERCAREREADONLY";
	public static final String rSERVICEPROVIDERCAREUSER = "SERVICEPROVIDERCAREUSER";

	// service provider ota admin role
	public static final String rSERVICEPROVIDEROTAADMIN = "SPOTAADMIN";

	// central finance approval role
	public static final String rCENTRALFINANCEAPPROVAL = "CENTRALFINANCEAPPROVAL";

	// central finance role
	public static final String rCENTRALFINANCE = "CENTRALFINANCE";

	// service provider 3pl administrator role
	public static final String rSERVICEPROVIDER3PLADMIN = "SERVICEPROVIDER3PLADMIN";

	// central support administrator role
	public static final String rCENTRALSUPPORTADMIN = "CENTRALSUPPORTADMIN";

	// service provider scpa io analyst role
	public static final String rSERVICEPROVIDERSCPAIOANALYST = "SERVICEPROVIDERSCPAIOANALYST";

	// account level security admin role
	public static final String rACCOUNTSECURITYADMIN = "ACCOUNTSECURITYADMIN";

	// CCEP service provider level account admin for limited access
	public static final String rCCEPSERVICEPROVIDERADMIN = "CCEPSERVICEPROVIDERADMIN";
	// CCEP account level admin for limited access
	public static final String rCCEPACCOUNTADMIN = "CCEPACCOUNTADMIN";

	public static final String aREFRESHUI = "REFRESHUI";
	public static final String MA5ADM1N = "ma5adm1n";

	public static final String ACCESS_DENIED_PAGE = "/jsp/error_accessdenied.jsp";

	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_PUT = "PUT";
	public static final String METHOD_DELETE = "DELETE";

	public static final String APP_PROVISION = "provision";
	public static final String APP_ESIM = "esim";
	public static final String APP_CONSUMER = "consumer";

	public static final String UTF8 = "UTF-8";

	/**
	 * 1048576 is 2 to the 20th, so any whole byte count divided by it has a terminating decimal.
	 * BigDecimal.divide without a rounding mode therefore does not throw here; for example 1536
	 * bytes gives 0.00146484375 MB.
	 */
	public static final java.math.BigDecimal BYTES_IN_MB = new java.math.BigDecimal(1048576); // 1024 * 1024

	// Default API host
	public static final String DEFAULT_API_HOST = "http://api.platform.example";

	// Operator id used for shared entities
	public static final long OPERATORID_FOR_SHARED_ENTITIES = -1l;

	// Operator id of the platform owner
	public static final Long JASPER_OPERATORID = 1000l;
	
	// Export path
	public static final String EXPORT_PATH = "/ui/analysis/download.html";

	// Inventory shipping status
	public static final String SHIP_STATUS_INITIATED = "Initiated";
	public static final String SHIP_STATUS_DELIVERED = "Delivered";

	// Cookie marking a login launched from the gateway
	public static final String GWY_COOKIE_NAME = "jasperLoginFromGwy";

	// Multi-pod gateway logout redirect
	public static final String MULTI_POD_GATEWAY_LOGOUT_REDIRECT_ENABLED = "multipod.gateway.cc.logout.redirect.enabled";
	public static final String MULTI_POD_GATEWAY_LOGOUT_REDIRECT_URL = "multipod.gateway.cc.logout.redirect.url";

	public static final String IPV6_ENABLED = "ipv6.enabled";
	
	// IPv6 IP address type enablement
	public static final String IPV6_STATICIP_ENABLED = "ipv6.staticIp.enabled";

	public static final String IPV6_POLL_REQUIRE_IP_VERSION = "ipv6.poll.requireIpVersion";
	public static final String IPV6_POLL_REQUIRE_ENABLED = "ipv6.poll.requireEnabled";

	// Traffic flow template enablement
	public static final String TRAFFIC_MANAGEMENT_ENABLED = "trafficManagement.enabled";
	
	// Selective SendPod sync throttling
	public static final String SEND_POD_THROTTLING_PREFIX = "provision.sendPod.throttling.";

	// Plan based policy rule configuration
	public static final String COMMPLANRATEPLANMAPPING_ENABLED="commplanrateplanmapping.enabled";

	// Bandwidth management
	public static final String ATT_QOS_ENABLED = "attqos.enabled";

	// Push to talk
    public static final String ATT_QPP_ENABLED = "attqpp.enabled";
    /**
     * Kept as a String so the leading zeros survive; six characters, like DEFAULT_FN_IMSI_PREFIX.
     */
    public static final String DEFAULT_QPP_IMSI_PREFIX = "000000";

	// Default QoS policy
	public static final String DEFAULT_FN_IMSI_PREFIX = "313100";

	// Push-to-talk voice communication
	public static final String PUSH_TO_TALK_ENABLED = "attptt.enabled";

	// Roaming bandwidth exemption
	public static final String ROAMING_BW_EXEMPTION_ENABLED = "attrbe.enabled";

	// SSO domain password encryption
	public static final String SSODOMAIN_PASSWORD_ENCRYPTION_ENABLED = "ssodomain.password.encryption.enabled";

	// VoLTE
	public static final String VOLTE_ENABLED = "volte.enabled";

	// GDPR retention policy PI filtering
	public static final String GDPR_RETENTION_POLICY_FILTERING_ENABLED = "gdpr.retention.policy.filtering.enabled";
	
	// Automation rules additional network status change
	public static final String AUTOMATION_RULE_NETWORK_STATUS_CHANGE = "automation.rule.network.status.change.enabled";

	// OTA profile editing
	public static final String OTA_PROFILE_EDITING_DISABLED = "ota.profile.editing.disabled";

	// Location based services
	public static final String LOCATION_BASED_SERVICES_ENABLED = "location.based.services.enabled";
	
	// Keystone interval report provisioning
	public static final String PROVISION_INTERVAL_REPORT_KEYSTONE = "provision.interval.report.keystone.enabled";

	// De-Func 2G scanning
	public static final String DEFUNC_2GSCAN_ACTING_HPLMN_ENABLED = "defunc.2gscan.actingHPLMN.enabled";
	
	// Multiple static IP APNs
	public static final String STATICIP_MULTIPLE_APNS_ENABLED = "staticIp.multiApn.enabled";

	// Manual QoS ring-fencing
	public static final String QOS_MANAGEMENT_ENABLED = "qosManagement.enabled";
	
	// Static IP based apn comm profile limit
	public static final String COMMPROFILE_STATICIP_APNS_LIMIT = "commProfile.staticIp.apns.limit";
	
	// Account types supporting location based services
	public static final List<AcctType> LBS_SUPPORTED_ACCT_TYPE = Arrays.asList(AcctType.OPERATOR, AcctType.STANDARD, AcctType.ESSENTIAL);

	// Account general purpose user
	public static final String rACCOUNTSSOUSER = "ACCOUNTSSOUSER";

	// Account types supporting VoLTE in account general settings
	public static final List<AcctType> ACCT_APP_SETTING_VOLTE_RUG_SUPPORTED_ACCT_TYPES = Arrays.asList(AcctType.OPERATOR, AcctType.STANDARD, AcctType.ESSENTIAL, AcctType.MASTER);
	
	// Account types supporting VoiceWL in account general settings
	public static final List<AcctType> ACCT_APP_SETTING_VOICE_WL_SUPPORTED_ACCT_TYPES = Arrays.asList(AcctType.OPERATOR, AcctType.STANDARD, AcctType.ESSENTIAL, AcctType.MASTER);

	// Toll free disabled support for downstream
	public static final String WILLOWS_TOLL_FREE_DISABLED = "willows.toll.free.disabled";

	// Account org admin role
	public static final String rACCOUNTORGADMIN = "ACCOUNTORGADMIN";
	
	// 5G SA
	public static final String NR_5G_ENABLED = "5GNR.enabled";
	public static final String NR_5G_SA_ENABLED = "5gsa.enabled";
	public static final String NR_5G_SA_DNNQOS_ENABLED = "5gsa.dnnqos.enabled";
	public static final String NR_5G_SA_WITHOUT_LTE_ENABLED = "5gsa.only.commprofile.allowed";
	public static final String NR_5G_SA_DNN_STATIC_IP_ENABLED = "5gsa.dnn.staticIp.enabled";
	public static final String NG_ROAMING_RESTRICTION_APPLICATION_ENABLED = "5gsa.roamres.enabled";
	
	// MEC
	public static final String MEC_ENABLED = "commprofile.mec.enabled";
	
	public static final String SPRCLIENT_PARALLEL_PRIMARY = "sprclient.parallel.primary";
	public static final String SPRCLIENT_PARALLEL_SECONDARY = "sprclient.parallel.secondary";
	
	// Self service SIM transfer
	public static final String SDO_HOLDINGACCT_ACCTID ="sdo.holdingacct.acctId";
	public static final String SDO_SIMTRANSFER_URL="sdo.simtransfer.url";
	
	// Comm plan and profile cloning
	public static final String CLONE_COMMPLAN_COMMPROFILE = "commplanandprofile.cloning.enabled";
	
	// Migrating operator level comm profiles to be global
	public static final String LEGACY_COMMPROFILES_MIGRATION_ENABLED = "legacy.commprofiles.migration.enabled";
	
	// Comm profile option Voice and SMS International Conditional
	public static final String COMMPROFILE_SMS_VOICE_INTL_CONDITIONAL = "commprofile.smsvoice.intl.conditional";
	
	// Comm profile international voice block
	public static final String COMMPROFILE_VOICE_INTL_BLOCK_EXHC_ENABLED = "commprofile.voice.intl.block.exhc.enabled";
	
	// IMSI profile default comm plan association
	public static final int MAX_IMSI_PROFILE_DEFAULT_COMM_PLANS = 5;
	
	// SIM state movement graph
	public static final String SIMSTATE_GRAPH_ENABLED = "simstate.graph.enabled";

	/**
	 * Two digits after the decimal point, so a price of 7 shows as 7.00.
	 */
	public static final int MARKETPLACE_DEFAULT_PRICE_SCALE = 2;
	
	// Non EOD billable customer type
	public static final String CUSTOMER_TYPE_NON_EOD_BILLABLE = "Non_EOD_Billable";

	// HttpClient 3.1 version toggle
	public static final String HTTPCLIENT_3_1_VERSION_ENABLE = "httpClient.version.3.1";
	
	// Static IP address allocation
	public static final String STATICIP_SAFE_ALLOCATOR = "staticIp.safeAllocator";
	public static final String STATICIP_UNIFIED_SIMIPADDRESS = "staticIp.unifiedSimIpAddress";
	public static final String STATICIP_COPY_RESERVEDSIMIPADDRESS = "staticIp.copyReservedIpAddress";
	
	// Phone number: optional leading "+" followed by digits
	public static final String PHONE_NUMBER_REGEX = "^[+]?\\d*$";
	
	// Package offering details
	public static final String PACKAGE_OFFERING_DETAILS = "Package Offerings Details";
	
	// Max hours an account transfer file may stay in progress
	public static final int SIM_ACCT_TRANSFER_FILE_MAX_IN_PROGRESS_HOURS = 6;
	
	// CSP violation messages
	public static final String CSP_SUCCESS_MESSAGE = "Logged CSP violation message";
	public static final String CSP_FAILURE_MESSAGE ="Unable to Log CSP violation message";
	
	// Content Security Policy Headers and values
	public static final String CONTENT_SECURITY_POLICY_HEADER_NAME = "Content-Security-Policy";
	/**
	 * A literal policy string, unlike the dotted configuration keys that follow.
	 */
	public static final String CONTENT_SECURITY_POLICY_DEFAULT_HEADER_VALUE = "default-src * 'unsafe-inline' 'unsafe-eval' data: blob:";
	/**
	 * Under this header name browsers report violations but do not block them.
	 */
	public static final String CONTENT_SECURITY_POLICY_REPORT_ONLY_HEADER_NAME = "Content-Security-Policy-Report-Only";
	/**
	 * Despite its name this holds a dotted configuration key, not a policy, as does
	 * CONTENT_SECURITY_POLICY_HEADER_VALUE below. The default value above is a literal policy.
	 */
	public static final String CONTENT_SECURITY_POLICY_REPORT_ONLY_HEADER_VALUE = "content.security.policy.report.only.header.value";
	public static final String CONTENT_SECURITY_POLICY_HEADER_VALUE = "content.security.policy.header.value";
	public static final String CONTENT_SECURITY_POLICY_REPORT_ONLY_ENABLED = "content.security.policy.report.only.enabled";
	
	// Prefix of AES encrypted properties
	public static final String ENCRYPTION_PREFIX = "{AES}";
	
	// Message Keys related to retrieving information from the CSP violation report
	public static final String BLOCKED_URI = "BLOCKED_URI";
	/**
	 * Message keys, not the field names a browser uses inside a violation report.
	 */
	public static final String DOCUMENT_URI = "DOCUMENT_URI";
	public static final String VIOLATED_DIRECTIVE = "VIOLATED_DIRECTIVE";
	public static final String USER_AGENT_FIELD = "USER_AGENT";

	
	// CSP violation metrics
	public static final String CONTENT_SECURITY_POLICY_VIOLATION_REQUESTS_TOTAL = "VIOLATION_REQUESTS_TOTAL";
	public static final String CONTENT_SECURITY_POLICY_VIOLATION_CAPTURE_METRICS_ENABLED = "content.security.policy.capture.metrics.enabled";
	/**
	 * HTTP header name, unlike USER_AGENT_FIELD above, which is a message key for the violation
	 * report.
	 */
	public static final String USER_AGENT = "User-Agent";
	
	public static final String rSERVICEPROVIDERADMINFINANCEAPPROVAL = "SERVICEPROVIDERADMINFINANCEAPPROVAL";
	
	// Modes for Content Policy configurations
	public static final String CONTENT_SECURITY_POLICY_REPORT_MODE = "REPORT";
	/**
	 * Mode names are upper case; any text compared against them has to match exactly when compared
	 * with equals.
	 */
	public static final String CONTENT_SECURITY_POLICY_ENFORCE_MODE = "ENFORCE";
	
	// httpclient connection timeout and socket timeout
	public static final String HTTPCLIENT_CONNECTION_TIMEOUT_MILLIS = "httpclient.connection.timeout.millis";
	public static final String HTTPCLIENT_SOCKET_TIMEOUT_MILLIS = "httpclient.socket.timeout.millis";
	
	// private ip: add / remove RUG
	public static final String CSI_ADD_RUG = "A";
	public static final String CSI_REMOVE_RUG = "R";

	// Lists of Directive and URI to Generate Alerts
	public static final String CONTENT_SECURITY_POLICY_BLOCKED_URI_ALERT_LIST_VALUE= "content.security.policy.blocked.uri.alert.list";
	public static final String CONTENT_SECURITY_POLICY_SOURCE_FILE_ALERT_LIST_VALUE= "content.security.policy.source.file.alert.list";
	
	// Default lists of Directive and URIs to Generate Alerts
	public static final String CONTENT_SECURITY_POLICY_BLOCKED_URI_ALERT_LIST_DEFAULT_VALUE= "provision,assets";
	/**
	 * Same default entries as the blocked URI list.
	 */
	public static final String CONTENT_SECURITY_POLICY_SOURCE_FILE_ALERT_LIST_DEFAULT_VALUE= "provision,assets";
	
	// Custom cache key generator
	public static final String CUSTOM_CACHE_KEY_GENERATOR_ENABLED = "custom.cache.key.generator.enabled";
	
	// Content Security Policy Violation Report and Enforce Mode Endpoints
	public static final String CONTENT_SECURITY_POLICY_ENFORCE_URI = "/provision/api/v1/csp/enforce";
	public static final String CONTENT_SECURITY_POLICY_REPORT_URI = "/provision/api/v1/csp/report";

	// CSRF handling for basic authenticated REST requests
	public static final String CSRF_SKIP_BASIC_AUTHENTICATION_REST = "csrf.skip.basic.authentication.rest";
	
	// De-Func configurable stop pod for non migrated SIMs
	public static final String STOP_POD_FOR_NON_MIGRATED_SIM_KEY = "stop.pod.non.migrated.sim";
	
	// Marketplace multi dropdown settings and DNN rating
	public static final String MARKETPLACE_MULTIDROPDOWN_SETTINGS_ENABLED = "marketplace.multidropdown.setings.enabled";
	public static final String RATING_DNN_ENABLED = "rating.dnn.enabled";
	
	// Query service names
	public static final String ES_API_QUERY_SERVICE_NAME = "api-query-service";
	public static final String REALYTICS_API_QUERY_SERVICE_NAME = "realytics-service";
	
	// Transfer SIMs ICCID limits
	public static final Long TRANSFER_SIMS_API_DEFAULT_ICCID_LIMIT_FOR_OPERATOR = 50L;
	public static final Long TRANSFER_SIMS_API_MAX_ICCID_LIMIT_For_API = 300L;
	/**
	 * Configuration key; unlike the two limits above, this is not a number.
	 */
	public static final String MULTICORE_ENABLED = "multicore.enabled";
	
	// Login redirects for locked out users
	public static final String temporaryLockedOutRedirectUrl = "/jsp/login.jsp?login_error=3";
	public static final String permanentLockedOutRedirectUrl = "/jsp/login.jsp?login_error=2";
}
