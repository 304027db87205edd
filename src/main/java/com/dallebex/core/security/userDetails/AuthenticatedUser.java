/*
 * Holds the identity and access scope of a logged-in principal on top of Spring Security's User:
 * its user, operator, account and customer ids, the id lists it may reach, its display
 * preferences, and its SSO and two-factor state. Lists equal to the all-access constants mean the
 * user is not narrowed, and the limitBy and role predicates combine those lists with the account
 * type, the customer id and AccessManager's static super-role check. Instances come from either
 * the long positional constructor or the builder constructor, and both pass the preferred locale
 * through setPrefLocale so the string and its parsed Locale stay paired. Static factories return
 * fixed anonymous and batch principals and pre-2FA principals that carry only the PRE2FA
 * authority. Most fields stay mutable through setters, so session details such as remote address,
 * session id and SSO data are filled in after construction.
 */
package com.dallebex.core.security.userDetails;

import com.dallebex.core.acct.AcctType;
import com.dallebex.core.consts.IGlobalConstants;
import com.dallebex.core.security.AccessManager;
import com.dallebex.core.security.CCInterface;
import com.dallebex.core.security.SecurityConstants;
import com.dallebex.core.user.UserAccessType;
import com.dallebex.core.utils.JsDate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The positional constructor and the setters store the lists and maps they are given as they are,
 * so a caller that later changes such a list changes what the access predicates below see.
 */
public class AuthenticatedUser extends User {
    /**
     * Used both to build the anonymous principal and by isAnonymous, which decides anonymity only
     * by comparing usernames, so any user with this exact name counts as anonymous.
     */
    private static final String ANONYMOUS_USERNAME = "anonymous";
    private static final String BATCHUSER_USERNAME = "batchUser";
    /**
     * One-element list holding -1 that limitByConsumer treats as no consumer restriction;
     * List.equals compares elements, so any other list holding just -1L also matches, not only
     * this instance.
     */
    public static final List<Long> ALL_CONSUMER_ACCESS = Collections.unmodifiableList(
                                          Arrays.asList(new Long[]{-1L}));

    private Long userId;
    private Long operatorId;
    private Long acctId;
    private Long customerId;
    private Long masterAcctId;
    private AcctType acctType;
    /**
     * Compared by value against SecurityConstants.ALL_ACCT_ACCESS in limitByAcct; when it does not
     * match, its size decides hasMultiAcctAccess.
     */
    private List<Long> accessibleAcctIds;
    /**
     * Separate from accessibleAcctIds and set only through setAccessibleAccts, so it stays null
     * until a caller fills it.
     */
    private Map<Long, String> accessibleAccts;
    private Long displayedAcctId;
    private List<Long> accessibleCustomerIds;
    private List<Long> accessibleOperatorIds;
    private List<Long> accessibleConsumerUserIds;

    private List<String> globalAccessibleAcctNames;
    private List<String> globalAccessibleOperatorNames;

    /**
     * Starts as an empty map so getAcctSpecialAccessIds returns non-null unless a caller
     * explicitly sets null.
     */
    private Map<String, List<Long>> acctSpecialAccessIds = new HashMap<>();

    /**
     * Both role-id maps remain null after the positional constructor; the setters wrap non-null
     * maps in read-only views, while the builder constructor assigns them directly.
     */
    private Map<Long, String> readAccessibleRoleIds;
    private Map<Long, String> writeAccessibleRoleIds;

    private String salt;
    private String firstName;
    private String lastName;
    private String authorityName;
    private Long authorityId;

    private String remoteAddr;

    private String supportPassword;

    private String sessionId;

    /**
     * The string and Locale forms are kept in step only by setPrefLocale; there is no separate
     * setter for the Locale object.
     */
    private String prefLocale;
    private Locale prefLocaleObject;

    private boolean showBetaUI = false;
    private TimeZone timeZone;
    
    private Long acctGroupId;
    private Long custGroupId;

    private boolean isSsoUser;
    private Authentication ssoAuth;
    private String ssoRemoteNamespace;
    private String ssoRemoteUsername;

    private boolean consumer;
    private boolean superAccess;
    private boolean passwordExpired;
    private boolean isSamlUser = false;
    /**
     * Boxed on purpose as a three-state value: null until setPasswordlessApiUser is called, so
     * callers must check for null before unboxing.
     */
    private Boolean passwordlessApiUser;
    private boolean showJasper4UI = false;
    private boolean showRefreshUI = false;
    private boolean isOperatorSuperAccessEnable = false;
    private boolean isLteDiagnosticsEnabledUser = false;
    private boolean is2FAAuthenticated = false;

    /**
     * Defaults applied to every new instance, including the factory principals, until the setters
     * change them.
     */
    private UserAccessType userAccessType = UserAccessType.API_UI;
    private CCInterface loginSource = CCInterface.UI;
    
    /**
     * Positional form used by the anonymous and batch factories; the read and write role-id maps
     * are not parameters here and stay null.
     */
    public AuthenticatedUser (String username,
                               String password,
                               boolean enabled,
                               boolean accountNonExpired,
                               boolean credentialsNonExpired,
                               boolean accountNonLocked,
                               List<GrantedAuthority> authorities,
                               Long userId,
                               Long operatorId,
                               Long acctId,
                               Long customerId,
                               Long masterAcctId,
                               AcctType acctType,
                               boolean consumer,
                               boolean superAccess,
                               List<Long> accessibleOperatorIds,
                               List<Long> accessibleAcctIds,
                               List<Long> accessibleCustomerIds,
                               List<Long> accessibleConsumerUserIds,
                               String salt,
                               String first,
                               String last,
                               String role,
                               Long authorityId,
                               String supportPassword,
                               String prefLocale,
                               TimeZone timeZone,
                               Long acctGroupId,
                               Long custGroupId) {
        super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
        this.userId = userId;
        this.operatorId = operatorId;
        this.acctId = acctId;
        this.customerId = customerId;
        this.masterAcctId = masterAcctId;
        this.acctType = acctType;
        this.accessibleOperatorIds = accessibleOperatorIds;
        this.accessibleAcctIds = accessibleAcctIds;
        this.accessibleCustomerIds = accessibleCustomerIds;
        this.accessibleConsumerUserIds = accessibleConsumerUserIds;
        this.salt = salt;
        this.firstName = first;
        this.lastName = last;
        this.authorityName = role;
        this.authorityId = authorityId;
        this.supportPassword = supportPassword;
        // Goes through the setter rather than the field so prefLocaleObject is parsed at
        // construction; a null locale string still yields a Locale rather than null.
        this.setPrefLocale(prefLocale);
        this.timeZone = timeZone;
        this.acctGroupId = acctGroupId;
        this.custGroupId = custGroupId;
        this.consumer = consumer;
        this.superAccess = superAccess;
    }
    
    /**
     * Builder form used by the pre-2FA factories; unlike the positional constructor it also takes
     * the read and write role-id maps.
     */
    public AuthenticatedUser(AuthenticatedUserBuilder builder){
        super(builder.getUsername(), builder.getPassword(), builder.isEnabled(), builder.isAccountNonExpired(), builder.isCredentialsNonExpired(), builder.isAccountNonLocked(), builder.getAuthorities());
        this.userId = builder.getUserId();
        this.operatorId = builder.getOperatorId();
        this.acctId = builder.getAcctId(); 
        this.customerId = builder.getCustomerId(); 
        this.masterAcctId = builder.getMasterAcctId(); 
        this.acctType = builder.getAcctType();
        this.accessibleOperatorIds = builder.getAccessibleOperatorIds();
        this.accessibleAcctIds = builder.getAccessibleAcctIds();
        this.accessibleCustomerIds = builder.getAccessibleCustomerIds();
        this.accessibleConsumerUserIds = builder.getAccessibleConsumerUserIds();
        this.salt = builder.getSalt();
        this.firstName = builder.getFirstName();
        this.lastName = builder.getLastName();
        this.authorityName =  builder.getAuthorityName();
        this.authorityId = builder.getAuthorityId();
        this.supportPassword = builder.getSupportPassword();
        this.setPrefLocale(builder.getPrefLocale());
        this.timeZone = builder.getTimeZone();
        this.acctGroupId = builder.getAcctGroupId();
        this.custGroupId = builder.getCustGroupId();
        this.consumer = builder.isConsumer();
        this.superAccess = builder.isSuperAccess();
        // Assigned straight to the fields instead of through the setters, so a null from the
        // builder is stored as null and the maps are not wrapped as read-only.
        this.readAccessibleRoleIds = builder.getReadAccessibleRoleIds();
        this.writeAccessibleRoleIds = builder.getWriteAccessibleRoleIds();
    }

    /**
     * Fixed principal with the ROLE_ANONYMOUS authority and superAccess false; its operator and
     * account lists each hold one specific id, so limitByOperator and limitByAcct are true for it
     * unless AccessManager reports a super role.
     */
    public static AuthenticatedUser getAnonymousUser() {
        return new AuthenticatedUser(ANONYMOUS_USERNAME, // username
                "UNKNOWN", // password
                true, // enabled
                true, // accountNonExpired
                true, // credentialsNonExpired
                true, // accountNonLocked
                Arrays.asList(new GrantedAuthority[]{new GrantedAuthorityImpl("ROLE_ANONYMOUS")}), // granted authorities list
                Long.valueOf(3L), // userId
                Long.valueOf(1001L), // operator id
                Long.valueOf(100000001L), // account id
                null,
                null,
                AcctType.OPERATOR,
                false,
                false,
                Arrays.asList(new Long[]{Long.valueOf(100000001L)}),
                Arrays.asList(new Long[]{Long.valueOf(100000001L)}),
                SecurityConstants.ALL_CUSTOMER_ACCESS,
                ALL_CONSUMER_ACCESS,
                "salt", // salt
                "Anonymous", // First name
                "Anonymous", // Last name
                "ADMIN",
                Long.valueOf(2L),
                "password", // support password
                "en_US", // preferred locale
                JsDate.SYS_TIME_ZONE,
                null,
                null);
    }

    /**
     * Fixed principal with the SUPER authority and superAccess true, and with every access list
     * set to its all-access constant, so the operator, account, customer and consumer limits all
     * report false.
     */
    public static AuthenticatedUser getBatchUser() {
        return new AuthenticatedUser(BATCHUSER_USERNAME, // username
                "UNKNOWN", // password
                true, // enabled
                true, // accountNonExpired
                true, // credentialsNonExpired
                true, // accountNonLocked
                Arrays.asList(SecurityConstants.SUPER), // granted authorities list
                SecurityConstants.ZIG_BATCH_USER, // userId
                Long.valueOf(1001L), // operator id
                Long.valueOf(100000001L), // account id
                null,
                null,
                AcctType.OPERATOR,
                false,
                true,
                SecurityConstants.ALL_OPERATOR_ACCESS,
                SecurityConstants.ALL_ACCT_ACCESS,
                SecurityConstants.ALL_CUSTOMER_ACCESS,
                ALL_CONSUMER_ACCESS,
                "salt", // salt
                BATCHUSER_USERNAME, // First name
                BATCHUSER_USERNAME, // Last name
                "SUPERADMIN",
                Long.valueOf(1L),
                "password", // support password
                "en_US", // preferred locale
                JsDate.SYS_TIME_ZONE,
                null,
                null);
    }
    
    /**
     * Builds a "hollow" user with the same username as the given user details, which only holds
     * the pre-2FA authority and no accessible operator/account lists.
     * @param userDetails
     * @return the pre-2FA user
     */
    public static AuthenticatedUser getPre2FAUser(UserDetails userDetails) {
        // Only the username is taken from userDetails; every other value is fixed, the password
        // becomes UNKNOWN, and no accessible id lists or role maps are set on the builder.
        return new AuthenticatedUserBuilder(userDetails.getUsername(), "UNKNOWN", true, true, true, true, Arrays.asList(SecurityConstants.PRE2FA))
                .setUserId(SecurityConstants.PRE_2FA_USER_ID)
                .setOperatorId(1001L)
                .setAcctId(100000001L) 
                .setCustomerId(null)
                .setMasterAcctId(null)
                .setAcctType(AcctType.STANDARD)
                .setConsumer(false)
                .setSuperAccess(false)
                .setSalt("salty")
                .setFirstName("PRE_2FA_USER")
                .setLastName("PRE_2FA_USER")
                .setAuthorityName("PRE_2FA_ROLE")
                .setAuthorityId(SecurityConstants.PRE_2FA_ROLE_AUTHORITY_ID)
                .setSupportPassword("supportpassword")
                .setPrefLocale("en_US")
                .setTimeZone(JsDate.SYS_TIME_ZONE)
                .build();
    }
    
    /**
     * Copies an authenticated user into one that only holds the pre-2FA authority and role.
     * @param authUser
     * @return the pre-2FA user
     */
    public static AuthenticatedUser getPre2FAUser(AuthenticatedUser authUser) {
        // Keeps the ids, access lists, role maps, names and preferences of authUser but swaps its
        // authorities for PRE2FA and its role name and id for the pre-2FA ones; group ids, session
        // data, SSO data and flags such as passwordExpired are not carried over, so those take
        // their defaults.
        return new AuthenticatedUserBuilder(authUser.getUsername(), "UNKNOWN", true, true, true, true, Arrays.asList(SecurityConstants.PRE2FA))
                .setUserId(authUser.getUserId())
                .setOperatorId(authUser.getOperatorId())
                .setAcctId(authUser.getAcctId()) 
                .setCustomerId(authUser.getCustomerId())
                .setMasterAcctId(authUser.getMasterAcctId())
                .setAcctType(authUser.getAcctType())
                .setAccessibleOperatorIds(authUser.getAccessibleOperatorIds())
                .setAccessibleAcctIds(authUser.getAccessibleAcctIds())
                .setAccessibleConsumerUserIds(authUser.getAccessibleConsumerUserIds())
                .setAccessibleCustomerIds(authUser.getAccessibleCustomerIds())
                .setConsumer(authUser.isConsumer())
                .setSuperAccess(authUser.isSuperAccess())
                .setSalt(authUser.salt())
                .setFirstName(authUser.getFirstName())
                .setLastName(authUser.getLastName())
                .setAuthorityName("PRE_2FA_ROLE")
                .setAuthorityId(SecurityConstants.PRE_2FA_ROLE_AUTHORITY_ID)
                .setSupportPassword(authUser.getSupportPassword())
                .setPrefLocale(authUser.getPrefLocale())
                .setTimeZone(authUser.getTimeZone())
                .setReadAccessibleRoleIds(authUser.getReadAccessibleRoleIds())
                .setWriteAccessibleRoleIds(authUser.getWriteAccessibleRoleIds())
                .build();
    }
    
    
    /**
     * Create the new Locale object
     */
    private Locale parseLocale(String localeString){
        // Splits on either underscore or hyphen, so "en_US" and "en-US" both give ["en","US"]; a
        // null input is mapped to a single empty part so the branches below still build a Locale.
        final String[] localeParts = localeString != null ? localeString.split("_|-") : new String[]{""};
        Locale locale;
        // With three or more parts, only the first three are used as language, country and
        // variant; for example "en_US_POSIX" gives Locale("en","US","POSIX") and a fourth part is
        // dropped.
        if (localeParts.length >= 3){
            locale = new Locale(localeParts[0], localeParts[1], localeParts[2]);
        } else if (localeParts.length == 2) {
            locale = new Locale(localeParts[0], localeParts[1]);
        } else {
            // One part becomes a language-only Locale; since String.split drops trailing empty
            // parts, "en_" also lands here as Locale("en").
            locale = new Locale(localeParts[0]);
        }
        return locale;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getAcctId() {
        return acctId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    /**
     * Changing the customer id changes isCustomerRole and therefore isAcctRole, because both
     * derive from whether customerId is null.
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public AcctType getAcctType() {
        return acctType;
    }

    public List<Long> getAccessibleOperatorIds() {
        return accessibleOperatorIds;
    }

    public void setAccessibleOperatorIds(List<Long> accessibleOperatorIds) {
        this.accessibleOperatorIds = accessibleOperatorIds;
    }

    public List<Long> getAccessibleAcctIds() {
        return accessibleAcctIds;
    }

    public void setAccessibleAcctIds(List<Long> accessibleAcctIds) {
        this.accessibleAcctIds = accessibleAcctIds;
    }

    public List<Long> getAccessibleCustomerIds() {
        return accessibleCustomerIds;
    }

    public void setAccessibleCustomerIds(List<Long> accessibleCustomerIds) {
        this.accessibleCustomerIds = accessibleCustomerIds;
    }
    
    public List<Long> getAccessibleConsumerUserIds() {
        return accessibleConsumerUserIds;
    }

    public void setAccessibleConsumerUserIds(List<Long> accessibleConsumerUserIds) {
        this.accessibleConsumerUserIds = accessibleConsumerUserIds;
    }

    public Map<Long, String> getAccessibleAccts() {
        return accessibleAccts;
    }
    
    public Long getDisplayedAcctId() {
        return displayedAcctId;
    }

    public void setDisplayedAcctId(Long displayedAcctId) {
        this.displayedAcctId = displayedAcctId;
    }

    public void setAccessibleAccts(Map<Long, String> accessibleAccts) {
        this.accessibleAccts = accessibleAccts;
    }

    /**
     * Not named as a bean getter, so tools that find properties by get/is prefixes will not see
     * salt as a property; the pre-2FA copy factory calls it directly.
     */
    public String salt() {
        return salt;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public Long getAuthorityId() {
        return authorityId;
    }

    public String getSupportPassword() {
        return supportPassword;
    }
    
    public void setSupportPassword(String supportPassword) {
        this.supportPassword = supportPassword;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPrefLocale(String prefLocale) {
        this.prefLocale = prefLocale;
        // Reparsed on every call, so setting a new preference always replaces the Locale object as
        // well.
        this.prefLocaleObject = parseLocale(prefLocale);
    }

    public String getPrefLocale() {
        return prefLocale;
    }

    public Locale getPrefLocaleObject() {
        return prefLocaleObject;
    }

    public Long getMasterAcctId() {
        return masterAcctId;
    }

    public void setShowBetaUI(boolean showBetaUI) {
        this.showBetaUI = showBetaUI;
    }

    public boolean isShowBetaUI() {
        return showBetaUI;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
    
    public Long getAcctGroupId() {
        return acctGroupId;
    }

    public void setAcctGroupId(Long acctGroupId) {
    	this.acctGroupId = acctGroupId;
    }

    public Long getCustGroupId() {
        return custGroupId;
    }

    public void setCustGroupId(Long custGroupId) {
        this.custGroupId = custGroupId;
    }

    public boolean isSsoUser() {
        return isSsoUser;
    }

    public void setSsoUser(boolean ssoUser) {
        isSsoUser = ssoUser;
    }

    public Authentication getSsoAuth() {
        return ssoAuth;
    }

    public void setSsoAuth(Authentication ssoAuth) {
        this.ssoAuth = ssoAuth;
    }

    public String getSsoRemoteNamespace() {
        return ssoRemoteNamespace;
    }

    public void setSsoRemoteNamespace(String ssoRemoteNamespace) {
        this.ssoRemoteNamespace = ssoRemoteNamespace;
    }

    public String getSsoRemoteUsername() {
        return ssoRemoteUsername;
    }

    public void setSsoRemoteUsername(String ssoRemoteUsername) {
        this.ssoRemoteUsername = ssoRemoteUsername;
    }

    public boolean isConsumer() {
        return consumer;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public boolean isSuperAccess(){
    	return superAccess;
    }
    
    /** @return true if superAccess is true AND operatorId is not the Jasper operator;
     * 		   false if otherwise
     */
    public boolean isSuperOperatorAccess() {
    	// Requires operatorId to be non-null, since equals is called on it; returns false for a
    	// super user whose operator is IGlobalConstants.JASPER_OPERATORID.
    	return superAccess &&  ! operatorId.equals(IGlobalConstants.JASPER_OPERATORID );
    }
    
    public void setSuperAccess(boolean superAccess) {
        this.superAccess = superAccess;
    }

    public boolean isPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(boolean passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    /** @return true if user is accessing at the vendor-level, false if otherwise */
    public boolean isOperatorRole() {
        // Calling equals on the constant means a null acctType gives false instead of throwing.
        return AcctType.OPERATOR.equals(acctType);
    }

    /** @return true if the user's account type is NBIOT, false if otherwise */
    @Deprecated
    public boolean isLpWanRole() {
        return AcctType.NBIOT.equals(acctType);
    }

    /** @return true if user is accessing at the account-level, false if otherwise */
    public boolean isAcctRole() {
        // True only when all three tests pass: for example an account type other than OPERATOR, an
        // account list that is not the all-access constant, and a null customerId; setting a
        // customerId turns this false and isCustomerRole true.
        return !isOperatorRole() && limitByAcct() && !isCustomerRole();
    }

    /** @return true if user is accessing at the customer-level, false if otherwise */
    public boolean isCustomerRole() {
        // Decided by the presence of a customer id alone, not by acctType or any access list.
        return customerId != null;
    }
    
    public boolean isShowJasper4UI() {
      return showJasper4UI;
    }
    
    public void setShowJasper4UI(boolean jasper4EnableUser) {
      this.showJasper4UI = jasper4EnableUser;
    }

    public boolean isShowRefreshUI() {
      return showRefreshUI;
    }

    public void setShowRefreshUI(boolean showRefreshUI) {
      this.showRefreshUI = showRefreshUI;
    }

    /** @return true if the user must be restricted to specific operators. */
    public boolean limitByOperator() {
        // Consults AccessManager's static super-role check rather than this object's superAccess
        // field, so the answer depends on that check as well as on this user's operator list.
        return !AccessManager.isSuperRole() && !SecurityConstants.ALL_OPERATOR_ACCESS.equals(accessibleOperatorIds);
    }

    /**
     * @return true if the user has access to more than 1 operator.
     */
    public boolean hasMultiOperatorAccess() {
        // Short-circuits: when the user is not limited the list size is never read, so a null list
        // is tolerated there; when limited, a list such as [5, 7] has size 2 and gives true, while
        // a single id gives false.
        return !limitByOperator() || accessibleOperatorIds.size() > 1;
    }

    /** @return true if the user must be restricted to specific accounts. */
    public boolean limitByAcct() {
        // Mirrors limitByOperator for accounts, again combining AccessManager's static check with
        // a value comparison against the all-access account constant.
        return !AccessManager.isSuperRole() && !SecurityConstants.ALL_ACCT_ACCESS.equals(accessibleAcctIds);
    }

    /**
     * @return true if the user has access to more than 1 account.
     */
    public boolean hasMultiAcctAccess() {
        // As with operators, the size is only read when limitByAcct is true, so a limited user
        // needs a non-null account list.
        return !limitByAcct() || accessibleAcctIds.size() > 1;
    }

    /** @return true if the user must be restricted to specific customers. */
    public boolean limitByCustomer() {
        // A customer limit applies only when an account limit already applies, so a user with
        // all-account access is never limited by customer, whatever its customer list holds.
        return  limitByAcct() && !SecurityConstants.ALL_CUSTOMER_ACCESS.equals(accessibleCustomerIds);
    }
    
    /** @return true if the user must be restricted to specific consumer. */
    public boolean limitByConsumer() {
        // Unlike the other limits this ignores AccessManager's super-role check and depends only
        // on the consumer list; a null list is not equal to the sentinel, so it counts as limited.
        return !ALL_CONSUMER_ACCESS.equals(accessibleConsumerUserIds);
    }

    public List<String> getGlobalAccessibleAcctNames() {
        return globalAccessibleAcctNames;
    }

    public void setGlobalAccessibleAcctNames(List<String> globalAccessibleAcctNames) {
        this.globalAccessibleAcctNames = globalAccessibleAcctNames;
    }

    public List<String> getGlobalAccessibleOperatorNames() {
        return globalAccessibleOperatorNames;
    }

    public void setGlobalAccessibleOperatorNames(List<String> globalAccessibleOperatorNames) {
        this.globalAccessibleOperatorNames = globalAccessibleOperatorNames;
    }

    public boolean isAnonymous(){
        // Relies on getUsername being non-null, which the User superclass constructor requires.
        return this.getUsername().equals(ANONYMOUS_USERNAME);
    }

    public boolean isSamlUser() {
        return isSamlUser;
    }
    public void setSamlUser(boolean samlUser) {
        isSamlUser = samlUser;
    }

    public boolean isOperatorSuperAccessEnable() {
        return isOperatorSuperAccessEnable;
    }
    public void setOperatorSuperAccessEnable(boolean operatorSuperAccessEnable) {
        isOperatorSuperAccessEnable = operatorSuperAccessEnable;
    }
    
     public boolean isLteDiagnosticsEnabledUser() {
        return isLteDiagnosticsEnabledUser;
    }
    public void setIsLteDiagnosticsEnabledUser(boolean isLteDiagnosticsEnabledUser) {
        this.isLteDiagnosticsEnabledUser = isLteDiagnosticsEnabledUser;
    }
    
    public boolean is2FAAuthenticated() {
    	return is2FAAuthenticated;
    }
    public void set2FAAuthenticated(boolean is2FAAuthenticated) {
    	this.is2FAAuthenticated = is2FAAuthenticated;
    }

    public UserAccessType getUserAccessType() {
        return userAccessType;
    }

    public void setUserAccessType(UserAccessType userAccessType) {
        this.userAccessType = userAccessType;
    }

    public CCInterface getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(CCInterface loginSource) {
        this.loginSource = loginSource;
    }

    public Map<String, List<Long>> getAcctSpecialAccessIds() {
        return acctSpecialAccessIds;
    }

    public void setAcctSpecialAccessIds(Map<String, List<Long>> acctSpecialAccessIds) {
        this.acctSpecialAccessIds = acctSpecialAccessIds;
    }

    public Boolean getPasswordlessApiUser() {
        return passwordlessApiUser;
    }

    public void setPasswordlessApiUser(Boolean passwordlessApiUser) {
        this.passwordlessApiUser = passwordlessApiUser;
    }

    public Map<Long,String> getReadAccessibleRoleIds() {
        return readAccessibleRoleIds;
    }

    public void setReadAccessibleRoleIds(Map<Long,String> readAccessibleRoleIds) {
        // A null argument is ignored and leaves the previous map in place; a non-null map is kept
        // as a read-only view, so later changes to the caller's map still show through it.
        if (readAccessibleRoleIds != null){
            this.readAccessibleRoleIds = Collections.unmodifiableMap(readAccessibleRoleIds);
        }
    }

    public Map<Long,String> getWriteAccessibleRoleIds() {
        return writeAccessibleRoleIds;
    }

    public void setWriteAccessibleRoleIds(Map<Long,String> writeAccessibleRoleIds) {
        // Same rule as the read map: a null is ignored and a non-null map is wrapped read-only.
        if (writeAccessibleRoleIds != null){
            this.writeAccessibleRoleIds = Collections.unmodifiableMap(writeAccessibleRoleIds);
        }
    }

    @Override
    public String toString() {
        // Covers most fields but leaves out accessibleAccts, displayedAcctId, supportPassword,
        // passwordExpired, showJasper4UI, showRefreshUI and the two role-id maps; the global name
        // lists are printed under the labels accessibleAcctNames and accessibleOperatorNames.
        return "AuthenticatedUser{" +
                "userId=" + userId +
                ", username=" + this.getUsername() +
                ", operatorId=" + operatorId +
                ", acctId=" + acctId +
                ", customerId=" + customerId +
                ", masterAcctId=" + masterAcctId +
                ", acctType=" + acctType +
                ", accessibleAcctIds=" + accessibleAcctIds +
                ", accessibleCustomerIds=" + accessibleCustomerIds +
                ", accessibleOperatorIds=" + accessibleOperatorIds +
                ", accessibleConsumerUserIds=" + accessibleConsumerUserIds +
                ", accessibleAcctNames=" + globalAccessibleAcctNames +
                ", accessibleOperatorNames=" + globalAccessibleOperatorNames +
                ", salt='" + salt + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", authorityName='" + authorityName + '\'' +
                ", authorityId=" + authorityId +
                ", remoteAddr='" + remoteAddr + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", prefLocale='" + prefLocale + '\'' +
                ", prefLocaleObject=" + prefLocaleObject +
                ", showBetaUI=" + showBetaUI +
                ", timeZone=" + timeZone +
                ", acctGroupId=" + acctGroupId +
                ", custGroupId=" + custGroupId +
                ", isSsoUser=" + isSsoUser +
                ", ssoAuth=" + ssoAuth +
                ", ssoRemoteNamespace='" + ssoRemoteNamespace + '\'' +
                ", ssoRemoteUsername='" + ssoRemoteUsername + '\'' +
                ", consumer=" + consumer +
                ", superAccess=" + superAccess +
                ", isSamlUser=" + isSamlUser +
                ", isOperatorSuperAccessEnable=" + isOperatorSuperAccessEnable +
                ", isLteDiagnosticsEnabledUser=" + isLteDiagnosticsEnabledUser +
                ", is2FAAuthenticated=" + is2FAAuthenticated +
                ", userAccessType=" + userAccessType +
                ", loginSource=" + loginSource +
                ", acctSpecialAccessIds=" + acctSpecialAccessIds +
                ", passwordlessApiUser=" + passwordlessApiUser +
                '}';
    }

    public static final String CUSTOMER_ROLE = "CUSTOMER";
    
}
