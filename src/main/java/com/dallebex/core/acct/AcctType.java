/*
 * Implements a closed set of account types as a type-safe enum class, with instances registered in
 * a static TreeMap keyed by id and resolved by get, which falls back to the Fallback type. Several
 * static methods build filtered lists for screens by walking that map or adding fixed constants.
 * Their results depend on the session's permissions through AccessManager, and on the
 * essential-account setting that EssentialAcctConfig reads for the signed-in user's operator and
 * account. Methods that read the session user need a signed-in user, because the user is
 * dereferenced without a null check.
 */
package com.dallebex.core.acct;

import com.dallebex.core.security.AccessManager;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public class AcctType implements Serializable{
    private static final long serialVersionUID = 42L;

    private static final Logger log = Logger.getLogger(AcctType.class);


    /**
     * Each constant has a matching id string, and ids can differ from names: EXPRESS_TRIAL has the
     * id EXP_TRIAL, so lookups must use the id.
     */
    public static final String ID_Fallback = "NA";
    public static final AcctType Fallback = new AcctType(ID_Fallback, "Unknown", false);
    public static final String ID_OPERATOR = "OPERATOR";
    public static final AcctType OPERATOR = new AcctType(ID_OPERATOR, "OPERATOR", false);
    public static final String ID_MASTER = "MASTER";
    /**
     * The third argument sets the inventory flag, which is true only for MASTER and MASTER_TRIAL.
     */
    public static final AcctType MASTER = new AcctType(ID_MASTER, "MASTER", true);
    public static final String ID_MASTER_TRIAL = "MASTER_TRIAL";
    public static final AcctType MASTER_TRIAL = new AcctType(ID_MASTER_TRIAL, "MASTER_TRIAL", true);
    public static final String ID_STANDARD = "STANDARD";
    public static final AcctType STANDARD = new AcctType(ID_STANDARD, "STANDARD", false);
    public static final String ID_CIP_STANDARD = "CIP_STANDARD";
    public static final AcctType CIP_STANDARD = new AcctType(ID_CIP_STANDARD, "CIP_STANDARD", false);
    public static final String ID_EXPRESS = "EXPRESS";
    public static final AcctType EXPRESS = new AcctType(ID_EXPRESS, "EXPRESS", false);
    public static final String ID_EXPRESS_TRIAL = "EXP_TRIAL";
    public static final AcctType EXPRESS_TRIAL = new AcctType(ID_EXPRESS_TRIAL, "EXPRESS_TRIAL", false);
    public static final String ID_CONSUMER = "CONSUMER";
    public static final AcctType CONSUMER = new AcctType(ID_CONSUMER, "CONSUMER", false);
    public static final String ID_SUBSCRIBER = "SUBSCRIBER";
    public static final AcctType SUBSCRIBER = new AcctType(ID_SUBSCRIBER, "SUBSCRIBER", false);

    public static final String ID_NBIOT = "NBIOT";
    public static final AcctType NBIOT = new AcctType(ID_NBIOT, "NBIOT", false);
    public static final String ID_PARTNER = "PARTNER";
    public static final AcctType PARTNER = new AcctType(ID_PARTNER, "PARTNER", false);

    public static final String ID_ESSENTIAL = "ESSENTIAL";
    public static final AcctType ESSENTIAL = new AcctType(ID_ESSENTIAL, "ESSENTIAL", false);
    
    public static final String ID_LITE = "LITE";
    public static final AcctType LITE = new AcctType(ID_LITE, "LITE", false);

    public static final String ID_ENTERPRISENETWORK = "ENTERPRISENETWORK";
    public static final AcctType ENTERPRISENETWORK = new AcctType(ID_ENTERPRISENETWORK, "ENTERPRISENETWORK", false);

    /**
     * Because of the TreeMap, every loop over cache.values() runs in id order: CIP_STANDARD,
     * CONSUMER, ENTERPRISENETWORK, ESSENTIAL, EXPRESS, EXP_TRIAL, LITE, MASTER, MASTER_TRIAL, NA,
     * NBIOT, OPERATOR, PARTNER, STANDARD, SUBSCRIBER.
     */
    private static Map cache = new TreeMap();

    static {
        // This block must follow the cache declaration, as static initializers run top to bottom;
        // the order of the put calls does not affect iteration order.
        put(Fallback);
        put(OPERATOR);
        put(MASTER);
        put(MASTER_TRIAL);
        put(STANDARD);
        put(EXPRESS);
        put(EXPRESS_TRIAL);
        put(CONSUMER);
        put(SUBSCRIBER);
        put(CIP_STANDARD);
        put(NBIOT);
        put(PARTNER);
        put(ESSENTIAL);
        put(ENTERPRISENETWORK);
        put(LITE);
    }

    //fields
    private String id;
    private String name;
    private boolean inventory; 


    private static void put(AcctType en) {
        String key = en.getId();
        // A repeated id throws during class initialization, so each new constant needs a distinct
        // id.
        if (cache.containsKey(key)) {
            throw new RuntimeException(AcctType.class.getName() + " Duplicated id: " + en.getId());
        }
        cache.put(key, en);
    }

    @JsonCreator
    public static AcctType get(String id) {
        AcctType en = null;
        // Null and unknown ids are logged and mapped to Fallback rather than rejected.
        if (id != null && cache.containsKey(id)) {
            en = (AcctType) cache.get(id);
        } else {
            log.error("Using fallback enum for id=" + id);
            en = Fallback;
        }
        return en;
    }


    public static Collection<AcctType> all() {
        List<AcctType> al = new ArrayList();
        // Without this permission, the result is just STANDARD and CIP_STANDARD. With it, every
        // cached type is returned except Fallback, PARTNER and LITE, and ENTERPRISENETWORK is
        // dropped when its own permission is missing.
        if(AccessManager.isAccessAllowed("operator.button.NewOperator")){
            for(Object o : cache.values()) {
                AcctType ca = (AcctType) o;
                if(ca == ENTERPRISENETWORK && !AccessManager.isAccessAllowed("ziine.acctype.enterprisenetwork"))
                {
                    continue;
                }
                else if ( ca != Fallback && ca!= PARTNER && ca!=LITE) {
                    al.add(ca);
                }
            }
        }
        else {
            al.add(STANDARD);
            al.add(CIP_STANDARD);
        }
        return Collections.unmodifiableCollection(al);
    }

    /**
     * Unlike all, there is no top-level permission check; OPERATOR is excluded and LITE is kept.
     */
    public static Collection<AcctType> allForCreate() {
        List<AcctType> al = new ArrayList();
        for(Object o : cache.values()) {
            AcctType ca = (AcctType) o;
            if(ca == ENTERPRISENETWORK && !AccessManager.isAccessAllowed("ziine.acctype.enterprisenetwork"))
            {
                continue;
            }
            else if (ca != Fallback && ca!= OPERATOR && ca != PARTNER) {
                al.add(ca);
            }
        }
        return Collections.unmodifiableCollection(al);
    }
    
    public static Collection<AcctType> acctTypesThatCanBeCreatedFromTheUi(boolean isNbiot, boolean isNbiotOnly) {
        List<AcctType> al = new ArrayList();

        for(Object o : cache.values()) {
            AcctType ca = (AcctType) o;
            // This first filter leaves only ENTERPRISENETWORK, ESSENTIAL, MASTER, MASTER_TRIAL,
            // NBIOT and STANDARD for the checks below.
            if (ca != Fallback && ca!= OPERATOR && ca != EXPRESS && ca != EXPRESS_TRIAL && ca != CIP_STANDARD && ca != PARTNER && ca != CONSUMER && ca != LITE && ca != SUBSCRIBER) {
            	// STANDARD is dropped only when both flags are true, and NBIOT is added only when
            	// isNbiot is true. For example, with both flags true, every permission granted and
            	// essential enabled, the result is ENTERPRISENETWORK, ESSENTIAL, MASTER,
            	// MASTER_TRIAL, NBIOT.
            	if ((ca == STANDARD) && (isNbiot && isNbiotOnly)) {
            		// don't add to the list
            	} else if (ca == NBIOT) {
            		if (isNbiot) {
                        al.add(ca);
            		}
            	} else {
            		// The user is fetched for each type that reaches this branch, STANDARD
            		// included, so a missing session user fails here even for types that do not
            		// use it.
            		AuthenticatedUser user = SessionUtil.getAuthUser();
            		if (ca == ESSENTIAL && !EssentialAcctConfig.getEssentialEnabled(user.getOperatorId(), user.getAcctId())) {
            			continue;
            		} else if (ca == ENTERPRISENETWORK && !AccessManager.isAccessAllowed("ziine.acctype.enterprisenetwork")) {
						continue;
					} else if ((ca == MASTER || ca == MASTER_TRIAL) 
							&& !AccessManager.isAccessAllowed("accts.add.masterAcct")) {
            			continue;
            		}
            		al.add(ca);
            	}
            }
        }
        return Collections.unmodifiableCollection(al);
    }

    public static Collection<AcctType> partnerAcctTypesForUI() {

        List<AcctType> al = new ArrayList();

        for(Object o : cache.values()) {
            AcctType ca = (AcctType) o;
            // Only PARTNER passes, so the result always holds exactly that one type.
            if (ca == PARTNER ) {
                al.add(ca);
            }
        }

        return Collections.unmodifiableCollection(al);
    }

    public static Collection<AcctType> allMixedModeAcctTypes() {

        List<AcctType> al = new ArrayList();

        // Returns a modifiable list in insertion order, not map order, and adds ESSENTIAL at the
        // end only when it is enabled for the session user's operator and account.
        al.add(MASTER);
        al.add(OPERATOR);
        al.add(STANDARD);
        al.add(NBIOT);
        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (EssentialAcctConfig.getEssentialEnabled(user.getOperatorId(), user.getAcctId())) {
            al.add(ESSENTIAL);
        }

        return al;
    }
  
    public static Collection<AcctType> nbAndStdAccounts() {

        List<AcctType> al = new ArrayList();

        // Same pattern as allMixedModeAcctTypes, without MASTER and OPERATOR.
        al.add(STANDARD);
        al.add(NBIOT);
        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (EssentialAcctConfig.getEssentialEnabled(user.getOperatorId(), user.getAcctId())) {
            al.add(ESSENTIAL);
        }

        return al;
    }
    
    public static Collection<AcctType> pricingTypeAccounts() {

        List<AcctType> al = new ArrayList();

        // STANDARD is always included, and ESSENTIAL is added only under the same
        // essential-enabled check.
        al.add(STANDARD);
        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (EssentialAcctConfig.getEssentialEnabled(user.getOperatorId(), user.getAcctId())) {
            al.add(ESSENTIAL);
        }

        return al;
    }
    
    public static Collection<AcctType> allNonSubscriberConsumerAcctTypes() {
        // Works on a copy, so the removals leave the cache intact. Of the 15 registered types, 9
        // remain: OPERATOR, MASTER, MASTER_TRIAL, STANDARD, CIP_STANDARD, EXPRESS, EXPRESS_TRIAL,
        // NBIOT and ESSENTIAL, in no set order.
        HashMap hm = new HashMap(cache);
        hm.remove(Fallback.getId());
        hm.remove(LITE.getId());
        hm.remove(SUBSCRIBER.getId());
        hm.remove(CONSUMER.getId());
        hm.remove(PARTNER.getId());
        hm.remove(ENTERPRISENETWORK.getId());
        return Collections.unmodifiableCollection(hm.values());
    }

    private AcctType(String id, String name, boolean inventory) {
        // Rejecting a null id is what lets equals and hashCode call methods on id without null
        // checks.
        if (id == null) {
            throw new RuntimeException("id cannot be null");
        }
        this.id = id;
        this.name = name;
        this.inventory = inventory; 
    }

    /**
     * Swaps a deserialized copy for the cached instance, so identity comparisons such as type ==
     * MASTER still work.
     */
    Object readResolve() {
        return get(this.id);
    }

    @JsonValue
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInventory() {
        return inventory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AcctType that = (AcctType) o;

        if (!id.equals(that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }


    @Override
    public String toString() {
        return id;
    }
}
