/*
 * Reads feature flags for essential accounts through a ConfigManager that is fetched from Spring
 * on first use and then held in a static field shared by every method. One setting is resolved per
 * account or operator, with the session user supplying both ids, while the others are global
 * booleans that default to false. Another check scans every base and per-operator service-enabled
 * key for any true value.
 */
package com.dallebex.core.acct;

import com.dallebex.core.SpringBeanFactory;
import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

public class EssentialAcctConfig {

    private static Logger log = Logger.getLogger(EssentialAcctConfig.class);

    private static final String ESSENTIAL_ENABLED = "provision.essential.advantage.enabled";
    private static final String ESSENTIAL_TRANSFER_ENABLED = "provision.essential.transfer.enabled";
    private static final String ESSENTIAL_AUTOMATION_RULE_ENABLED = "provision.essential.automation.rule.enabled";
    private static final String ESSENTIAL_AUTOMATION_RULE_SP_VIEW_ENABLED = "provision.essential.automation.rule.sp.view.enabled";
    /**
     * Matches the base key on its own or with an .operator. suffix and digits, such as
     * provision.essential.service.enabled.operator.42.
     */
    private static final String ESSENTIAL_SERViCE_ENABLED_CONFIG_KEY_REGEX = "provision\\.essential\\.service\\.enabled(\\.operator\\.\\d+)?";
    private static final String ESSENTIAL_SMS_VOICE_MARKETPLACE_ENABLED = "provision.essential.sms.voice.marketplace.enabled";

    private static ConfigManager configManager = null;

    /**
     * Boolean.parseBoolean returns true only for the text true, in any letter case, so a missing
     * or null setting or any other value counts as disabled.
     */
    public static boolean getEssentialEnabled(Long operatorId, Long acctId) {
        String essentialAdvantageEnabled = getConfigManager().getConfigForAccountOrOperator(operatorId, acctId, ESSENTIAL_ENABLED);
        return Boolean.parseBoolean(essentialAdvantageEnabled);
    }

    public static boolean isEssentialAcct() {
        AuthenticatedUser user = SessionUtil.getAuthUser();
        // The && short-circuits, so the configuration is read only when a session user exists and
        // that user's account type is ESSENTIAL.
        return (user != null && AcctType.ESSENTIAL.equals(user.getAcctType()) && getEssentialEnabled(user.getOperatorId(), user.getAcctId()));
    }

    public static boolean isTransferForEssentialEnabled() {
        return getConfigManager().getConfigBoolean(ESSENTIAL_TRANSFER_ENABLED, false);
    }

    public static boolean isEssentialServiceEnabledForAnyOperator() {
        Map<String, String> essentialServiceConfigs = getConfigManager().getConfigsForRegexp(ESSENTIAL_SERViCE_ENABLED_CONFIG_KEY_REGEX);
        // MapUtils.isEmpty also treats a null map as empty, so when no keys match the result is
        // false.
        if (MapUtils.isEmpty(essentialServiceConfigs)) {
            return false;
        }
        for (Map.Entry<String, String> essentialServiceMappingConfig : essentialServiceConfigs.entrySet()) {
            // Any single key parsing as true is enough; for example, a false base key and a true
            // key for operator 42 still return true.
            if (Boolean.parseBoolean(essentialServiceMappingConfig.getValue())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEssentialSMSVoiceMarketplaceEnabled() {
        return getConfigManager().getConfigBoolean(ESSENTIAL_SMS_VOICE_MARKETPLACE_ENABLED, false);
    }

    public static boolean isEssentialAutomationRuleEnabled() {
        return getConfigManager().getConfigBoolean(ESSENTIAL_AUTOMATION_RULE_ENABLED, false);
    }

    public static boolean isEssentialAutomationRuleSPViewEnabled() {
        return getConfigManager().getConfigBoolean(ESSENTIAL_AUTOMATION_RULE_SP_VIEW_ENABLED, false);
    }

    public static ConfigManager getConfigManager() {
        // The bean is looked up by name only while the field is still null, and every later call
        // reuses the cached instance.
        if (configManager == null) {
            configManager = (ConfigManager) SpringBeanFactory.getBean("core.configManager");
        }
        return configManager;
    }
}
