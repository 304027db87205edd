/*
 * Collects the fields of an authenticated user and produces an AuthenticatedUser from them. The
 * account status values and the authorities are fixed by the constructor. The ids, access lists,
 * role maps, names, locale, time zone and flags are optional and set through chained setters that
 * each return the same builder. Calling build() hands the builder itself to the AuthenticatedUser
 * constructor, so every setter meant to take effect must be called before build(). The getters
 * expose the collected state; a field never set reads back as null, or false for the booleans.
 */
package com.dallebex.core.security.userDetails;

import com.dallebex.core.acct.AcctType;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.security.core.GrantedAuthority;

public class AuthenticatedUserBuilder {
    /**
     * These fields are assigned only by the constructor and have no setters, so they cannot change
     * once the builder exists.
     */
    private final String username;
    private final String password;
    private final boolean enabled;
    private final boolean accountNonExpired;
    private final boolean credentialsNonExpired;
    private final boolean accountNonLocked;
    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it are
     * visible through getAuthorities().
     */
    private final List<GrantedAuthority> authorities;
    /**
     * Optional values start as null and stay null unless their setter is called; the wrapper types
     * let a missing id be told apart from zero.
     */
    private Long userId;
    private Long operatorId;
    private Long acctId;
    private Long customerId;
    private Long masterAcctId;
    private AcctType acctType;
    /**
     * Access lists and role maps are stored as the exact references given, with no copy or null
     * check, so an unset one reads back as null rather than as an empty collection.
     */
    private List<Long> accessibleAcctIds;
    private List<Long> accessibleCustomerIds;
    private List<Long> accessibleOperatorIds;
    private List<Long> accessibleConsumerUserIds;
    /**
     * Keyed by a Long id with a String value; the read and write maps are separate fields and are
     * set independently of each other.
     */
    private Map<Long, String> readAccessibleRoleIds;
    private Map<Long, String> writeAccessibleRoleIds;
    private String salt;
    private String firstName;
    private String lastName;
    private String authorityName;
    private Long authorityId;
    private String supportPassword;
    private String prefLocale;
    /**
     * TimeZone is a mutable JDK class and is stored without cloning.
     */
    private TimeZone timeZone;
    private Long acctGroupId;
    private Long custGroupId;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean consumer;
    private boolean superAccess;

    /**
     * The constructor takes no defensive copies and does no null checks; any argument may be null
     * and is stored as is.
     */
    public AuthenticatedUserBuilder(String username, String password, boolean enabled, boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
                                    List<GrantedAuthority> authorities) {
        this.username = username;
        this.password = password;
        this.enabled = enabled;
        this.accountNonExpired = accountNonExpired;
        this.credentialsNonExpired = credentialsNonExpired;
        this.accountNonLocked = accountNonLocked;
        this.authorities = authorities;
    }

    /**
     * Every call returns a new AuthenticatedUser, so calling build() twice on one builder gives
     * two distinct objects.
     */
    public AuthenticatedUser build() {
        return new AuthenticatedUser(this);
    }

    /**
     * Getters return the stored values directly, including the stored list and map references.
     */
    public boolean isSuperAccess() {
        return superAccess;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAccountNonExpired() {
        return accountNonExpired;
    }

    public boolean isCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public boolean isAccountNonLocked() {
        return accountNonLocked;
    }

    public List<GrantedAuthority> getAuthorities() {
        return authorities;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public Long getAcctId() {
        return acctId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Long getMasterAcctId() {
        return masterAcctId;
    }

    public AcctType getAcctType() {
        return acctType;
    }

    public List<Long> getAccessibleAcctIds() {
        return accessibleAcctIds;
    }

    public List<Long> getAccessibleCustomerIds() {
        return accessibleCustomerIds;
    }

    public List<Long> getAccessibleOperatorIds() {
        return accessibleOperatorIds;
    }

    public List<Long> getAccessibleConsumerUserIds() {
        return accessibleConsumerUserIds;
    }

    public Map<Long, String> getReadAccessibleRoleIds() {
        return readAccessibleRoleIds;
    }

    public Map<Long, String> getWriteAccessibleRoleIds() {
        return writeAccessibleRoleIds;
    }

    public String getSalt() {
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

    public String getPrefLocale() {
        return prefLocale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Long getAcctGroupId() {
        return acctGroupId;
    }

    public Long getCustGroupId() {
        return custGroupId;
    }

    public boolean isConsumer() {
        return consumer;
    }

    /**
     * Each setter overwrites its field and returns this builder so calls can be chained, e.g. new
     * AuthenticatedUserBuilder(...).setUserId(5L).setAcctId(7L).build(); calling a setter twice
     * keeps only the last value, and the order of different setters does not matter.
     */
    public AuthenticatedUserBuilder setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public AuthenticatedUserBuilder setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
        return this;
    }

    public AuthenticatedUserBuilder setAcctId(Long acctId) {
        this.acctId = acctId;
        return this;
    }

    public AuthenticatedUserBuilder setCustomerId(Long customerId) {
        this.customerId = customerId;
        return this;
    }

    public AuthenticatedUserBuilder setMasterAcctId(Long masterAcctId) {
        this.masterAcctId = masterAcctId;
        return this;
    }

    public AuthenticatedUserBuilder setAcctType(AcctType acctType) {
        this.acctType = acctType;
        return this;
    }

    /**
     * Passing null clears a list set earlier.
     */
    public AuthenticatedUserBuilder setAccessibleAcctIds(List<Long> accessibleAcctIds) {
        this.accessibleAcctIds = accessibleAcctIds;
        return this;
    }

    public AuthenticatedUserBuilder setAccessibleCustomerIds(List<Long> accessibleCustomerIds) {
        this.accessibleCustomerIds = accessibleCustomerIds;
        return this;
    }

    public AuthenticatedUserBuilder setAccessibleOperatorIds(List<Long> accessibleOperatorIds) {
        this.accessibleOperatorIds = accessibleOperatorIds;
        return this;
    }

    public AuthenticatedUserBuilder setAccessibleConsumerUserIds(List<Long> accessibleConsumerUserIds) {
        this.accessibleConsumerUserIds = accessibleConsumerUserIds;
        return this;
    }

    public AuthenticatedUserBuilder setReadAccessibleRoleIds(Map<Long, String> readAccessibleRoleIds) {
        this.readAccessibleRoleIds = readAccessibleRoleIds;
        return this;
    }

    public AuthenticatedUserBuilder setWriteAccessibleRoleIds(Map<Long, String> writeAccessibleRoleIds) {
        this.writeAccessibleRoleIds = writeAccessibleRoleIds;
        return this;
    }

    public AuthenticatedUserBuilder setSalt(String salt) {
        this.salt = salt;
        return this;
    }

    public AuthenticatedUserBuilder setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public AuthenticatedUserBuilder setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public AuthenticatedUserBuilder setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
        return this;
    }

    public AuthenticatedUserBuilder setAuthorityId(Long authorityId) {
        this.authorityId = authorityId;
        return this;
    }

    public AuthenticatedUserBuilder setSupportPassword(String supportPassword) {
        this.supportPassword = supportPassword;
        return this;
    }

    /**
     * The locale is kept as a plain String and is not parsed or checked here.
     */
    public AuthenticatedUserBuilder setPrefLocale(String prefLocale) {
        this.prefLocale = prefLocale;
        return this;
    }

    public AuthenticatedUserBuilder setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public AuthenticatedUserBuilder setAcctGroupId(Long acctGroupId) {
        this.acctGroupId = acctGroupId;
        return this;
    }

    public AuthenticatedUserBuilder setCustGroupId(Long custGroupId) {
        this.custGroupId = custGroupId;
        return this;
    }

    /**
     * Primitive boolean setters cannot take null; passing false restores the default.
     */
    public AuthenticatedUserBuilder setConsumer(boolean consumer) {
        this.consumer = consumer;
        return this;
    }

    public AuthenticatedUserBuilder setSuperAccess(boolean superAccess) {
        this.superAccess = superAccess;
        return this;
    }
}
