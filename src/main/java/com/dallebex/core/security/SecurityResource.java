/*
 * Declares a flat table of string keys whose values name menu links, buttons, tabs, fields, URLs,
 * columns and API endpoints, grouped under comment headers. The class does no work itself; other
 * code passes these fields wherever a key is needed, so what counts is the exact, case-sensitive
 * text of each value. Every initializer is a string literal, so each field is a compile-time
 * constant that the compiler copies into the classes that read it, and a changed value reaches
 * them only after they are recompiled. Many keys form families that differ only by a trailing
 * segment such as .hide, .show, .read, .edit or .v2, and each variant is a separate string.
 */
package com.dallebex.core.security;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no state because every member is static; use the keys through the class name. Each field is a
 * constant expression, so it can serve as a case label in a switch on String or as an annotation
 * attribute value. Two fields with equal text cannot both label cases in one switch, since the
 * labels would be duplicates, and several pairs in this class are equal.
 */
public class SecurityResource {
    
    /**
     * Most menu keys begin with menu.link. and then a segment in mixed case, as Home is here. Java
     * string comparison is case-sensitive, so menu.link.Home and menu.link.home would be two
     * different keys; wherever one of these values is written or checked elsewhere, it has to
     * match these characters exactly, capitals included.
     */
    public static final String MENU_LINK_HOME                                  = "menu.link.Home";    
    public static final String MENU_LINK_UPLOADFILES                           = "menu.link.UploadFiles";
    public static final String MENU_LINK_UPLOADRSASIMFILES                     = "menu.link.UploadRsaSimFiles";
    public static final String MENU_LINK_UPLOADNEWSIMFILES                     = "menu.link.UploadNewSimFiles";
    public static final String MENU_LINK_SIMACCTTRANSFERFILES                  = "menu.link.SimAcctTransferFiles";    
    public static final String MENU_LINK_UPLOADMSISDNFILES                     = "menu.link.UploadMsisdnFiles";
    public static final String MENU_LINK_MSISDNS                               = "menu.link.Msisdns";
    public static final String MENU_LINK_MSISDNSTATUS                          = "menu.link.MsisdnStatus";
    /**
     * The field name starts with MENU_LINK but the value starts with acct., so any grouping of
     * keys by the menu.link. prefix leaves this one out; trace its uses by the field name or by
     * the full value text.
     */
    public static final String MENU_LINK_5yyMSISDNSENABLED                     = "acct.5yy.msisdn";
    public static final String MENU_LINK_FBRATEPLANS                           = "menu.link.FbRatePlans";
    public static final String MENU_LINK_CIPRATEPLANS						   = "menu.link.CipRatePlans";
    /**
     * The text menu.link.FbRetailRatePlans is identical to FBRATEPLAN_RETAIL_LINK_LIST in the
     * retail rate plan group further down. Equal string literals are interned, so both fields
     * refer to the same String object and a check made with either gives the same answer; editing
     * one literal without the other would turn them into two keys.
     */
    public static final String MENU_LINK_FBRETAILRATEPLANS                     = "menu.link.FbRetailRatePlans";
    public static final String MENU_LINK_POLICIES                              = "menu.link.Policies";
    public static final String MENU_LINK_FBTERMINALUSAGES                      = "menu.link.FbTerminalUsages";
    public static final String MENU_LINK_INVOICES                              = "menu.link.Invoices";
    public static final String MENU_LINK_FBINVOICES                            = "menu.link.FbInvoices";
    public static final String MENU_LINK_INVOICE_FORENSICS                     = "menu.link.InvoiceForensics";
    public static final String MENU_LINK_FBRETAILINVOICES                      = "menu.link.FbRetailInvoices";
    public static final String MENU_LINK_FBSETTLEMENTINVOICES                  = "menu.link.FbSettlementInvoices";
    public static final String MENU_LINK_TERMINALS                             = "menu.link.Terminals";
    /**
     * The logistics key and its .hide form share a prefix, so a startsWith test on
     * menu.link.logistics would accept menu.link.logistics.hide too, while equals tells them
     * apart. The logistics segment is lowercase, unlike most segments around it, and must be
     * matched as written.
     */
    public static final String MENU_LINK_LOGISTICS                             = "menu.link.logistics";
    public static final String MENU_LINK_LOGISTICS_HIDE                        = "menu.link.logistics.hide";
    /**
     * menu.link.Terminals.subscriber adds one lowercase segment to the Terminals key; under exact
     * comparison, holding or testing one of the two says nothing about the other, so code that
     * needs both has to name both fields.
     */
    public static final String MENU_LINK_TERMINALS_SUBSCRIBER                  = "menu.link.Terminals.subscriber";
    public static final String MENU_LINK_DEVICES                               = "menu.link.Devices";
    public static final String MENU_LINK_SIMMANAGEMENT                         = "menu.link.SimManagement";
    public static final String MENU_LINK_BILLING                               = "menu.link.Billing";
    public static final String MENU_LINK_NBIOTBILLING						   = "menu.link.NBIotBilling";
	/**
	 * Keys for billing sub-pages extend menu.link.Billing with one more segment, for example
	 * menu.link.Billing.RevShare. The NBIot billing key just above is menu.link.NBIotBilling, a
	 * sibling of menu.link.Billing rather than a child, so a search for the menu.link.Billing.
	 * prefix does not find it.
	 */
	public static final String MENU_LINK_BILLING_REVSHARE			           = "menu.link.Billing.RevShare";
    public static final String MENU_LINK_BILLING_NBIOTCHARGES				   = "menu.link.Billing.NBIotCharges";
    public static final String MENU_LINK_BILLING_PREBILLINGREPORT              = "menu.link.Billing.PreBillingReport";
    public static final String MENU_LINK_BILLING_ESSENFINREPORTS               = "menu.link.Billing.EssenFinReports";
    public static final String MENU_LINK_ADMIN                                 = "menu.link.Admin";
    public static final String MENU_LINK_ACCOUNTS                              = "menu.link.Accounts";
    /**
     * The value ends in .disable and uses the all-lowercase segment operatoracctview; it is its
     * own literal and is not built from MENU_LINK_ACCOUNTS or any other menu key.
     */
    public static final String MENU_LINK_OPACCTVIEW_DISABLE                    = "menu.link.operatoracctview.disable";    
    public static final String MENU_LINK_ACCT_GROUPS                           = "menu.link.AccountGroups";
    public static final String MENU_LINK_CUST_GROUPS                           = "menu.link.CustGroups";
    /**
     * This .hide key repeats the text of MENU_LINK_CUST_GROUPS with a suffix; the two are separate
     * literals, so editing the base key's text leaves this one unchanged and the pair would no
     * longer line up.
     */
    public static final String MENU_LINK_CUST_GROUPS_HIDE                      = "menu.link.CustGroups.hide";
    public static final String MENU_LINK_CUSTOMERS                             = "menu.link.Customers";
    public static final String MENU_LINK_USERS                                 = "menu.link.Users";
    public static final String MENU_LINK_ROLES                                 = "menu.link.Roles";
    public static final String MENU_LINK_CONSUMERS                             = "menu.link.Consumers";
    public static final String MENU_LINK_JASPER_SUPPORT                        = "menu.link.Support";
    public static final String MENU_LINK_SYSTEM_ADMIN                          = "menu.link.SystemAdmin";
    public static final String MENU_LINK_DEBUG 			                       = "menu.link.Debug";
    public static final String MENU_LINK_DEBUG_SUPPORT                         = "menu.link.DebugSupport";
    public static final String MENU_LINK_CARRIERS                              = "menu.link.Carriers";
    public static final String MENU_LINK_ZONES                                 = "menu.link.Zones";
    public static final String MENU_LINK_ZONES_ONLY                            = "menu.link.Zones.only";
    public static final String MENU_LINK_REGIONS 			                   = "menu.link.Regions";
    public static final String MENU_LINK_PLMNFILES 			                   = "menu.link.PlmnFiles";
    public static final String MENU_LINK_NONROAM_OTAS 	                       = "menu.link.NonRoamOTAs";
    public static final String MENU_LINK_APNS                                  = "menu.link.Apns";
    public static final String MENU_LINK_CAMEL_COS                             = "menu.link.CamelCOS";
    public static final String MENU_LINK_ROAMRES                               = "menu.link.RoamRes";
    /**
     * The value segment is roamres in lowercase, while ROAMRES_BUTTON_POLLHLR further down uses
     * roamRes; under case-sensitive comparison the two keys do not share a prefix, although
     * ROAMRES_BUTTON_ROAMRES_DELETE does share this lowercase form.
     */
    public static final String BUTTON_ROAMRES_EDIT                             = "roamres.button.edit";
    public static final String MENU_LINK_LTE_ROAMRES                           = "menu.link.LTERoamRes";
    public static final String MENU_LINK_ROAMSTRPROFILES                       = "menu.link.RoamStrProfiles";
    public static final String MENU_LINK_POLICYPLANS                           = "menu.link.PolicyPlans";
    public static final String MENU_LINK_TADIGTEMPLATES                        = "menu.link.TadIgTemplates";
    public static final String MENU_LINK_COMMPLANS                             = "menu.link.CommPlans";
    /**
     * The value spells commPlanRatePlanMapping with a lowercase c after menu.link., while the
     * CommPlans key above it starts with a capital; the case must be kept exactly for a match to
     * succeed.
     */
    public static final String MENU_LINK_COMMPLANRATEPLANMAPPING             = "menu.link.commPlanRatePlanMapping";
    public static final String MENU_LINK_CELLIDMAPPINGFILEUPLOAD                 = "menu.link.cellidmappingfileupload";
    public static final String MENU_LINK_FILE_SERVICE                          = "menu.link.FileService";
    public static final String MENU_LINK_CAPABILITYADMIN                       = "menu.link.CapabilityAdmin";
    public static final String MENU_LINK_CGWCFG                                = "menu.link.CgwCfg";
    public static final String MENU_LINK_POWERUPDATE                           = "menu.link.PowerUpdate";
    public static final String MENU_LINK_BULKUPDATE_HISTORY                    = "menu.link.BulkiUpdateHistory";
    public static final String MENU_LINK_PROVISION_REQUEST_HISTORY             = "menu.link.ProvisionRequestHistory";
    public static final String MENU_LINK_INTERSPTRANSFER_HISTORY               = "menu.link.InterSPTransferHistory";
    public static final String MENU_LINK_ALERTSETUP                            = "menu.link.AlertSetup";
    public static final String MENU_LINK_ALERTSUBS                             = "menu.link.AlertSubs";
    public static final String MENU_LINK_ALERTS                                = "menu.link.Alerts";
    public static final String MENU_LINK_CUSTOM_LABELS                         = "menu.link.CustomLabels";
    public static final String MENU_LINK_ACCT_CUSTOM_SIM_FIELDS                = "menu.link.AcctCustomSimFields";
    public static final String MENU_LINK_CUSTOMER_CUSTOM_SIM_FIELDS        = "menu.link.CustomerCustomSimFields";
    public static final String MENU_LINK_OPERATOR_CUSTOM_SIM_FIELDS        = "menu.link.OperatorCustomSimFields";    
    public static final String MENU_LINK_OPERATORS                             = "menu.link.Operators";
    public static final String MENU_LINK_RESELLERS                             = "menu.link.Resellers";
    public static final String MENU_LINK_NOTICES                               = "menu.link.Notices";
    public static final String MENU_LINK_NOTICE_SETUP                          = "menu.link.NoticeSetup";
    public static final String MENU_LINK_REALTIME                              = "menu.link.Realtime";
    public static final String MENU_LINK_COBRANDS                              = "menu.link.Cobrands";
    public static final String MENU_LINK_INDUSTRY_CUSTOM_LABELS                = "menu.link.IndustryCustomLabels";
    public static final String MENU_LINK_SP_SUPPORT                            = "menu.link.SpSupport";
    public static final String MENU_LINK_ACCT_SUPPORT                          = "menu.link.ContactSupport";
    public static final String MENU_LINK_SUPPORT_COVERAGE                      = "menu.link.SupportCoverage";
    /**
     * The value account.details.coverage.setup.edit.button follows neither the menu.link. nor the
     * button-first layout of its neighbours, so find its uses by the field name or this full text
     * rather than by a menu prefix.
     */
    public static final String BUTTON_SUPPORT_COVERAGE_EDIT                    = "account.details.coverage.setup.edit.button";
    public static final String MENU_LINK_NOTIFICATION_CONTACTS                 = "menu.link.notificationContacts";
    public static final String MENU_LINK_MCC_COUNTRYCODES                      = "menu.link.MccCountryCodes";
    public static final String MENU_LINK_HOME_GRID					           = "menu.link.HomeGrid";
    public static final String MENU_LINK_DOCUMENTATION                         = "menu.link.Documentation";
	public static final String MENU_LINK_CONNECTION_MANAGER				       = "menu.link.connectionManager";
    public static final String MENU_LINK_ORDERS                                = "menu.link.orders";
    public static final String MENU_LINK_SALES_DASHBOARD                       = "menu.link.SalesDashboard";
    public static final String MENU_LINK_USER_REFERRAL_CODES                   = "menu.link.UserReferralCodes";
    public static final String MENU_LINK_BUSINESSRULES                     = "menu.link.BusinessRules";
    public static final String MENU_LINK_BUSINESSRULE_ACTIVITIES           = "menu.link.BusinessRuleActivities";
    public static final String MENU_LINK_DEVICEALERT                           = "menu.link.DeviceAlert";
    /**
     * The .read suffix makes this a separate key from MENU_LINK_BUSINESSRULE_ACTIVITIES; nothing
     * ties the two literals together, so keeping them aligned when one changes has to be done by
     * hand.
     */
    public static final String MENU_LINK_BUSINESSRULE_ACTIVITIES_ONLY	   = "menu.link.BusinessRuleActivities.read";
	public static final String MENU_LINK_DEALS = "menu.link.Deals";
    public static final String MENU_LINK_CAMPAIGNS = "menu.link.Campaigns"; 
	public static final String MENU_LINK_RESOURCES = "menu.link.Resources";
    public static final String MENU_LINK_REPORTDASHBOARD                       = "menu.link.ReportDashboard";    
    public static final String MENU_LINK_REPORTOPDASHBOARD                     = "menu.link.ReportOpDashboard";
    public static final String MENU_LINK_NEWM2MHOME                     = "menu.link.newM2mHome";
    public static final String MENU_LINK_SUBSCRIBERHOME                = "menu.link.subscriberHome";
	public static final String MENU_LINK_CHANGE_REPORT                         = "menu.link.ChangeReport";
    public static final String MENU_LINK_SSOOPERATORS					   = "menu.link.SsoOperators";
    public static final String MENU_LINK_GLOBALSIMMANAGEMENT               = "menu.link.GlobalSimManagement";
    public static final String MENU_LINK_LABS					= "menu.link.Labs";
    public static final String MENU_LINK_MONITORING                            = "menu.link.Monitoring";
    public static final String MENU_LINK_RPT_SIM_SESSION_BY_ACCT               = "menu.link.RptSimSessionByAcct";
    /**
     * This value and the three debug validation keys below start with link.menu. instead of
     * menu.link., so they sit outside the menu.link. family in any prefix-based listing and share
     * their own link.menu.debug. prefix instead.
     */
    public static final String MENU_LINK_RUN_DB_PROCS            = "link.menu.debug.runprocs";
    public static final String MENU_LINK_AGGRESSIVE_DEVICES                    = "menu.link.AggressiveDevices";
    public static final String MENU_LINK_LOCATIONS                             = "menu.link.Locations";
    public static final String MENU_LINK_PRODUCTTOUR_HIDE                      = "menu.link.producttour.hide";
    public static final String MENU_LINK_DB_VALIDATIONS            = "link.menu.debug.dbvalidations";
    public static final String MENU_LINK_AUDIT_VALIDATIONS            = "link.menu.debug.auditvalidations";
    public static final String MENU_LINK_TEST_VALIDATIONS            = "link.menu.debug.xfertests";
    
    public static final String MENU_LINE_REALYTICS                             = "menu.link.Realytics";
    public static final String MENU_LINK_TRAFFICSEGMENTATION             = "menu.link.TrafficSegmentation";
    
    /**
     * Like the debug keys, this value starts with link.menu., followed by a lowercase terminals
     * segment, so it is not grouped with the menu.link. whitelist and blacklist keys beside it.
     */
    public static final String MENU_LINK_WHITELIST_EXTERNAL_SIMS    = "link.menu.terminals.WhitelistExternalSims";
    public static final String MENU_LINK_WHITELIST_SIM_UPLOAD    = "menu.link.WhitelistSimUpload";
    public static final String MENU_LINK_BLACKLISTSIMS    = "menu.link.BlacklistSims";
    
    public static final String MENU_LINK_PREMIUM_SERVICES                 = "menu.link.premiumServices";
    /**
     * Its text premiumservice.manage.accountservice equals PREMIUM_SERVICE_MANAGE_ACCOUNT_SERVICE
     * in the premium service group below; the two fields are interchangeable in any equals test,
     * and a switch on String cannot use both as case labels.
     */
    public static final String PREMIUM_SERVICE_MANAGE_ACCT_SERVICE	       = "premiumservice.manage.accountservice";
    public static final String MENU_LINK_SECURITY                              = "menu.link.security";
    /**
     * The security keys write security in lowercase, and the .hide form is the base text plus a
     * suffix, so menu.link.security is a prefix of menu.link.security.hide.
     */
    public static final String MENU_LINK_SECURITY_HIDE                         = "menu.link.security.hide";
    public static final String MENU_LINK_PARTNER_ACCOUNTS                      = "menu.link.PartnerAccounts";
    public static final String MENU_LINK_PARTNER_DEVICES                       = "menu.link.PartnerDevices";
    public static final String MENU_LINK_TAC_CODES                             = "menu.link.taccodes";
    public static final String MENU_LINK_CCIPSTATICIPSUMMARY                   = "menu.link.ccipstaticipsummary";
    public static final String MENU_LINK_MONETIZATION_SKUS                    = "menu.link.monetization.skus";
    public static final String MENU_LINK_MONETIZATION_SKUORDERS               = "menu.link.monetization.skuOrders";
    public static final String MENU_LINK_MONETIZATION_SERVICES                = "menu.link.monetization.services";
    /**
     * The SKU order keys use the segment skuOrders with a capital O, the SKU keys use sku, and the
     * service keys use services or service; the exact segment, not the group it sits in, decides
     * which string a caller compares against.
     */
    public static final String MONETIZATION_SKUORDERS_BUTTON_ORDERSKU         = "monetization.skuOrders.button.OrderSku";
    public static final String MONETIZATION_SKU_BUTTON_NEWSKU                 = "monetization.sku.button.NewSku";
    public static final String MONETIZATION_SKU_BUTTON_EDITSKU                = "monetization.sku.button.EditSku";
    public static final String MONETIZATION_SKU_BUTTON_EDITSKUOPTIONS         = "monetization.sku.button.EditSkuOptions";
    public static final String MONETIZATION_SKU_BUTTON_EDITSKUATRRIBUTES      = "monetization.sku.button.EditSkuAttributes";
    public static final String MONETIZATION_SKU_BUTTON_PUBLISHSKU             = "monetization.sku.button.PublishSku";
    public static final String MONETIZATION_SKU_BUTTON_DELETESKU              = "monetization.sku.button.DeleteSku";
    /**
     * The three view tab keys all sit under monetization.sku.tab., even though the audit trail tab
     * for services below uses monetization.service.tab. in the singular.
     */
    public static final String MONETIZATION_VIEW_TAB_SKUOPTIONS               = "monetization.sku.tab.SkuOptions";
    public static final String MONETIZATION_VIEW_TAB_SKUMETADATA              = "monetization.sku.tab.Metadata";
    public static final String MONETIZATION_VIEW_TAB_AUDITTRAILS              = "monetization.sku.tab.AuditTrail";
    public static final String MONETIZATION_SERVICES_NEW                      = "monetization.services.button.NewService";
    public static final String MONETIZATION_SERVICES_EDIT                     = "monetization.services.button.EditService";
    public static final String MONETIZATION_SERVICES_AUDITTRAIL               = "monetization.service.tab.AuditTrail";
    public static final String MONETIZATION_SERVICES_DELETE                   = "monetization.service.button.Delete";
    public static final String MONETIZATION_SKUORDER_BUTTON_CANCEL            = "monetization.skuOrders.button.cancel";
    /**
     * This value uses skuorder in lowercase and singular, unlike monetization.skuOrders in the
     * order keys around it, so a prefix test on monetization.skuOrders. would not include it.
     */
    public static final String MONETIZATION_SKU_ORDERS_QUERY_BALANCE          = "monetization.skuorder.button.QueryBalance";
    /**
     * The trust keys put button as the second segment, as in monetization.button.trustRel.edit,
     * where the other monetization buttons place it third; any reading of these values by segment
     * position sees a different layout here.
     */
    public static final String MONETIZATION_TRUST_RELATIONSHIP_EDIT           = "monetization.button.trustRel.edit";
    public static final String MONETIZATION_TRUST_REVOCATION_CANCEL           = "monetization.button.trustRelRevocation.cancel";
    /**
     * The summary dashboard keys extend menu.link.SummaryDashboard. by one segment each:
     * Deployment, Session, Usage, ApiUsage and Overview. Usage is not a prefix of ApiUsage after
     * the dot, so each of the five is matched on its own.
     */
    public static final String MENU_LINK_SUMMARYDASHBOARD_DEPLOYMENT           = "menu.link.SummaryDashboard.Deployment";
    public static final String MENU_LINK_SUMMARYDASHBOARD_SESSION              = "menu.link.SummaryDashboard.Session";
    public static final String MENU_LINK_SUMMARYDASHBOARD_USAGE                = "menu.link.SummaryDashboard.Usage";
    public static final String MENU_LINK_SUMMARYDASHBOARD_APIUSAGE             = "menu.link.SummaryDashboard.ApiUsage";
    public static final String MENU_LINK_SUMMARYDASHBOARD_OVERVIEW             = "menu.link.SummaryDashboard.Overview";
    public static final String MENU_LINK_PARTNER_RATEPLAN                      = "menu.link.PartnerRateplans";
    
    /**
     * The value starts with sim. in the singular, not sims. as most SIM keys do, so a scan for the
     * sims. prefix skips it.
     */
    public static final String SIM_DETAIL_PARTNER_ACCT_TAB          = "sim.detail.partner.account.tab";
    
    
    /**
     * The account home keys start with accountHome. in camel case; the API information key two
     * lines down uses a different prefix although it sits in the same run.
     */
    public static final String ACCOUNTHOME_LINK_SIMS                           = "accountHome.link.Sims";
    public static final String ACCOUNTHOME_LINK_UPLOADSEARCH                   = "accountHome.link.UploadSearch";
    /**
     * The value begins api.integration. rather than accountHome., and the next field uses
     * home.api.integration.; the three neighbours therefore share no common prefix.
     */
    public static final String ACCOUNTHOME_LINK_API_INFORMATION_HIDE	       = "api.integration.information.link.hide";
    public static final String HOME_API_INTEGRATION_LINK_TO_EOD_API	= "home.api.integration.link.to.eodapi";
    
    /**
     * Most SIM keys start with sims. and then a segment that names the kind of item, such as url,
     * field, edit, button, tab, search, view, upload or transitionTo, followed by the item in
     * camel case.
     */
    public static final String SIM_URL_SIMDETAILS                              =    "sims.url.simDetails";
    /**
     * Unlike most constants ending in HIDE, the value carries no .hide suffix; it is
     * sims.field.IccidLink, laid out like the field keys.
     */
    public static final String SIM_LISTING_ICCID_URL_LINK_HIDE			= "sims.field.IccidLink";
    public static final String SIM_TERMINALMODEM_FIELD_SET                   =    "sims.field.TerminalModem";
    public static final String SIM_NETWORKBLOCKED_FIELD_EDIT                  =    "sims.edit.NetworkBlocked";
    public static final String SIM_CUSTOMERRATEPLAN_FIELD_SET                 =    "sims.field.CustomerRatePlan";
    public static final String SIM_REPLACEMENTSIMID_FIELD_SET                 =    "sims.field.ReplacedSimIccid";
    public static final String SIM_ACCOUNT_ID_SET                 =    "sims.field.AccountId";
    public static final String SIM_OVERAGE_LIMIT_REACHED_SET                 =    "sims.field.OverageLimitReached";
    public static final String SIM_GLOBALSIMLOCKED_FIELD_EDIT                =    "sims.edit.GlobalSimLocked";
    public static final String SIM_GLOBALSIMTYPE_FIELD_EDIT                  =    "sims.edit.GlobalSimType";
    /**
     * The .show keys for the global SIM locked and type settings are the matching edit keys with
     * .show appended, for example sims.edit.GlobalSimLocked.show, and they are compared as
     * separate strings from the edit keys.
     */
    public static final String SIM_GLOBALSIMLOCKED_FIELD_EDIT_SHOW           =    "sims.edit.GlobalSimLocked.show";
    public static final String SIM_GLOBALSIMTYPE_FIELD_EDIT_SHOW	        =    "sims.edit.GlobalSimType.show";
    public static final String SIM_EDIT_CUSTOMER_EDIT                =    "sims.edit.customer.edit";
    /**
     * The value one.step.sim.replacement.msisdn.transfer is unrelated to the sims. prefix used by
     * the fields around it, and differs from the sim.replacement.msisdn.transfer keys declared
     * near the end of the class.
     */
    public static final String SIM_MSISDN_TRANSFER_CHECKBOX_SHOW              = "one.step.sim.replacement.msisdn.transfer";
    public static final String SIM_WIFI_DEVICE_DEMO = "wifi.device.demo";
    
    // Tech Sunset Settings
    public static final String SIM_TECHSUNSET1_FIELD_VIEW               =    "sims.field.techsunset1";
    /**
     * The view keys use sims.field. and the edit keys sims.edit. with the same lowercase
     * techsunset1 and techsunset2 segments, so each of the two settings has one key for viewing
     * and one for editing.
     */
    public static final String SIM_TECHSUNSET2_FIELD_VIEW               =    "sims.field.techsunset2";
    public static final String SIM_TECHSUNSET1_FIELD_EDIT               =    "sims.edit.techsunset1";
    public static final String SIM_TECHSUNSET2_FIELD_EDIT               =    "sims.edit.techsunset2";
    public static final String SIM_CARRIER_FIELD_VIEW                   =    "sims.field.Carrier";
    /**
     * sims.edit.CommPlan and sims.field.CommPlan, the values of this field and the next, are also
     * the values of ACCT_COMMPLAN_FIELD_EDIT and ACCT_COMMPLAN_FIELD_VIEW in the Accounts group,
     * so the SIM and account fields name the same two keys.
     */
    public static final String SIM_COMMPLAN_FIELD_EDIT                 =    "sims.edit.CommPlan";
    public static final String SIM_COMMPLAN_FIELD_VIEW                 =    "sims.field.CommPlan";
    public static final String SIM_USERPWD_FIELD_VIEW                  =    "sims.field.UserPasswd";
    public static final String SIM_USERPWD_FIELD_EDIT                  =    "sims.edit.UserPasswd";
    public static final String SIM_EDIT_OVERRIDE_MODE               =    "sims.edit.OverrideMode";
    public static final String SIM_CONFIGS_FIELD_VIEW                  =    "sims.field.Configs";

    public static final String SIM_FIELD_PIN                             =    "sims.field.Pin";
    public static final String SIM_FIELD_PUK                             =    "sims.field.Puk";
    public static final String SIM_FIELD_MSISDN                          =    "sims.field.Msisdn";
    public static final String SIM_FIELD_IMSI                            =    "sims.field.Imsi";
    public static final String SIM_FIELD_NONPRIMARY_IMSI               =    "sims.field.NonPrimaryImsi";
    public static final String SIM_FIELD_MSINOTES                        =    "sims.field.MsiNotes";
    public static final String SIM_BUTTON_ACTIVESESSIONADVANCED          =    "sims.button.ActiveSessionAdvanced";
    public static final String SIM_BUTTON_EDIT                           =    "sims.button.Edit";
    public static final String SIM_BUTTON_RESET_USAGE                   =   "sims.button.resetUsage";
    /**
     * sims.button.provision.hide has a lowercase provision segment and a .hide suffix, while the
     * other SIM buttons here name their action in camel case, such as resetUsage.
     */
    public static final String SIM_BUTTON_PROVISION_HIDE                   =   "sims.button.provision.hide";
    public static final String SIM_BASIC_EDIT                            =    "sims.edit.basicFields";

    public static final String SIM_FIELD_CUSTOMERLINK                    =    "sims.field.CustomerLink";
    public static final String SIM_FIELD_RATEPLANLINK                    =    "sims.field.ratePlanLink";
    public static final String SIM_BUTTON_EDITENDCONSUMER                 =   "sims.button.EditEndConsumer";
    public static final String SIM_BUTTON_BULKUPDATE                   =   "sims.button.bulkupdate";
    public static final String SIM_BUTTON_MOVEACCOUNT                  =   "sims.button.moveaccount";
    public static final String SIM_BUTTON_INTERSP_SIMTRANSFER           =  "sims.button.interspsimtransfer";
    public static final String SIM_BUTTON_MIGRATESIM           =  "sims.button.migrateSim";
    public static final String SIM_BUTTON_TELCEL_TRANSFER           =  "sims.button.telceltransfer";
    
    /**
     * These two keys start with user.supplied.imei rather than sims., so they fall outside the
     * sims. prefix despite their SIM_ field names.
     */
    public static final String SIM_USER_SUPPLIED_IMEI_VIEW			   =    "user.supplied.imei.view";
    public static final String SIM_USER_SUPPLIED_IMEI_EDIT			   =    "user.supplied.imei.edit";

    public static final String SIM_TAB_LOCATION_HISTORY                  =    "sims.tab.locationHistory";
    public static final String SIM_TAB_AUDITTRAIL                        =    "sims.tab.audittrail";
    public static final String SIM_TAB_SMS                               =    "sims.tab.sms";
    public static final String SIM_TAB_SMSHISTORY                        =    "sims.tab.smsHistory";
    public static final String SIM_TAB_OTA                               =    "sims.tab.ota";
    /**
     * sims.tab.ota.resetNad extends the OTA tab key sims.tab.ota by one segment; the two are
     * separate strings, and only prefix matching would relate them.
     */
    public static final String SIM_TAB_OTA_NAD_RESET                     =    "sims.tab.ota.resetNad";
    public static final String SIM_TAB_VOICE                             =    "sims.tab.voice";
    public static final String SIM_TAB_CSD                               =    "sims.tab.csd";
    public static final String SIM_TAB_LOCATIONS                         =    "sims.tab.locations";
    public static final String SIM_TAB_SCP_SETTINGS                     =    "sims.tab.scpSettings";
    /**
     * The Diagnostics segment is capitalised, while most tab segments here, such as sms and ota,
     * are lowercase; an exact match needs the capital D.
     */
    public static final String SIM_TAB_DIAGNOSTICS                       =    "sims.tab.Diagnostics";
    public static final String SIM_TAB_EVENTS                            =    "sims.tab.events";
    public static final String SIM_TAB_RATING                            =    "sims.tab.rating";    
    public static final String SIM_TAB_DEVICE_UTILITIES                  =    "sims.tab.deviceUtilities";
    public static final String SIM_TAB_POLICIES  =  "sims.tab.policies";
    public static final String SIM_TAB_CONNECTIONS_HIDE                       = "sims.tab.connections.hide";
    public static final String SIM_TAB_CONNECTION_HISTORY_HIDE                       = "sims.tab.connectionhistory.hide";
    /**
     * TAB_SCHED_CHANGES_HIDE on the next line, tab.scheduledChanges.hide, is this value without
     * the leading sims.; an endsWith test on it would accept both, whereas equals keeps them
     * apart.
     */
    public static final String SIM_TAB_SCHED_CHANGES_HIDE                       = "sims.tab.scheduledChanges.hide";
    public static final String TAB_SCHED_CHANGES_HIDE                      = "tab.scheduledChanges.hide";
    public static final String SIM_TAB_END_CONSUMER_HIDE                  = "sims.tab.endConsumer.hide";
    
    public static final String SIM_BUTTON_DEVICE_UTILITIES             =    "sims.button.deviceUtilities";
    public static final String SIM_EVENTS_EDIT                           =    "sim.events.edit";
    /**
     * Search keys use sims.search. followed by the field searched on, such as AcctId or Iccid;
     * SIM_SEARCH_HOME_PAGE_HIDE adds home.page.hide as three lowercase segments instead of one.
     */
    public static final String SIM_SEARCH_ACCTID = "sims.search.AcctId";
    public static final String SIM_SEARCH_CONFIGS = "sims.search.Configs";
    public static final String SIM_SEARCH_OPERATORS = "sims.search.Operators";
    public static final String SIM_SEARCH_OPN = "sims.search.Opn";
    public static final String SIM_SEARCH_DATEMODIFIED = "sims.search.DateModified";
    public static final String SIM_SEARCH_ICCID = "sims.search.Iccid";
    public static final String SIM_SEARCH_COMMPLANID = "sims.search.CommPlanId";
    public static final String SIM_SEARCH_HOME_PAGE_HIDE = "sims.search.home.page.hide";
    /**
     * sims.upload.FlexibleUpdateFiles opens a sims.upload. family that SIM_ICCID_REPLACEMENT
     * further on also uses.
     */
    public static final String SIM_FLEX_UPDATE = "sims.upload.FlexibleUpdateFiles";
    public static final String SIM_BUTTON_EXPORTALLCONNECTIONHISTORY = "sims.button.ExportAllConnectionHistory";
    public static final String SIM_ICON_DIAGNOSTICS = "sims.icon.diagnostics";
	public static final String SIM_RATEPLAN_TERMS_EDIT	       = "sims.edit.RatePlanTerms";
    public static final String SIM_BUTTON_ACTIVATE_EVENT = "sims.button.ActivateEvent";
    /**
     * The API variant on the next line is this value with .api appended. SIM_RATEPLAN_TERMS_EDIT,
     * sims.edit.RatePlanTerms, is not a prefix of this one, because the text splits at Terms
     * versus TermDates.
     */
    public static final String SIM_RATEPLAN_TERMS_EDIT_DATES     = "sims.edit.RatePlanTermDates";
    public static final String SIM_RATEPLAN_TERMS_EDIT_DATES_API  = "sims.edit.RatePlanTermDates.api";
    public static final String SIM_BUTTON_RMA = "sims.button.Rma";
    public static final String SIM_VIEW_COMMPLAN = "sims.view.CommPlan";
    public static final String SIM_VIEW_ADDITIONAL =  "sims.view.additionalinfo";
    /**
     * The value starts with sim.field. in the singular, unlike the sims.field. keys elsewhere, so
     * a lookup by the plural prefix misses it.
     */
    public static final String SIM_FIELD_PRIMARYICCID           =  "sim.field.primaryIccid";
    public static final String SIM_API_RETRY = "sims.api.retry";
    /**
     * The two diagnostic keys differ only in the last segment, subscriberView or enterpriseView,
     * under sims.diagnostic.
     */
    public static final String SIM_DIAG_SUBSCRIBER  = "sims.diagnostic.subscriberView";
    public static final String SIM_DIAG_ENTERPRISE  = "sims.diagnostic.enterpriseView";
    public static final String SIM_BUTTON_CANCEL_LOCATION   = "sims.button.cancelLocation";
    /**
     * The two SMS hide keys differ in two segments, sms.msgTxt and sms.messageText, so they are
     * two keys rather than spellings of one; each must be named on its own.
     */
    public static final String SIM_SMS_MSGTXT_HIDE   = "sims.sms.msgTxt.hide";
    public static final String SIM_SMS_TAB_MSGTEXT_HIDE   = "sims.sms.messageText.hide";
    public static final String SIM_NONSUBSCRIBER_HIDE   = "sims.nonsubscriber.hide";
    public static final String SIM_MIGRATEDSIM_FIELD_VIEW		=	"sims.field.MigratedSim";
    public static final String SIM_SEARCH_MIGRATEDSIM = "sims.search.MigratedSim";
    public static final String SIM_SEARCH_GLOBALSIMTYPE = "sims.search.globalSimType";
    public static final String SIM_ICCID_REPLACEMENT = "sims.upload.SimIccidReplacementFiles";
    public static final String SIM_SALE_DATE 	=	"sims.field.saleDate";
    public static final String SIM_BUTTON_LOCATION = "sims.button.Location";
    /**
     * The CIP keys in this run begin with cip.; cip.commprofile is a prefix of
     * cip.commprofile.read, so a startsWith test on the shorter one accepts both while equals does
     * not.
     */
    public static final String CIP_SIM_ORDERID_READ            =    "cip.sim.order.id.read";
    public static final String CIP_SIM_ORDERID_EDIT            =    "cip.sim.order.id.edit";
    public static final String SIMFILETYPE_VIEW_CIP_UPLOADS				=	"cip.batch.upload.filetype.view";
    public static final String CIP_COMMPROFILE_READ				=	"cip.commprofile.read";
    public static final String CIP_COMMPROFILE				=	"cip.commprofile";
    public static final String SIM_LISTING_RATEPLAN_HIDE			= "sims.listing.rateplan.hide";
    public static final String SIM_DETAILS_RATEPLAN_HIDE				= "sims.details.rateplan.hide";
    
    /**
     * get.terminal.details.api.rateplan.name.hide carries name before hide, a segment the listing
     * and details rate plan keys above do not have.
     */
    public static final String GET_TERMINAL_DETAILS_API_RATEPLAN_HIDE  = "get.terminal.details.api.rateplan.name.hide"; 
    
    
    /**
     * cip.devices.column.hide ends with column.hide like the listing keys below, but begins with
     * cip.devices rather than a column name.
     */
    public static final String CIP_DEVICES_COLUMNS_HIDE		=	"cip.devices.column.hide";
    
    public static final String SIM_TAB_LOCATION_SERVICES_DETAILS = "sims.tab.locationservicesdetails";
    
    public static final String SIM_TAB_LOCATION_UPDATE_STATUS = "sims.tab.locationupdatestatus";
    public static final String SIM_FIELD_CELLIDTACKING = "sims.field.cellIdTracking";
    
    /**
     * The value whitelist.sim.action.status does not start with sims. or menu.link., so it stands
     * outside both families.
     */
    public static final String WHITELIST_SIM_ACTION_STATUS = "whitelist.sim.action.status";
    
    public static final String SIM_BUTTON_GETLOCATION  = "sims.button.getlocation";
    
    public static final String SIM_TAB_MSISDN_REQUEST_HISTORY = "sims.tab.msisdnrequesthistory";
    /**
     * sims.nbiot.cdr.count puts lowercase segments after sims. instead of one of the kind segments
     * such as field or tab.
     */
    public static final String SIM_NBIOT_CDR_COUNT = "sims.nbiot.cdr.count";
    
    /**
     * The assign, assign-all and unassign keys are three separate button keys under sims.button.;
     * the unassign value writes unAssign with a capital A.
     */
    public static final String SIM_BUTTON_ASSIGN_TO_PARTNER_ACCT             = "sims.button.assignToPartnerAcct"; 
    public static final String SIM_BUTTON_ASSIGN_ALL_TO_PARTNER_ACCT         = "sims.button.assignAllToPartnerAcct";
    public static final String SIM_BUTTON_UNASSIGN_FROM_PARTNER_ACCT         = "sims.button.unAssignFromPartnerAcct";    
    
    public static final String SIM_ERASURE_EDIT = "sims.erasure.edit";
    /**
     * These partner rate plan keys start with partner.sims.button., so they do not share the
     * sims.button. prefix of the SIM buttons although they end the same way.
     */
    public static final String PARTNER_SIM_UPDATE_SELECTED_PARTNER_RATE_PLAN 		= "partner.sims.button.updateSelectedPartnerRatePlan"; 
    public static final String PARTNER_SIM_UPDATE_ALL_PARTNER_RATE_PLAN    		  	= "partner.sims.button.updateAllPartnerRatePlan";     
    
    
   //ESIMS
    public static final String ESIM_LIST_DETAILS 		= "esim.url.esims";
    /**
     * eSIM keys start with esim.; ESIM_LIST_DETAILS uses a url segment, while the rest use button,
     * acct, carrier, user, campaign and restapi segments.
     */
    public static final String ESIM_BUTTON_SWAP_CARRIER = "esim.button.swap.carrier";
    public static final String ESIM_ACCT_EDIT = "esim.acct.edit";
    public static final String ESIM_ACCT_VIEW = "esim.acct.view";
    public static final String ESIM_CARRIER_ACCESS_EDIT = "esim.carrier.access.edit";
    public static final String ESIM_USER_BUTTON_NEWEDITDELETERESET = "esim.user.button.NewEditDeleteReset";
    public static final String ESIM_BUTTON_FILE_UPLOAD = "esim.button.fileUpload";
    public static final String ESIM_CAMPAIGN_BUTTON_FILE_UPLOAD = "esim.campaign.button.fileUpload";
    public static final String ESIM_RESTAPI_KEY = "esim.restapi.key";
    
    /**
     * The listing keys in this run put the column name first and end with devices.column.hide, as
     * in shippeddate.devices.column.hide.
     */
    public static final String SIM_LISTING_SHIPPEDDATE_HIDE		=	"shippeddate.devices.column.hide";
    
    public static final String SIM_LISTING_CUSTOMER_HIDE		=	"customer.devices.column.hide";
    public static final String SIM_LISTING_ENDCONSUMER_HIDE		=   "endconsumer.devices.column.hide";
    public static final String SIM_LISTING_MONTHTODATEUSAGE_HIDE		=	"monthToDateUsage.devices.column.hide";
    public static final String SIM_LISTING_DEVICEID_HIDE		=   "deviceId.devices.column.hide";
    public static final String SIM_LISTING_SIMBARRED_HIDE		=	"simbarred.devices.column.hide";
    public static final String SIM_LISTING_INSESSION_HIDE		=	"insession.devices.column.hide";
    /**
     * The usage limit reached column key is overageLimitReached.devices.column.hide, so its value
     * names overage rather than usage; trace it by that text.
     */
    public static final String SIM_LISTING_USAGELIMITREACHED_HIDE		=	"overageLimitReached.devices.column.hide";
    public static final String SIM_LISTING_USAGELIMITOVERRIDE_HIDE		=	"usageLimitOverride.devices.column.hide";
    /**
     * IpAddress starts with a capital I, unlike the other column-first keys in this run, and a
     * case-sensitive match must keep it.
     */
    public static final String SIM_LISTING_IPADDRESS_HIDE		=	"IpAddress.devices.column.hide";
    /**
     * The sims.column. keys use the reverse layout, prefix first and column name second, as in
     * sims.column.customer.hide, which is a different string from customer.devices.column.hide
     * above even though both contain customer and hide.
     */
    public static final String SIMS_COLUMN_OPERATORACCTID_HIDE		= "sims.column.operatorAcctId.hide";
    public static final String SIMS_COLUMN_MIGRATED_HIDE = "sims.column.migrated.hide";
    public static final String SIMS_COLUMN_CUSTOMER_HIDE = "sims.column.customer.hide";
    
    /**
     * noncip.batchUpdate.attachment.column contains batchUpdate.attachment.column as its tail
     * after noncip.; they are two keys, and only equals separates them reliably.
     */
    public static final String NONCIP_BATCH_UPDATE_ATTACHMENT_COLUMN		=  "noncip.batchUpdate.attachment.column";
    public static final String BATCH_UPDATE_ATTACHMENT_COLUMN		=  "batchUpdate.attachment.column";
    /**
     * The batch id key ends in column.show, where the listing keys above end in column.hide.
     */
    public static final String BATCH_UPDATE_BATCHID_COLUMN		=  "batchUpdate.batchId.column.show";
    
    public static final String CIP_DIAGNOSTIC_WIZARD_FEATURE_HIDE             = "cip.diagnosticWizard.feature.hide";            
    
    public static final String CCIP_SRV_ADMIN_VIEW                  =    "ccip.service.admin.view";    
    
    public static final String CIP_SIM_COMMPLAN_FIELD_EDIT          =  "cip.sims.edit.CommPlan";    
    public static final String CIP_SIMS_ADVANCESEARCH              =  "cip.sims.advancesearch";  
    
    /**
     * cip.acctprovision.restrict.access is the only key here with the acctprovision segment.
     */
    public static final String ACCTPROVISION_RESTRICT_ACCESS = "cip.acctprovision.restrict.access";
   

    public static final String BATCH_UPDATE_DOC_LINK = "batch.update.doc.link"; 
    /**
     * This key writes batchupdate in lowercase, while the attachment and batch id keys above write
     * batchUpdate; the two spellings never compare equal.
     */
    public static final String BATCH_UPDATE_SEARCH_FIELD_OPTION_LIMIT = "batchupdate.search.field.option.limit";
    public static final String LOGISTICS_BATCH_UPDATE_HIDE = "logistics.batchUpdate.hide";
    
    /**
     * The value is sim.customprovisioning.hide, singular sim, and does not start with logistics.
     * as its field name does.
     */
    public static final String LOGISTICS_CUSTOMPROVISIONING_HIDE = "sim.customprovisioning.hide";
    
    //Apns
    public static final String APN_URL_APNDETAILS = "apns.url.apnDetails";
    /**
     * APN_BUTTON_EDITAPN and APN_BUTTON_APN_EDIT hold apns.button.EditApn and apns.button.edit,
     * which differ in both case and wording, so they are separate keys.
     */
    public static final String APN_BUTTON_EDITAPN = "apns.button.EditApn";
    public static final String APN_BUTTON_APN_EDIT = "apns.button.edit";
    public static final String APN_BUTTON_APN_DELETE = "apns.button.delete";
    public static final String APN_BUTTON_POLLHLR = "apns.button.pollHlr";
    
    //CommPlans
    public static final String COMMPLAN_URL_COMMPLANAPNS = "commPlans.url.commPlanApns";
    public static final String COMMPLAN_BUTTON_NEWEDITSET = "commPlans.button.EditPlan";
    public static final String COMMPLAN_BUTTON_APN_EDITDELETE = "commPlans.button.ApnEditDelete";
    
    //RoamRes
    public static final String ROAMRES_BUTTON_POLLHLR = "roamRes.button.pollHlr";
    
    //CommPlans
    public static final String COMMPLAN_FIELD_SERVICEPROVIDER = "commPlans.field.ServiceProvider";
    
    //HLR Audit
    public static final String HLR_AUDIT_READ                    = "hlr.audit.read";
    /**
     * The three keys under hlr.audit. end in read, write and fix; none is a prefix of another, so
     * each is matched on its own.
     */
    public static final String HLR_AUDIT_WRITE                   = "hlr.audit.write";
    public static final String HLR_AUDIT_FIX                       = "hlr.audit.fix";
    
    //VoLTE Profile
    public static final String VOLTEPROFILE_URL_VOLTEPROFILES = "volteProfile.url.volteProfiles";
    /**
     * The VoLTE profile and IMS service keys both end in button.pollIms and button.edit,
     * distinguished only by their first segment, volteProfile or imsServices.
     */
    public static final String VOLTEPROFILE_BUTTON_POLLIMS= "volteProfile.button.pollIms";
    public static final String VOLTEPROFILE_BUTTON_EDIT= "volteProfile.button.edit";
    
   // IMS Services
    public static final String IMSSERVICES_URL_IMSSERVICES = "imsServices.url.imsServices";
    public static final String IMSSERVICES_BUTTON_POLLIMS= "imsServices.button.pollIms";
    public static final String IMSSERVICES_BUTTON_EDIT= "imsServices.button.edit";
    
    //Policies
    public static final String POLICIES_BUTTON_NEWEDITSET = "policies.button.EditPolicy";
    /**
     * policies.url has just two segments, unlike the three-segment url keys elsewhere.
     */
    public static final String POLICIES_URL = "policies.url";
    
    public static final String POLICY_TAB = "policy.tab";
    /**
     * device.details.policies.read starts with device.details., not policy., so it is separate
     * from the policy.tab key beside it.
     */
    public static final String DEVICE_SUBTAB_POLICY_TAB = "device.details.policies.read";
    public static final String POLICY_EDIT = "policy.edit";
    
    //Policy Plans
    public static final String POLICY_PLANS_URL_POLICY_PLANS = "policyPlans.url.policyPlans";
    /**
     * policyPlans.link.simDetails uses a link segment, while the other policy plan key uses url.
     */
    public static final String POLICY_PLANS_LINK_SIM_DETAILS = "policyPlans.link.simDetails";
    
    // CommPlan To RatePlan Mapping    
    public static final String COMMPLANRATEPLANMAPPING_URL_COMMPLANRATEPLANMAPPING = "commPlanRatePlanMapping.url.commPlanRatePlanMapping";
    /**
     * The mapping buttons share commPlanRatePlanMapping.button. and differ in the last segment:
     * newMapping, editMapping or deleteMapping.
     */
    public static final String COMMPLANRATEPLANMAPPING_BUTTON_NEWMAPPING = "commPlanRatePlanMapping.button.newMapping";
    public static final String COMMPLANRATEPLANMAPPING_BUTTON_EDITMAPPING  = "commPlanRatePlanMapping.button.editMapping";
    public static final String COMMPLANRATEPLANMAPPING_BUTTON_DELETEMAPPING  = "commPlanRatePlanMapping.button.deleteMapping";
    /**
     * commPlanRatePlanMapping.view.account uses a view segment rather than button or url.
     */
    public static final String COMMPLANRATEPLANMAPPING_VIEW_ACCOUNT = "commPlanRatePlanMapping.view.account"; 
    
    
    public static final String CELLIDMAPPINGFILEUPLOAD_BUTTON_UPLOAD = "cellidmappingfileupload.button.upload";
    
    //SIM Debugging
    public static final String SIM_URL_SIMDIAGNOSTIC = "sims.url.simDiagnostic";
    /**
     * Both debugging URLs use sims.url., like SIM_URL_SIMDETAILS, so they share that prefix with
     * the details page.
     */
    public static final String SIM_URL_SIMTROUBLESHOOT = "sims.url.simTroubleshoot";    
    public static final String SIM_BUTTON_SPOTLIGHT = "sims.button.Spotlight"; 
    public static final String SPOTLIGHT_BUTTON_SENDSMS =  "spotlight.button.sendSms";
    public static final String SPOTLIGHT_BUTTON_SENDWAKEUPSMS = "spotlight.button.sendWakeUpSms";
    public static final String SPOTLIGHT_BUTTON_SENDCL = "spotlight.button.sendCL";
    /**
     * The cancel-location hide key is spotlight.location.cancel.button.hide, not
     * spotlight.button.sendCL with a suffix, so it has no text in common with
     * SPOTLIGHT_BUTTON_SENDCL beyond spotlight.
     */
    public static final String SPOTLIGHT_BUTTON_SENDCL_HIDE = "spotlight.location.cancel.button.hide";
    public static final String SPOTLIGHT_BUTTON_DIAGNOSE = "spotlight.button.diagnose"; 
    public static final String SPOTLIGHT_BUTTON_SIMINFO = "spotlight.button.simInfo";
    public static final String SPOTLIGHT_BUTTON_CONN_MGR = "spotlight.button.ConnectionManager";
    /**
     * Band keys follow spotlight.band. with a single segment, such as msc, sgsn, authFailures or
     * cdrissues; no band segment is a prefix of another, so each band key matches only itself even
     * under startsWith.
     */
    public static final String SPOTLIGHT_BAND_MSC = "spotlight.band.msc";
    public static final String SPOTLIGHT_BAND_SGSN = "spotlight.band.sgsn";
    public static final String SPOTLIGHT_BAND_MME = "spotlight.band.mme";
    public static final String SPOTLIGHT_BAND_TRIPLETS = "spotlight.band.triplets";
    public static final String SPOTLIGHT_BAND_SESSIONS = "spotlight.band.sessions";
    public static final String SPOTLIGHT_BAND_SMS = "spotlight.band.sms";
    public static final String SPOTLIGHT_BAND_AUTHFAILURES = "spotlight.band.authFailures";
    public static final String SPOTLIGHT_BAND_SIMSTATUS = "spotlight.band.simStatus";
    public static final String SPOTLIGHT_BAND_ANNOTATIONS = "spotlight.band.annotations";
    public static final String SPOTLIGHT_BAND_RAWHLRLOGS = "spotlight.band.rawhlrlogs";
    public static final String SPOTLIGHT_BAND_ERRORHLRLOGS = "spotlight.band.errorhlrlogs";
    public static final String SPOTLIGHT_BAND_EVENTPLANS = "spotlight.band.eventplans";
    public static final String SPOTLIGHT_BAND_CDRISSUES = "spotlight.band.cdrissues";
    /**
     * The carrier content key uses a content segment and the restricted fields key a fields
     * segment, both under spotlight.
     */
    public static final String SPOTLIGHT_CONTENT_CARRIER = "spotlight.content.carrier";
    public static final String SPOTLIGHT_FIELDS_RESTRICTED = "spotlight.fields.restricted";
    
    /**
     * The LTE roam button value starts lteRoamRes in camel case, while MENU_LINK_LTE_ROAMRES holds
     * menu.link.LTERoamRes with LTE capitalised.
     */
    public static final String LTE_ROAMRES_BUTTON_POLLHSS = "lteRoamRes.button.pollHss";
    
    public static final String SPOTLIGHT_BUTTON_RESEND_ACTIVATION = "spotlight.button.resendActivation";

    // Upload Setup
    public static final String UPLOAD_BUTTON_UPLOADFILES = "upload.button.UploadFiles";
    /**
     * cip.upload.button.UploadFiles is upload.button.UploadFiles with cip. in front, so an
     * endsWith test on the plain upload key would accept both.
     */
    public static final String CIP_UPLOAD_BUTTON_UPLOADFILES = "cip.upload.button.UploadFiles";
    
    // Upload New Sim
    public static final String UPLOADNEWSIM_BUTTON_UPLOADFILE = "uploadNewSim.button.UploadFile";
    public static final String UPLOADNEWSIM_BUTTON_UPLOADTRIALFILE = "uploadNewSim.button.UploadTrialFile";
    public static final String UPLOADNEWSIM_CHECKBOX_WARMSTATEUPLOAD = "uploadNewSim.checkbox.warmStateUpload";
    /**
     * The migrated SIM checkbox value ends in MigrationSims, while the SIM field and search keys
     * for migration use MigratedSim; they share no segment.
     */
    public static final String UPLOADNEWSIM_CHECKBOX_MIGRATEDSIM = "uploadNewSim.checkbox.MigrationSims";
    /**
     * The value devices.upload.globalsimtype.hide starts with devices. and writes globalsimtype in
     * lowercase, unlike the uploadNewSim. keys beside it.
     */
    public static final String UPLOADNEWSIM_HIDE_DEVICES_GLOBALSIMTYPE		=	"devices.upload.globalsimtype.hide";
    
    // Sim File Uploads
    public static final String UPLOADMSISDN_BUTTON_UPLOADFILE = "uploadMsisdn.button.UploadFile";
    /**
     * The fast start combobox key sits under uploadNewSim. although it is grouped with the MSISDN
     * upload key.
     */
    public static final String UPLOADNEWSIM_COMBOBOX_FASTSTARTOPTIONS = "uploadNewSim.combobox.fastStartOptions";
    
    // Msisdns
    public static final String MSISDN_SEARCH_STATUS = "msisdns.search.Status";    
    /**
     * msisdns.grant.date follows the plural msisdns. prefix of the status search key above it.
     */
    public static final String MSISDN_GRANT_DATE = "msisdns.grant.date";
    
    //Rate Plans
    public static final String RATEPLAM_BUTTON_NEWRATEPLAN = "rateplan.button.NewRatePlan";
    /**
     * The RATEPLAM field names keep that spelling; their button values start rateplan., while the
     * audit tab value starts ratePlan. with a capital P, and the two forms never compare equal.
     */
    public static final String RATEPLAM_BUTTON_EDITRATEPLAN = "rateplan.button.EditRatePlan";    
    public static final String RATEPLAM_TAB_AUDITTRAIL = "ratePlan.tab.AuditTrail";
    /**
     * rateplan.field.homepage and rateplan.field.sims are field keys under the same rateplan.
     * prefix as the buttons.
     */
    public static final String RATEPLAN_FIELD_HOMEPAGE = "rateplan.field.homepage";
    public static final String RATEPLAN_FIELD_SIMS = "rateplan.field.sims";
    
    //FB Rate Plans
    public static final String FBRATEPLAN_BUTTON_NEWRATEPLAN = "rateplan.button.NewFbRatePlan";
    /**
     * The NBIOT new rate plan key is rateplan.button.NewNBIOTRatePlan, a sibling of the FB new
     * rate plan key under rateplan.button.
     */
    public static final String NBIOTRATEPLAN_BUTTON_NEWRATEPLAN = "rateplan.button.NewNBIOTRatePlan";
    public static final String FBRATEPLAN_BUTTON_DELETERATEPLAN = "rateplan.button.DeleteFbRatePlan";
    public static final String FBRATEPLAN_BUTTON_COPYRATEPLAN = "rateplan.button.CopyFbRatePlan";
    public static final String FBRATEPLAN_LINK_SUMMARY = "rateplan.link.FbRatePlanSummary";
    public static final String FBRATEPLAN_LINK_DETAILS = "rateplan.link.FbRatePlanDetails";
    /**
     * These version and editing buttons use generic segments, NewVersion, PublishVersion,
     * EditZones and EditPricing, under rateplan.button. without Fb in the value; the CIP versions
     * below use ciprateplan.button. and stay distinct.
     */
    public static final String FBRATEPLAN_BUTTON_NEWVERSION = "rateplan.button.NewVersion";
    public static final String FBRATEPLAN_BUTTON_PUBLISHVERSION = "rateplan.button.PublishVersion";
    public static final String FBRATEPLAN_BUTTON_EDITZONES = "rateplan.button.EditZones";
    public static final String FBRATEPLAN_BUTTON_EDITPRICING = "rateplan.button.EditPricing";
    public static final String FBRATEPLAN_SEARCH_ACCTNAME = "rateplan.search.AcctName";
    public static final String FBRATEPLAN_VIEW_UNPUBLISHED    = "rateplan.list.unpublishedFbRatePlan";
    /**
     * The add-on purchase URL is rateplan.url.fbAddOnPurchases, lowercase fb, while the button
     * beside it is rateplan.button.PurchaseAddOn.
     */
    public static final String FBRATEPLAN_PURCHASEADDON_URL = "rateplan.url.fbAddOnPurchases";
    public static final String FBRATEPLAN_BUTTON_PURCHASEADDON = "rateplan.button.PurchaseAddOn";        
    /**
     * rateplan.list.sharedFbRatePlan and the unpublished list key share rateplan.list. and differ
     * in the last segment.
     */
    public static final String FBRATEPLAN_SHARED_READ    = "rateplan.list.sharedFbRatePlan";
    
    //New Rate Plans
    public static final String RATEPLAN_UI_IMPROVEMENTS = "rateplan.ui.improvements";
    
    //CIP Rate Plans
    public static final String CIPRATEPLAN_BUTTON_NEWRATEPLAN = "ciprateplan.button.NewRatePlan";
    public static final String CIPRATEPLAN_BUTTON_DELETERATEPLAN = "ciprateplan.button.DeleteRatePlan";
    public static final String CIPRATEPLAN_BUTTON_NEWVERSION = "ciprateplan.button.NewVersion";
    public static final String CIPRATEPLAN_BUTTON_PUBLISHVERSION = "ciprateplan.button.PublishVersion";    
        
    //FB Rate Plans (Retail)
    public static final String FBRATEPLAN_RETAIL_LINK_LIST = "menu.link.FbRetailRatePlans";
    /**
     * The field name starts with Fb in mixed case; Java identifiers are case-sensitive, so
     * references must spell FbRATEPLAN_RETAIL_URL_LIST exactly.
     */
    public static final String FbRATEPLAN_RETAIL_URL_LIST = "rateplan.url.fbRetailRatePlans";
    public static final String FBRATEPLAN_RETAIL_URL_DETAILS = "rateplan.url.fbRetailRatePlanDetails";
    public static final String FBRATEPLAN_RETAIL_BUTTON_NEWRATEPLAN = "rateplan.button.NewFbRetailRatePlan";
    public static final String FBRATEPLAN_RETAIL_BUTTON_COPYRATEPLAN = "rateplan.button.CopyFbRetailRatePlan";
    /**
     * PublishFbRetailRatePlan is the retail publish key; it is not the
     * rateplan.button.PublishVersion key used by the non-retail FB plans.
     */
    public static final String FBRATEPLAN_RETAIL_BUTTON_PUBLISHVERSION = "rateplan.button.PublishFbRetailRatePlan";
    public static final String FBRATEPLAN_RETAIL_VIEW_UNPUBLISHED    = "rateplan.list.unpublishedFbRetailRatePlan";
    public static final String FBRATEPLAN_RETAIL_LINK_SUMMARY = "rateplan.link.FbRetailRatePlanSummary";
    public static final String FBRATEPLAN_RETAIL_LINK_DETAILS = "rateplan.link.FbRetailRatePlanDetails";     

    //Service Type
    public static final String SERVICETYPE_EVENTPLAN_EDIT = "serviceType.eventPlan.edit";
    /**
     * The two service type keys differ only in their last segment, edit or view, under
     * serviceType.eventPlan.
     */
    public static final String SERVICETYPE_EVENTPLAN_VIEW = "serviceType.eventPlan.view";
    
    //Account Promo Plans
    public static final String ACCOUNT_EVENTPLAN_READ = "account.eventPlans.read";
    /**
     * The values use account.eventPlans. with read or write as the last segment.
     */
    public static final String ACCOUNT_EVENTPLAN_WRITE = "account.eventPlans.write";

    // Account Subscription Channels
    public static final String ACCOUNT_SUBSCRIPTION_CHANNELS_READ = "account.subscriptionChannels.read";
    public static final String ACCOUNT_SUBSCRIPTION_CHANNELS_WRITE = "account.subscriptionChannels.write";

    // Terminal Usage-FB
    public static final String FBTERMINALUSAGE_FIELD_SMS = "fbTerminalUsage.field.sms";
    /**
     * The terminal usage and invoice groups each have sms, voice and csd field keys, under
     * fbTerminalUsage.field. and fbInvoice.field. respectively.
     */
    public static final String FBTERMINALUSAGE_FIELD_VOICE = "fbTerminalUsage.field.voice";
    public static final String FBTERMINALUSAGE_FIELD_CSD = "fbTerminalUsage.field.csd";
    
    //Invoice-FB
    public static final String FBINVOICE_FIELD_SMS = "fbInvoice.field.sms";
    public static final String FBINVOICE_FIELD_VOICE = "fbInvoice.field.voice";
    public static final String FBINVOICE_FIELD_CSD = "fbInvoice.field.csd";
    /**
     * One unpublished-view key exists per invoice kind, under fbInvoice., fbRetailInvoice. and
     * fbSettlementInvoice.; each prefix differs, so none matches another.
     */
    public static final String FBINVOICE_UNPUBLISHED_VIEW = "fbInvoice.unpublished.view";
    public static final String FBRETAILINVOICE_UNPUBLISHED_VIEW = "fbRetailInvoice.unpublished.view";
    public static final String FBSETTLEMENTINVOICE_UNPUBLISHED_VIEW = "fbSettlementInvoice.unpublished.view";
    /**
     * Publish and adjustments buttons come in pairs for fbInvoice and fbRetailInvoice, differing
     * only in that first segment.
     */
    public static final String FBINVOICE_BUTTON_PUBLISH = "fbInvoice.button.publish";
    public static final String FBRETAILINVOICE_BUTTON_PUBLISH = "fbRetailInvoice.button.publish";
    public static final String FBINVOICE_BUTTON_ADJUSTMENTS = "fbInvoice.button.adjustments";
    public static final String FBRETAILINVOICE_BUTTON_ADJUSTMENTS = "fbRetailInvoice.button.adjustments";
    public static final String FBINVOICE_FIELD_SERVICEPROVIDER = "fbInvoice.field.serviceProvider";
    
    //Users    
    public static final String USER_BUTTON_NEWEDITDELETERESET = "user.button.NewEditDeleteReset";
    /**
     * The disabled key is user.button.NewEditDeleteReset plus .disable, so the enabled key is a
     * prefix of it.
     */
    public static final String USER_BUTTON_NEWEDITDELETERESET_DISABLED = "user.button.NewEditDeleteReset.disable";
    /**
     * user.button.Reset is a separate key from user.button.NewEditDeleteReset, even though the
     * latter's text ends with Reset.
     */
    public static final String USER_BUTTON_RESET = "user.button.Reset";
    public static final String USER_FIELD_SERVICEPROVIDER = "user.field.ServiceProvider";
    public static final String USER_CUSTGROUP_FIELD_EDIT = "user.edit.CustGroup";
    public static final String USER_LOGIN_LOCK = "user.login.lock";
    public static final String USER_RESTRICT_TO_OPERATOR_ACCTS = "user.restriction.to.operatorAccts";
    /**
     * USER_URL_API holds users.url.users, with plural users, while most user keys start with
     * user.; a prefix test on user. fails for it because the fifth character is s, not a dot.
     */
    public static final String USER_URL_API = "users.url.users";
    /**
     * users.edit.pwexpiration also uses the plural users. prefix.
     */
    public static final String USER_EDIT_PW_EXPIRATION = "users.edit.pwexpiration";
	public static final String USER_DETAILS_CISCO_UMBRELLA            = "user.combobox.cisco.umbrella";
    public static final String USER_RESTAPI_KEY_MANAGE = "user.restapi.key";
    /**
     * The value disable.user.option.enable.user.privacy starts with disable. and does not share
     * the user. prefix of the neighbouring keys.
     */
    public static final String DISABLE_USER_OPTION_ENABLE_USER_PRIVACY = "disable.user.option.enable.user.privacy";
    //Customer
    public static final String CUSTOMER_URL_CUSTOMERDETAILS = "customers.url.customerDetails";
    public static final String CUSTOMER_BUTTON_NEWCUSTOMER = "customer.button.NewCustomer";
    public static final String CUSTOMER_BUTTON_EDITCUSTOMER = "customer.button.EditCustomer";
    
    //Customer Groups    
    public static final String CUSTGROUP_BUTTON_NEW = "custGroup.button.New";
    /**
     * The customer group and account group keys both end in button.EditContaints, under custGroup.
     * and acctGroup., and are told apart by that first segment alone.
     */
    public static final String CUSTGROUP_BUTTON_EDIT = "custGroup.button.Edit";
    public static final String CUSTGROUP_BUTTON_DELETE = "custGroup.button.Delete";
    public static final String CUSTGROUP_BUTTON_EDIT_CONTAINTS = "custGroup.button.EditContaints";
    
    //Accounts
    public static final String ACCT_URL_ACCTDETAILS = "accts.url.acctDetails";
    /**
     * Account keys are spread over several prefixes, including acct., accts., account. and
     * accounts., so grouping them by prefix alone misses some; match them by exact value.
     */
    public static final String ACCT_BUTTON_NEWACCOUNT = "acct.button.NewAccount";
    public static final String ACCT_BUTTON_EDITACCOUNT = "acct.button.EditAccount";
    public static final String ACCT_BUTTON_EDITACCOUNTPROFILE = "acct.button.EditAccountProfile";
    public static final String ACCT_BUTTON_EDITAPPSETTINGS = "acct.button.EditAppSettings";
    public static final String ACCT_BUTTON_EDITACCTBILLSETTING = "acct.button.EditAcctBillSettings";
    public static final String ACCT_BUTTON_EDITACCTBILLSOURCETYPE = "acct.button.EditAcctBillSourceType";
    public static final String ACCT_BUTTON_EDITACCTRPTSETTING = "acct.button.EditAcctRptSettings";
    public static final String ACCT_BUTTON_CHANGEDEFAULTRATEPLAN = "acct.button.ChangeDefaultRatePlan";
    /**
     * sims.edit.CommPlan and sims.field.CommPlan, the values here and on the next line, equal
     * SIM_COMMPLAN_FIELD_EDIT and SIM_COMMPLAN_FIELD_VIEW; a check on the account field is the
     * same string check as on the SIM field.
     */
    public static final String ACCT_COMMPLAN_FIELD_EDIT = "sims.edit.CommPlan";
    public static final String ACCT_COMMPLAN_FIELD_VIEW = "sims.field.CommPlan";
    
    public static final String ACCT_BILLABLE_FIELD_EDIT = "acct.field.EditBillable";
    public static final String ACCT_BUTTON_EDITATTACHMENTS = "acct.button.EditAttachments";
    /**
     * accts.tab.AuditTrail shares its tail tab.AuditTrail with the rate plan audit tab key, so an
     * endsWith test on that tail matches both.
     */
    public static final String ACCT_TAB_AUDIT_TRAILS = "accts.tab.AuditTrail";
    public static final String ACCT_STATUS_FIELD = "accts.field.Status";
    public static final String ACCT_TYPE_FIELD = "acct.field.AcctType";
    public static final String ACCT_ADD_MASTER_ACCT = "accts.add.masterAcct";
    /**
     * The spotlight display keys differ only in view or edit after accts.field.displaySpotlight.
     */
    public static final String ACCT_DISPLAY_SPOTLIGHT_FIELD_VIEW = "accts.field.displaySpotlight.view";
    public static final String ACCT_DISPLAY_SPOTLIGHT_FIELD_EDIT = "accts.field.displaySpotlight.edit"; 
    public static final String ACCT_EULA_ENABLED_FIELD_EDIT = "accts.field.eulaEnabled.edit"; 
    public static final String ACCT_ACCTGROUP_FIELD_EDIT = "accts.edit.AcctGroup";
    public static final String ACCT_TABS_VIEW = "acct.tabs.view"; 
    /**
     * ACCT_TABS_APN_EDIT holds account.details.subscription.channels.buttons, which has no apn or
     * edit segment.
     */
    public static final String ACCT_TABS_APN_EDIT	=	"account.details.subscription.channels.buttons"; 
    public static final String ACCT_ATTACHMENTS_VIEW = "acct.attachments.view"; 
    public static final String ACCT_BUTTON_EDIT_VOLDISCOUNTS = "acct.button.EditVolDiscounts";
    public static final String ACCT_BUTTON_MANAGESHAREDRATEPLAN = "acct.button.ManageSharedRatePlan";
    public static final String ACCT_RATEPLAN_EDIT_SETTING = "acct.button.RatePlanEditSetting";
    public static final String ACCT_JASPERSUPPORT_FIELD_EDIT		= "acct.field.jaspersupport.edit";
    /**
     * Both accts.appSettings. with a capital S and accts.appsettings. in lowercase occur in this
     * run, so a prefix test on one spelling does not see keys written with the other.
     */
    public static final String ACCT_APPSETTINGS_BR_ENABLED_EDIT    = "accts.appSettings.businessRuleEnabled";
    public static final String ACCT_APPSETTINGS_POLICY_ENABLED_EDIT	= "accts.appSettings.policy.edit";
    public static final String ACCT_APPSETTINGS_POLICY_ENABLED_VIEW	= "accts.appSettings.policy.view";
    public static final String ACCT_APPSETTINGS_ANALYTICS_TRIAL	=	 "accts.appsettings.analytics.trial.edit";
    public static final String ACCT_APPSETTINGS_ANALYTICS_TRIAL_SWITCH	=	 "accts.appsettings.analytics.trial.switch";
    public static final String ACCT_APPSETTINGS_HLRADMIN_ENABLED	=	"accts.appSettings.hlradmin";    
    public static final String ACCT_APPSETTINGS_LBS_ENABLED_EDIT	= "accts.appSettings.lbs.edit";
	public static final String ACCT_APPSETTINGS_SMS_ENABLED_EDIT	= "accts.appsettings.sms.enabled.edit";
	public static final String ACCT_APPSETTINGS_VOICE_ENABLED_EDIT	= "accts.appsettings.voice.enabled.edit";
    /**
     * accts.fixedIpDisplayed.edit follows the accts. prefix with a camel-case segment rather than
     * appSettings.
     */
    public static final String ACCT_FIXED_IP_EDIT			= "accts.fixedIpDisplayed.edit";  
    public static final String ACCT_TAB_SCP_SETTINGS = "accts.tab.scpSettings";
    /**
     * The secondary contacts keys differ only in view or edit after acct.secondaryContacts.
     */
    public static final String ACCT_2NDARY_CONTACTS_VIEW = "acct.secondaryContacts.view";
    public static final String ACCT_2NDARY_CONTACTS_EDIT = "acct.secondaryContacts.edit";
    public static final String ACCT_EASY_BUTTON_VIEW = "acct.easyButton.view";
    public static final String ACCT_EASY_BUTTON_EDIT = "acct.easyButton.edit";
    
    /**
     * The four decline keys share account.billingSetting.declineMRC. and end in view, edit,
     * publish or enable.
     */
    public static final String ACCT_DECLINE_MRC_VIEW = "account.billingSetting.declineMRC.view";
    public static final String ACCT_DECLINE_MRC_EDIT = "account.billingSetting.declineMRC.edit";
    public static final String ACCT_DECLINE_MRC_PUBLISH = "account.billingSetting.declineMRC.publish";
    public static final String ACCT_DECLINE_MRC_ENABLE = "account.billingSetting.declineMRC.enable";
    
    /**
     * The period keys share account.billingSetting.periodMRC. and end in view or edit.
     */
    public static final String ACCT_PERIOD_MRC_VIEW = "account.billingSetting.periodMRC.view";
    public static final String ACCT_PERIOD_MRC_EDIT = "account.billingSetting.periodMRC.edit";
    
    /**
     * The billing group keys share acct.billing.group. and end in view, edit or publish.
     */
    public static final String ACCT_BILLING_GROUP_VIEW="acct.billing.group.view";   
    public static final String ACCT_BILLING_GROUP_EDIT="acct.billing.group.edit";
    public static final String ACCT_BILLING_GROUP_PUBLISH="acct.billing.group.publish";    

    /**
     * The view, activate and create keys use lowercase customcharges, while the histories key
     * writes customChargeHistories in camel case, so they do not share a common prefix past acct.
     */
    public static final String ACCT_CUSTOM_CHARGE_VIEW = "acct.customcharges.view";
    public static final String ACCT_CUSTOM_CHARGE_HISTORIES_VIEW = "acct.customChargeHistories.view";
    public static final String ACCT_CUSTOM_CHARGE_ACTIVATE = "acct.customcharges.activate";
    public static final String ACCT_CUSTOM_CHARGE_CREATE = "acct.customcharges.create";
    /**
     * acct.customcharges.acclevel.only is a prefix of ACCT_CUSTOMCHARGE_ACCTONLY_RESOURCE further
     * down, which is this text plus .resource; equals separates them, but startsWith on this value
     * accepts both.
     */
    public static final String ACCT_CUSTOM_CHARGE_ACCTONLY = "acct.customcharges.acclevel.only";
    public static final String ACCT_APPSETTINGS_ALLOW_SENDING_OTAS_EDIT	= "accts.appSettings.allowSendingOtas.edit";
    
    /**
     * The value puts edit.button.hide after datapeak, with hide last.
     */
    public static final String HIDE_DATAPEAK_EDIT_BUTTON     = "acct.datapeak.edit.button.hide";
 
    public static final String ACCT_BUTTON_DELETE = "acct.button.delete";
    public static final String ACCT_DEFAULT_RATEPLAN_HIDE = "accounts.details.default.rateplan.hide";
    public static final String ACCT_REPORTING_SETTINGS_READ = "accts.reportingSettings.read";
    public static final String ACCT_REPORTING_SETTINGS_WRITE = "accts.reportingSettings.write";
    /**
     * acct.acctManagementSystemId.hide ends in .hide like the column keys, but names a field
     * rather than a column.
     */
    public static final String ACCT_ACCTMGTSYSID_HIDE = "acct.acctManagementSystemId.hide";
    public static final String ACCT_CISCO_UMBRELLA_ORGID = "accts.label.cisco.umbrella.orgid";
    
    /**
     * The account-level secure SIM key uses acct., while the super-level pair uses super.sp. and
     * differs only in view or edit.
     */
    public static final String ACCT_SECURE_SIM_VIEW  = "acct.securesim.view";
    public static final String SUPER_SP_SECURE_SIM_VIEW  = "super.sp.securesim.view";
    public static final String SUPER_SP_SECURE_SIM_EDIT  = "super.sp.securesim.edit";
    public static final String SELF_SERVE_TRAFFIC_CLASSIFICATION  = "self.serve.traffic.classification.edit";
    /**
     * The network bar keys mix acct.button., acct.bulk. and acct.network.bar.view., and the
     * operator key starts with operator., so they share no single prefix.
     */
    public static final String ACCT_BUTTON_NETWORK_BAR = "acct.button.network.bar";
    public static final String ACCT_BULK_NETWORK_BAR = "acct.bulk.network.bar";
    public static final String ACCT_NETWORK_BAR_VIEW_SP = "acct.network.bar.view.serviceProvider";
    public static final String ACCT_NETWORK_BAR_VIEW_ACCT = "acct.network.bar.view.accountAdmin";
    public static final String OPERATOR_NETWORK_BAR_VIEW_EDIT = "operator.network.bar.view.edit";
    public static final String ACCT_LABEL_TRAFFICMANAGEMENTENABLED = "acct.label.trafficManagementEnabled";
    
    //Account Groups    
    public static final String ACCTGROUP_BUTTON_NEW = "acctGroup.button.New";
    public static final String ACCTGROUP_BUTTON_EDIT = "acctGroup.button.Edit";
    public static final String ACCTGROUP_BUTTON_DELETE = "acctGroup.button.Delete";
    public static final String ACCTGROUP_BUTTON_EDIT_CONTAINTS = "acctGroup.button.EditContaints";
    /**
     * acctGroups.edit.multiOperator uses the plural acctGroups., unlike the acctGroup.button. keys
     * above.
     */
    public static final String ACCTGROUP_MAG_EDIT = "acctGroups.edit.multiOperator";
    
    //Operator
    public static final String OPERATOR_URL_OPERATORS = "operators.url.operators";
    /**
     * Operator keys start with operator. except the URL key, which uses the plural operators.
     */
    public static final String OPERATOR_BUTTON_NEWOPERATOR = "operator.button.NewOperator";
    public static final String OPERATOR_BUTTON_EDITOPERATOR = "operator.button.EditOperator";
    public static final String OPERATOR_TRIALSETUP_DEVKIT_READ = "operator.trialsetup.devkit.read";
    public static final String OPERATOR_TRIALSETUP_DEVKIT_WRITE = "operator.trialsetup.devkit.write";
    /**
     * The trial setup keys share operator.trialsetup.; devkit has both read and write keys, and
     * alertsetup has a write key.
     */
    public static final String OPERATOR_TRIALSETUP_ALERTSETUP_WRITE = "operator.trialsetup.alertsetup.write";
    public static final String OPERATOR_ORDER_INFO_EDIT = "operator.orderInfo.Edit";
    public static final String OPERATOR_SIM_ORDER_PUSHURL_TO_OPERATOR_EDIT = "operator.sim.order.pushUrl.toOperator.edit";
    /**
     * The billing schedules button uses camel case, operator.button.ManageBillingSchedules, and
     * the view key lowercase, operator.billingschedules.view.
     */
    public static final String OPERATOR_BUTTON_MANAGEBILLINGSCHEDULES = "operator.button.ManageBillingSchedules";
    public static final String OPERATOR_BILLINGSCHEDULES_VIEW = "operator.billingschedules.view";
    /**
     * The tech sunset keys differ only in their last segment, spadmin or superadmin; neither is a
     * prefix of the other, since spadmin and superadmin split at the second letter.
     */
    public static final String OPERATOR_TECH_SUNSETSETTINGS_SPADMIN = "operator.tech.sunsetSettings.spadmin";
    public static final String OPERATOR_TECH_SUNSETSETTINGS_SUPERADMIN = "operator.tech.sunsetSettings.superadmin"; 
    public static final String OPERATOR_MIGRATION_PROFILE_VIEW = "operator.migrationProfile.view";
    public static final String OPERATOR_PRICETRANSITIONDATE_VIEW = "operator.pricetransitiondate.view";
    public static final String OPERATOR_PRICETRANSITIONDATE_EDIT = "operator.pricetransitiondate.edit";
    public static final String HIDE_OPERATOR_SEGMENTS_EDIT_BUTTON = "operator.segments.edit.button.hide";
    public static final String HIDE_OPERATOR_CUSTOMFIELDS_EDIT_BUTTON = "operator.customfields.edit.button.hide";
    
    //Resellers
    public static final String RESELLER_URL_OPERATORS = "resellers.url.resellers";
    /**
     * RESELLER_URL_OPERATORS holds resellers.url.resellers; the text contains no operators segment
     * and is distinct from operators.url.operators.
     */
    public static final String RESELLER_BUTTON_NEWRESELLER = "resellers.button.NewReseller";
    public static final String RESELLER_BUTTON_EDITRESELLER = "resellers.button.EditReseller";
    
    //Support
    public static final String SUPPORT_URL = "support.url";
    
    //Grafana
    public static final String MONITORING_GRAFANA_READ = "monitoring.grafana.dashboard.read";
    /**
     * These monitoring dashboard keys end in read and edit; the field named WRITE carries the
     * .edit text.
     */
    public static final String MONITORING_GRAFANA_WRITE = "monitoring.grafana.dashboard.edit";
    
    // SIM State
    public static final String SIM_VIEW_TEST_READY_STATE = "sims.view.TestReady";
    /**
     * State view keys use sims.view. followed by the state name in camel case.
     */
    public static final String SIM_VIEW_ACTIVATION_READY_STATE = "sims.view.ActivationReady";
    public static final String SIM_VIEW_RETIRED_STATE = "sims.view.Retired";
    public static final String SIM_VIEW_REPLACED_STATE = "sims.view.Replaced";
    public static final String SIM_VIEW_GLOBAL_INTRANSIT_STATE = "sims.view.GlobalInTransit";
    public static final String SIM_VIEW_GLOBAL_TRANSFERRED_STATE = "sims.view.GlobalTransferred";
    public static final String SIM_VIEW_TRIAL_STATE = "sims.view.Trial";
    /**
     * Transition keys use sims.transitionTo. and the transitions from a state use
     * sims.transitionFrom.; the two prefixes differ, so a state name alone does not identify a
     * key.
     */
    public static final String SIM_MOVE_TO_START_STATE = "sims.transitionTo.Start";
    public static final String SIM_MOVE_TO_TRIAL_STATE = "sims.transitionTo.Trial";
    public static final String SIM_MOVE_TO_REPLACED_STATE = "sims.transitionTo.Replaced";
    public static final String SIM_MOVE_TO_TEST_READY_STATE = "sims.transitionTo.TestReady";
    public static final String SIM_MOVE_TO_PURGED_STATE = "sims.transitionTo.Purged";
    public static final String SIM_MOVE_TO_INVENTORY_STATE = "sims.transitionTo.Inventory";
    /**
     * sims.search.Replacement sits among the state keys but uses the search prefix.
     */
    public static final String SIM_SEARCH_REPLACEMENT   =   "sims.search.Replacement";
    
    public static final String SIM_MOVE_FROM_ONHOLD_STATE = "sims.transitionFrom.OnHold";
    public static final String SIM_MOVE_FROM_REPLACED_STATE = "sims.transitionFrom.Replaced";
    public static final String SIM_MOVE_FROM_PURGED_STATE = "sims.transitionFrom.Purged";
    /**
     * The account admin variant is sims.transitionTo.TestReady plus .forAccAdmin, so it starts
     * with the value of SIM_MOVE_TO_TEST_READY_STATE and a startsWith test on that value accepts
     * both.
     */
    public static final String SIM_MOVE_TO_TEST_READY_STATE_FOR_ACCADMIN = "sims.transitionTo.TestReady.forAccAdmin";
    
    //Carrriers
    public static final String CARRIERS_URL_CARRIERS = "carriers.url.carriers";
    /**
     * Carrier keys use carriers. with a button or url segment; IP address and code buttons come in
     * New and Delete pairs.
     */
    public static final String CARRIERS_BUTTON_EDITCARRIER = "carriers.button.EditCarrier";
    public static final String CARRIERS_BUTTON_NEWCARRIER = "carriers.button.NewCarrier";
    public static final String CARRIERS_BUTTON_DELETEIPADDRESS = "carriers.button.DeleteIpAddress";
    public static final String CARRIERS_BUTTON_NEWIPADDRESS = "carriers.button.NewIpAddress";
    public static final String CARRIERS_BUTTON_NEWCODE = "carriers.button.NewCode";
    public static final String CARRIERS_BUTTON_DELETECODE = "carriers.button.DeleteCode";
    public static final String CARRIERS_BUTTON_EDITATTACHMENTS = "carriers.button.EditAttachments";
    
    
    /**
     * The zone keys use zones.button. with NewZone, UpdateCarriers and EditZone as the last
     * segment.
     */
    public static final String ZONES_BUTTON_NEWZONE = "zones.button.NewZone";
    public static final String ZONES_BUTTON_UPDATECARRIERS = "zones.button.UpdateCarriers";
    public static final String ZONES_BUTTON_EDITZONE = "zones.button.EditZone";
    
    //Mcc Mnc manipulation    
    public static final String CARRIERS_BUTTON_NEW_MCCMNC = "carriers.button.NewMccMnc";
    /**
     * The MCC keys come in New and Delete pairs for MccMnc and MccCountryCode under
     * carriers.button.
     */
    public static final String CARRIERS_BUTTON_DELETE_MCCMNC = "carriers.button.DeleteMccMnc";
    public static final String CARRIERS_BUTTON_NEW_MCCCOUNTRYCODE = "carriers.button.NewMccCountryCode";
    public static final String CARRIERS_BUTTON_DELETE_MCCCOUNTRYCODE = "carriers.button.DeleteMccCountryCode";
    /**
     * carriers.mcc.mnc.epc.realm.resource is all lowercase and has no button segment.
     */
    public static final String CARRIERS_MCC_MNC_EPC_REALM_RESOURCE = "carriers.mcc.mnc.epc.realm.resource";
    
    //Network Gear
    public static final String NETWORKGEAR_URL_GGSNINFO = "networkgear.url.ggsnInfo";
    /**
     * Network gear keys share networkgear.; the GGSN buttons use lowercase verbs such as editGgsn.
     */
    public static final String NETWORKGEAR_BUTTON_EDITGGSN = "networkgear.button.editGgsn";
    public static final String NETWORKGEAR_BUTTON_NEWGGSN = "networkgear.button.newGgsn";
    public static final String NETWORKGEAR_BUTTON_DELETEGGSN = "networkgear.button.deleteGgsn";    
    
    //SIM Config    
    public static final String SIMCONFIG_WRITE = "simConfig.write";    
    /**
     * simConfig.write has two segments, while the URL keys have three, as in
     * simConfig.url.simProfile.
     */
    public static final String SIMCONFIG_URL_SIMCONFIG = "simConfig.url.simConfig";
    public static final String SIMCONFIG_URL_SIMPROFILE = "simConfig.url.simProfile";    
    
    // SIM Profiling button
    public static final String SIMPROFILE_BUTTON_NEW = "devices.simprofile.write";
    /**
     * Same text, devices.simprofile.write, as SIMPROFILE_BUTTON_NEW; both fields are interned to
     * one String and any check with either is the same check.
     */
    public static final String SIMPROFILE_BUTTON_EDIT = "devices.simprofile.write";

    //Secured IMEI    
    public static final String SECUREDIMEI_MANAGE_BUTTON = "securedimei.manage.button";
    /**
     * The manage and upload keys use lowercase securedimei, the two deny-mode keys use securedImei
     * with a capital I, and the approve links use securedimei again; the prefixes differ by case.
     */
    public static final String SECUREDIMEI_UPLOAD_BUTTON = "securedimei.upload.button";
    public static final String SECUREDIMEI_ACCTSECURE_DENY_MODE = "securedImei.acctSecure.deny.mode";
    public static final String SECUREDIMEI_SPSECURE_DENY_MODE = "securedImei.spSecure.deny.mode";
    public static final String SECUREDIMEI_POLICY_UPDATE_APPROVE = "securedimei.policy.update.approve.link";
    public static final String SECUREDIMEI_FILE_UPLOAD_APPROVE = "securedimei.file.upload.approve.link";

    
    /**
     * The send SMS keys are URLs under sims.url., not buttons under sims.button.
     */
    public static final String SIM_SEND_SMS = "sims.url.sendSms";
    public static final String SIM_SEND_WAKEUP_SMS = "sims.url.sendWakeUpSms";
    
    // Online Payments
    public static final String MENU_LINK_ONLINEPAYMENTS = "menu.link.OnlinePayments";
    
    // Orders
    public static final String MENU_LINK_ORDERS_URL_CIPSIMORDERS           =  "orders.url.cipSimOrders";
    /**
     * Order URL keys use orders.url., while the CIP SIM orders key uses cip.orders.url., so the
     * plain prefix does not match it.
     */
    public static final String MENU_LINK_ORDERS_SIMORDERS                  =  "orders.url.simOrders";
    public static final String CIP_MENU_LINK_ORDERS_SIMORDERS              =  "cip.orders.url.simOrders";
    public static final String MENU_LINK_ORDERS_CSPORDERS                  =  "orders.url.cspOrders";
    public static final String MENU_LINK_ORDERS_PRICELIST                  =  "orders.url.priceList";
    public static final String MENU_LINK_ORDERS_PRICELIST_HIDE             =  "orders.url.priceList.hide";
    public static final String MENU_LINK_ORDERS_MASTERPARTLIST             =  "orders.url.masterPriceList";
    /**
     * orders.url.partsList.splevel.access has no parts list key to extend in this class, and
     * stands as its own key.
     */
    public static final String MENU_LINK_ORDERS_PARTSLIST_SP_LEVEL_ACCESS  =  "orders.url.partsList.splevel.access";
    public static final String ORDERS_PARTSLIST_PART_CONFIG_HIDE   		   =  "orders.partsList.part.configuration.hide";
    public static final String ORDERS_PARTSLIST_DETAILS_EDIT_FIELDS_DISABLED   =  "orders.partsList.detail.edit.fields.disabled";
    /**
     * Master price buttons use ordersMasterOPNs. and reseller price buttons ordersOPNs.; both main
     * buttons end in button.modify, so the prefix alone tells the two modify keys apart.
     */
    public static final String ORDERS_BUTTON_NEWMASTERPRICE                =  "ordersMasterOPNs.button.modify";
    public static final String ORDERS_BUTTON_MANAGE_SP_ASSIGNMENT          =  "ordersMasterOPNs.button.manageSPAssignment";
    public static final String ORDERS_BUTTON_NEW_RPRICE_LIST               =  "ordersOPNs.button.modify";
    public static final String ORDERS_BUTTON_MANAGE_ACCT_ASSIGNMENT        =  "ordersOPNs.button.manageAcctAssignment"; 
    public static final String ORDERS_SIMORDERS_BUTTON_EDITATTACHMENTS     =  "orders.simOrders.button.editAttachments";
    /**
     * SIM order buttons use orders.simOrders.button., while the CIP create key uses
     * orders.cipSimOrders.create.button with button last.
     */
    public static final String ORDERS_SIMORDERS_BUTTON_NEWSIMORDER         =  "orders.simOrders.button.newSimOrder"; 
    public static final String ORDERS_CIPSIMORDERS_CREATE_BUTTON =  "orders.cipSimOrders.create.button"; 
    public static final String ORDERS_PRICELIST_MANAGEIMSIPROFILE = "orders.priceList.manageImsiProfile";
    public static final String ORDERS_SIMORDERS_BUTTON_EDITSIMORDER        =  "orders.simOrders.button.editSimOrder";
    /**
     * Order state keys use orders.orderState. with Approved or directApproval as the last segment.
     */
    public static final String ORDERS_ORDERSTATE_APPROVED				   =  "orders.orderState.Approved";
    public static final String ORDERS_BUTTON_TELSTRA_SIMORDERS			   =  "orders.button.telstraSimOrders";                                 
    public static final String ORDERS_ORDERSTATE_DIRECTAPPROVAL            =  "orders.orderState.directApproval"; 
    /**
     * The value is the text of ORDERS_BUTTON_MANAGE_SP_ASSIGNMENT, a comma, then the orders.button
     * key for SIM orders declared just above, with no spaces. It equals neither key alone, and
     * changing either of those constants does not change this literal.
     */
    public static final String ORDERS_VIEW_QOM_FIELD                       =  "ordersMasterOPNs.button.manageSPAssignment,orders.button.telstraSimOrders";     
    public static final String MENU_LINK_CHARGES           =  "menu.link.charges";
    
    public static final String MENU_LINK_ORDERS_EQUIPMENTORDERS           =  "menu.link.equipmentOrders";
    /**
     * ORDERS_EQUIPMENTORDERS_NEW holds systemadmin.equipmentOrders.write, so it does not share the
     * orders. or menu.link. prefix of its neighbours.
     */
    public static final String ORDERS_EQUIPMENTORDERS_NEW                  =  "systemadmin.equipmentOrders.write";
    /**
     * The premium services and available packages keys sit under orders.url. beside the other
     * order URLs.
     */
    public static final String MENU_LINK_ORDERS_PREMIUM_SERVICES  =  "orders.url.premiumServices";
    public static final String MENU_LINK_ORDERS_AVAILABLE_PACKAGES  =  "orders.url.availablePackages";
    public static final String CIP_SIM_ORDER_STATUS_MESSAGE_READ = "cip.sim.order.status.message.read";
    
    //TEF SCP ADMIN
    public static final String MENU_LINK_TEFSCPADMIN           =  "menu.link.TefScpAdmin";
    
    // Fixed IP
    public static final String MENU_LINK_FIXEDIP = "sims.url.fixedip";
    /**
     * The change button is sims.button.ChangeFixedIp in camel case, while MENU_LINK_FIXEDIP is
     * sims.url.fixedip in lowercase.
     */
    public static final String BUTTON_EDIT_FIXEDIP                =  "sims.button.ChangeFixedIp";

    // VPN status
    public static final String MENU_LINK_VPNSTATUS = "vpnstatus.url.view";
    
    // Coverage
    public static final String COVERAGE_BUTTON_COVERAGEDETAILS = "coverage.button.CoverageDetails";
    
    // Notices
    public static final String NOTICES_BUTTON_EDITATTACHMENTS = "notices.button.EditAttachments";
    /**
     * Notice buttons share notices.button. and end in NewNotice, EditNotice or EditAttachments.
     */
    public static final String NOTICES_BUTTON_NEWNOTICE = "notices.button.NewNotice";
    public static final String NOTICES_BUTTON_EDITNOTICE = "notices.button.EditNotice";
    
    //CUSTOM LABELS
    public static final String CUSTOM_BUTTON_EDITLABELS = "custom.button.editLabels";
    public static final String CUSTOM_EDIT_OPERATOR_LABELS = "custom.labels.editOperatorLevelLabels";
    /**
     * Custom SIM field keys come in view and edit pairs for account, customer and operator under
     * custom.; CUSTOM_ACCTSIMFIELDS_EDIT_ONLY later holds custom.acctSimFields.EditOnly, which
     * differs from this edit key by its capital E and Only suffix.
     */
    public static final String CUSTOM_ACCTSIMFIELDS_EDIT = "custom.acctSimFields.edit";
    public static final String CUSTOM_CUSTOMERSIMFIELDS_EDIT = "custom.customerSimFields.edit";
    public static final String CUSTOM_OPERATORSIMFIELDS_EDIT = "custom.operatorSimFields.edit";
    public static final String CUSTOM_OPERATORSIMFIELDS_VIEW = "custom.operatorSimFields.view";
    public static final String CUSTOM_CUSTOMERSIMFIELDS_VIEW = "custom.customerSimFields.view";
    public static final String CUSTOM_ACCTSIMFIELDS_VIEW = "custom.acctSimFields.view";
    
    public static final String OPERATOR_CUSTOM6_EDIT = "operator.customfield.edit";
    
    /**
     * The two access keys share custom.simfields. in lowercase, unlike the camel-case custom SIM
     * field keys above.
     */
    public static final String CUSTOM_SIMFIELDS_ACCOUNTUSERSONLY_ACCESS = "custom.simfields.accountusersonly.access";
    public static final String CUSTOM_SIMFIELDS_CUSTOMERUSERSONLY_ACCESS = "custom.simfields.customerusersonly.access";

    // Debug
    public static final String DEBUG_URL_ALL = "debug.url.all";
    
    // Cobrands
    public static final String COBRANDS_BUTTON_MODIFY = "cobrands.button.modify";
    
    //Connection Manager
    public static final String CONNECTION_MANAGER_CONFIGURATIONS_BUTTON_MODIFY = "connectionManagerConfigurations.button.modify";
    
    // Internal resources
    public static final String JASPER_INTERNAL_ONLY = "jasper.internal.only";
    public static final String INTERNAL_CONFIGS_EDIT = "internal.configs.edit";
    /**
     * ccar.internal.configs.edit is INTERNAL_CONFIGS_EDIT with ccar. in front; an endsWith test on
     * internal.configs.edit would accept both.
     */
    public static final String CCAR_INTERNAL_CONFIGS_EDIT = "ccar.internal.configs.edit";
    public static final String INTERNAL_SIGNALINGPOINT_EDIT = "internal.signalingpoint.edit";
    /**
     * The read-write and read panel keys both start with lte.settings.panel.read., so a prefix
     * test there does not separate them; only equals does.
     */
    public static final String OPERATOR_LTE_ROAMRES_ENABLED_FLAG = "operator.lte.roamRes.enabled.flag";
    public static final String LTE_SETTINGS_PANEL_READ_WRITE_RESOURCE = "lte.settings.panel.read.write.resource";
    public static final String LTE_SETTINGS_PANEL_READ_RESOURCE = "lte.settings.panel.read.resource";
    /**
     * The HLR edit keys share internal. and end in apnonhlr.edit or roamresonhlr.edit.
     */
    public static final String INTERNAL_APNONHLR_EDIT = "internal.apnonhlr.edit";
    public static final String INTERNAL_ROAMRESONHLR_EDIT = "internal.roamresonhlr.edit";
    
    /**
     * internal.cgwconfig.write and internal.imei.upload are internal keys with different final
     * verbs.
     */
    public static final String INTERNAL_CGWCONFIG_WRITE = "internal.cgwconfig.write";
    public static final String INTERNAL_IMEI_UPLOAD = "internal.imei.upload";
    
    // SSO Operators    
    public static final String INTERNAL_SSOOPERATOR_WRITE = "internal.ssooperator.write";
    
    //RadiusInfo
    public static final String INTERNAL_RADIUSINFO_WRITE = "internal.radiusInfo.write";
    /**
     * The read, edit and dashboard keys use the segment cipaccttxfer, while the settings and
     * reconciliation keys below use cipacctxfer, so a prefix test on one spelling covers only its
     * own set.
     */
    public static final String INTERNAL_CIPACCTTXFER_READ = "internal.cipaccttxfer.read";
    public static final String INTERNAL_CIPACCTTXFER_EDIT = "internal.cipaccttxfer.edit";
    public static final String INTERNAL_CIPACCTTXFER_DASHBOARD = "internal.cipaccttxferdashboard.edit";
    
    /**
     * Each settings key here has an edit form that is the same text plus .edit, so the plain key
     * is a prefix of its edit form.
     */
    public static final String INTERNAL_CIPACCTTXFER_DBVALIDATION		= "internal.cipacctxfer.settings.dbvalidation";
    public static final String INTERNAL_CIPACCTTXFER_DBVALIDATION_EDIT	= "internal.cipacctxfer.settings.dbvalidation.edit";
    public static final String INTERNAL_CIPACCTTXFER_AUDIT		= "internal.cipacctxfer.settings.audit";
    public static final String INTERNAL_CIPACCTTXFER_AUDIT_EDIT	= "internal.cipacctxfer.settings.audit.edit";
    public static final String INTERNAL_CIPACCTTXFER_TEST		= "internal.cipacctxfer.settings.test";
    public static final String INTERNAL_CIPACCTTXFER_TEST_EDIT	= "internal.cipacctxfer.settings.test.edit";
    /**
     * The reconciliation pair leaves out the settings segment that the keys around it contain.
     */
    public static final String INTERNAL_CIPACCTTXFER_RECONCILIATION	= "internal.cipacctxfer.reconciliation";
	public static final String INTERNAL_CIPACCTTXFER_RECONCILIATION_EDIT	= "internal.cipacctxfer.reconciliation.edit";
    public static final String INTERNAL_CIPACCTTXFER_EODREPORT		= "internal.cipacctxfer.settings.eodreport";
    public static final String INTERNAL_CIPACCTTXFER_EODREPORT_EDIT	= "internal.cipacctxfer.settings.eodreport.edit";
       
    /**
     * The cut-over keys add schedule.cutover under settings, with .edit appended for the edit
     * form.
     */
    public static final String INTERNAL_CIPACCTTXFER_SCHEDULE_CUT_OVER	= "internal.cipacctxfer.settings.schedule.cutover";
    public static final String INTERNAL_CIPACCTTXFER_SCHEDULE_CUT_OVER_EDIT	= "internal.cipacctxfer.settings.schedule.cutover.edit";
    /**
     * internal.prvgext-features contains a hyphen, which splitting on dots keeps inside the last
     * segment.
     */
    public static final String INTERNAL_PRVG_EXT_FEATURES	= "internal.prvgext-features";
    /**
     * The config keys share internal.sof.config, with .edit and .add forms that extend it.
     */
    public static final String INTERNAL_SOF_CONFIG	= "internal.sof.config";
    public static final String INTERNAL_SOF_CONFIG_EDIT	= "internal.sof.config.edit";
    public static final String INTERNAL_SOF_CONFIG_ADD	= "internal.sof.config.add";
    /**
     * run.vw.sims.transfer.procedure does not start with internal. though it sits in this group.
     */
    public static final String RUN_VW_SIMS_XFER_PROC	= "run.vw.sims.transfer.procedure";

    // Analysis
    public static final String ANALYSIS_URL_REPORTS = "analysis.url.reports";
    /**
     * The JPO report keys share analysis.url.jporeport, which is a prefix of both
     * analysis.url.jporeports and analysis.url.jporeport.status.
     */
    public static final String ANALYSIS_URL_JPOREPORTS = "analysis.url.jporeports";               
    public static final String ANALYSIS_URL_JPOREPORT_STATUS = "analysis.url.jporeport.status";               
    public static final String MENU_LINK_SLA_REPORTS            = "menu.link.sla.reports";
    public static final String MENU_LINK_EXPORT_HISTORY            = "menu.link.export.history";
	 public static final String SLA_REPORTS_EDIT                = "sla.report.edit";
	 /**
	  * The two fields above this one and this one are indented further than their neighbours,
	  * which has no effect; the value menu.link.settlementReport follows the menu.link. layout.
	  */
	 public static final String SETTLEMENT_REPORT                = "menu.link.settlementReport";

    /**
     * The request and response keys share roamingsteering.notifications. and differ in the segment
     * before field.
     */
    public static final String NOTIFICATIONS_REQUEST_FIELD                = "roamingsteering.notifications.request.field";
    public static final String NOTIFICATIONS_RESPONSE_FIELD                = "roamingsteering.notifications.response.field";
    public static final String MENU_LINK_ROAMING_STEERING_NOTIFICATIONS = "menu.link.roaming.steering.notifications";
    /**
     * The SIMs dashboard value starts link.menu.analysis., not menu.link., so prefix listings of
     * menu links omit it.
     */
    public static final String MENU_LINK_SIMS_DASHBOARD         = "link.menu.analysis.simsDashboard";	 
    public static final String MENU_LINK_KPI_REPORTS		 = "menu.link.kpireports";
    
    /**
     * acct.jpo.reports.view and jpo.report.status.limitedView differ in prefix and in reports
     * versus report.
     */
    public static final String ACCT_JPO_REPORT_VIEW 			=	"acct.jpo.reports.view";
    public static final String JPO_REPORT_STATUS_VIEW_HIDE		=	"jpo.report.status.limitedView";
    
    /**
     * The two summary keys differ only in their last segment, v1 or v2.
     */
    public static final String CCIP_REPORTS_RPSUMMARY_READ_V1	=	"ccip.reports.rpsummary.read.v1";
    public static final String CCIP_REPORTS_RPSUMMARY_READ_V2	=	"ccip.reports.rpsummary.read.v2";
    
    /**
     * These analytics menu keys use menu.link.analytic. in one case and menu.link.analytics. in
     * the rest, so the singular form is not a prefix of the plural ones after the dot.
     */
    public static final String MENU_LINK_ANALYTIC_DASHBOARD 	= "menu.link.analytic.dashboard";
    public static final String MENU_LINK_ANALYTICS_REPORTS 	= "menu.link.analytics.reports";
    public static final String MENU_LINK_ANALYTICS_REPORTSCONFIG 	= "menu.link.analytics.reportsconfig";
    public static final String MENU_LINK_ANALYTICS_CDRCOUNT   = "menu.link.analytics.cdrCount";
    public static final String MENU_LINK_ANALYTICS_PREDICTIVE   = "menu.link.analytics.predictive.billing";
    public static final String MENU_LINK_ANALYTICS_SP_BI_SUMMARY_DASHBOARD 	= "menu.link.analytics.sp.bi.summary.dashboard";
    
    /**
     * BUSINESS_RULES_ACCESS holds alerts.url.businessRules, under alerts., not businessRules. like
     * the buttons below it.
     */
    public static final String BUSINESS_RULES_ACCESS 	= "alerts.url.businessRules";
    public static final String BUSINESS_RULES_NEW 	= "businessRules.button.New";
    public static final String BUSINESS_RULES_EDIT 	= "businessRules.button.Edit";    
    public static final String BUSINESS_RULES_SELECT_OPERATOR = "businessRules.select.operator";
    public static final String BUSINESS_RULES_FOR_ALL_ACCOUNTS= "businessRules.all.accounts";
    public static final String BUSINESS_RULES_NO_EDIT = "businessRules.NoEdit";
    
    //Automation Rules in Account and Operator Details pages
    public static final String ACCTDETAILS_AUTOMATIONRULES_UPDATE_HIDE = "accountDetails.automationRules.update.hide";
    /**
     * The automation hide keys use different prefixes, accountDetails., operatorDetails. and
     * automation., and all end in .hide.
     */
    public static final String OPERATORDETAILS_AUTOMATIONRULES_UPDATE_HIDE = "operatorDetails.automationRules.update.hide";
    public static final String OPERATORDETAILS_SERVICEPROVIDERLINKS_EDIT_HIDE = "operatorDetails.serviceProviderLinks.edit.hide";
    public static final String AUTOMATION_RULES_EDIT_HIDE = "automation.rules.edit.hide";
    
	//V2 Automation rules
	public static final String AUTOMATION_RULES_M2M_READ = "alerts.url.automationRules.m2m.read";
	/**
	 * Read keys use alerts.url.automationRules. with m2m or csp, while write keys use
	 * alerts.automationRules. without url and end in createOrEdit.
	 */
	public static final String AUTOMATION_RULES_CSP_READ = "alerts.url.automationRules.csp.read";
	public static final String AUTOMATION_RULES_CSP_WRITE = "alerts.automationRules.csp.createOrEdit";
	public static final String AUTOMATION_RULES_M2M_WRITE = "alerts.automationRules.m2m.createOrEdit";
    
    //CSP and M2M rules tabs
    public static final String BUSINESS_RULES_DEV_PROGRAM 	= "businessRules.rules.devProgram";
    /**
     * The rule tab keys share businessRules.rules.; the rate plan change key alone ends in .hide.
     */
    public static final String BUSINESS_RULES_SESSION_START_STOP= "businessRules.rules.sessionStartStop";
    public static final String BUSINESS_RULES_SIM_RATEPLANCHANGE_HIDE = "businessRules.rules.simRatePlanChange.hide";
    public static final String BUSINESS_RULES_SIM_ACCOUNT_CHANGE = "businessRules.rules.simAccountChange";
    public static final String BUSINESS_RULES_MSISDN_CHANGE = "businessRules.rules.msisdnChange";
    public static final String BUSINESS_RULES_SIM_REPLACEMENT = "businessRules.rules.simReplacement";
    public static final String BUSINESS_RULES_OTA_MSISDN_ACTION = "businessRules.rules.ota.msisdn.action";
    public static final String BUSINESS_RULES_IMEI_WHITELIST = "businessRules.rules.imeiwhitelist.action";    
    public static final String BUSINESS_RULE_AVAILABLE_STATIC_IP = "businessRules.rules.availableStaticIp";
	/**
	 * The two LBS keys share businessRules.rules.lbs. and diverge at cell or change.
	 */
	public static final String BUSINESS_RULE_LBS_CELL_ID_CHANGE = "businessRules.rules.lbs.cell.id.change";
    public static final String BUSINESS_RULE_LBS_CHANGES_ONLY = "businessRules.rules.lbs.change.only";

    //Spark integration page
	public static final String SPARK_INTEGRATION_EDIT = "spark.integration.edit";
	public static final String SPARK_INTEGRATION_NEW = "spark.integration.new";
    public static final String SPARK_INTEGRATION_ACCESS = "spark.integration.access";

    /**
     * The merchandising keys share merchandising.app.; the bundle actions add bundle before the
     * verb.
     */
    public static final String MERCHANDISING_APP_ACCESS = "merchandising.app.access";
    public static final String MERCHANDISING_APP_READONLY = "merchandising.app.readonly";
    public static final String MERCHANDISING_APP_BUNDLE_CREATE_VERSION = "merchandising.app.bundle.createVersion";
    public static final String MERCHANDISING_APP_BUNDLE_PUBLISH = "merchandising.app.bundle.publish";
    public static final String MERCHANDISING_APP_BUNDLE_DEACTIVATE = "merchandising.app.bundle.deactivate";
    /**
     * The order app keys start with order. in the singular, unlike the orders. values above.
     */
    public static final String ORDERS_APP_ACCESS = "order.app.access";
    public static final String ORDERS_PLACEMENT_PAGES = "order.placement.pages";
    public static final String ORDERS_LIST_PAGE = "order.list.page";
    public static final String ORDER_FILE_UPLOAD_APP_ACCESS = "order.file.upload.app.access";

    //Devices Module
    public static final String DEVICE_RETURN_BUTTON = "device.button.return";
    /**
     * The device buttons share device.button. and end in return or terminate.
     */
    public static final String DEVICE_TERMINATE_BUTTON = "device.button.terminate";

    /**
     * These field keys use sims.field. with camel-case names, matching the field key layout near
     * the top of the SIM group.
     */
    public static final String SIM_ACTIVATIONDATE_FIELD_SET				=	 "sims.field.ActivationDate";
    public static final String SIM_HLRACCESSMODE_FIELD_SET				=	 "sims.field.HlrAccessMode";
    public static final String SIM_BLACKLISTED_FIELD_SET				=	 "sims.field.BlacklistedForLbs";
    public static final String SIM_REPLACEBYICCID_FIELD_SET             =   "sims.field.ReplaceByIccid";
    
    public static final String SIM_MSISDNTRANSFER_FIELD_SET             =   "sims.field.MsisdnTransfer";
   
    //Validate Billing Regions
    public static final String BILLING_REGION_GROUP_EDIT ="billing.region.group.edit";
    /**
     * BILLING_PROVINCE_TAXATION holds menu.dropdown.province.taxation, under menu.dropdown. rather
     * than billing.
     */
    public static final String BILLING_PROVINCE_TAXATION ="menu.dropdown.province.taxation";
    
    //SSO Features
    public static final String SSO_FEATURE_IMPERSONATION     = "sso.feature.impersonate";
    /**
     * The account peer feature value uses a hyphen, account-peer, as do the explicit grant and
     * accept keys below.
     */
    public static final String SSO_FEATURE_ACCOUNT_PEERING   = "sso.feature.account-peer";
    
    /**
     * The sales management keys share salesManagement. and differ in the page segment and the
     * final verb.
     */
    public static final String SALESMANAGEMENT_SALESDASHBOARD_SHOWALL     = "salesManagement.salesDashboard.showAll";
    public static final String SALESMANAGEMENT_SALESDASHBOARD_EDIT = "salesManagement.salesDashboard.edit";
    public static final String SALESMANAGEMENT_USERREFERRALCODES_EDIT = "salesManagement.userReferralCodes.edit";
    public static final String SSO_FEATURE_EXPLICIT_GRANT    = "sso.feature.explicit-grant";
    public static final String SSO_FEATURE_EXPLICIT_ACCEPT   = "sso.feature.explicit-accept";
    
    //SSO Features - Optional
    public static final String SSO_IMPERSONATE_SELF_ACCOUNT = "sso.impersonate.self-account";
    /**
     * sso.button.accountpeer is a prefix of sso.button.accountpeer.edit, and the peer value here
     * has no hyphen, unlike account-peer above.
     */
    public static final String SSO_BUTTON_ACCOUNTPEER       = "sso.button.accountpeer";
    public static final String SSO_BUTTON_ACCOUNTPEER_EDIT  = "sso.button.accountpeer.edit";
    
   //Password Policies
    public static final String PASSWORD_POLICY_VIEW =    "password.policy.view";
    /**
     * The password policy keys differ only in view or edit.
     */
    public static final String PASSWORD_POLICY_EDIT =    "password.policy.edit";
    
    //Two factor authentication
    public static final String ACCT_TWOFA_EDIT	= "acct.twofa.edit";
    /**
     * The account and operator two-factor keys share the twofa.edit tail; the application setting
     * key adds applicationsetting before edit.
     */
    public static final String OPERATOR_TWOFA_EDIT	= "operator.twofa.edit";
    public static final String ACCT_TWOFA_APPLICATIONSETTING_EDIT	= "acct.twofa.applicationsetting.edit";
   
    /**
     * User Role Matrix and Role Audit Trail
     */
  
    public static final String ROLEMANAGEMENT_ROLEMATRIX_EDIT	=	"rolesManagement.roleMatrix.edit";
    /**
     * Both keys start with rolesManagement. with a plural roles, and the audit tab uses AuditTrail
     * in camel case.
     */
    public static final String ROLEMANAGEMENT_TAB_AUDITTRAIL = "rolesManagement.tab.AuditTrail";
    
    //Concurrent Login Settings at Operator Level
    public static final String OPERATOR_IPADDRESSRANGE_VIEW = "operator.ipaddressrange.view";    
    /**
     * The operator IP range keys differ in view or edit; the concurrent login keys use
     * menu.subtab. and user. prefixes.
     */
    public static final String OPERATOR_IPADDRESSRANGE_EDIT = "operator.ipaddressrange.edit";
    public static final String RESTRICT_CONCURRENT_LOGIN_VIEW = "menu.subtab.restrict.concurrentlogin";
    public static final String RESTRICT_USER_CONCURRENT_LOGIN_REST_CALL         = "user.concurrent.login.rest.call.access"; 
    
    //Concurrent Login Settings at Account Level
    public static final String ACCT_IPADDRESSRANGE_VIEW = "acct.ipaddressrange.view";    
    /**
     * The account IP range keys mirror the operator ones with acct. in place of operator.
     */
    public static final String ACCT_IPADDRESSRANGE_EDIT = "acct.ipaddressrange.edit";
    
    //CSP custom fields
    public static final String CSP_BUTTON_CUSTOMFIELDS_EDIT = "csp.button.EditCustomFields";
    /**
     * The invoice preview key fbInvoice.preview.view belongs with the fbInvoice. keys although it
     * sits under the custom fields heading.
     */
    public static final String FBINVOICE_PREVIEW_VIEW = "fbInvoice.preview.view";
    
    //GLOBAL SIM
    public static final String GLOBALSIM_URL_OTASWAP = "globalSim.url.otaSwap";
    /**
     * Global SIM keys start with globalSim. and then a url segment for pages or a feature segment
     * such as otaSwap or acctConfig for actions.
     */
    public static final String GLOBALSIM_URL_SIMLIST = "globalSim.url.simList";
    public static final String GLOBALSIM_URL_ACCTCONFIG = "globalSim.url.acctConfig";
    public static final String GLOBALSIM_URL_ALLIANCES = "globalSim.url.alliances";
    public static final String GLOBALSIM_URL_AGENCIES = "globalSim.url.agencies";
    public static final String GLOBALSIM_URL_SIMMAPPING = "globalSim.url.simMapping";
    public static final String GLOBALSIM_OTASWAP_EDITRULE = "globalSim.otaSwap.editRule";
    public static final String GLOBALSIM_OTASWAP_SWAPHISTORY = "globalSim.otaSwap.swapHistory";
    /**
     * The swap action keys share globalSim.otaSwap. and end in forceSwap, revertSwap or
     * cancelSwap.
     */
    public static final String GLOBALSIM_OTASWAP_FORCESWAP = "globalSim.otaSwap.forceSwap";
    public static final String GLOBALSIM_OTASWAP_REVERTSWAP = "globalSim.otaSwap.revertSwap";
    public static final String GLOBALSIM_OTASWAP_CANCELSWAP = "globalSim.otaSwap.cancelSwap";
    public static final String GLOBALSIM_ACCTCONFIG_NEW = "globalSim.acctConfig.new";
    public static final String GLOBALSIM_ACCTCONFIG_DELETE = "globalSim.acctConfig.delete";
    public static final String GLOBALSIM_ACCTCONFIG_MAPPEDACCT_NEW = "globalSim.acctConfig.mappedAcct.new";
    public static final String GLOBALSIM_ACCTCONFIG_MAPPEDACCT_DELETE = "globalSim.acctConfig.mappedAcct.delete";
    public static final String GLOBALSIM_ALLIANCES_NEW = "globalSim.alliances.new";
    public static final String GLOBALSIM_ALLIANCES_EDIT = "globalSim.alliances.edit";
    public static final String GLOBALSIM_ALLIANCES_DELETE = "globalSim.alliances.delete";
    /**
     * The partner keys sit under globalSim.alliances.partners., so the alliances prefix covers
     * them as well.
     */
    public static final String GLOBALSIM_PARTNERS_NEW = "globalSim.alliances.partners.new";
    public static final String GLOBALSIM_PARTNERS_DELETE = "globalSim.alliances.partners.delete";
    /**
     * The SIM mapping upload key is under globalSim.alliances.simMapping., while the SIM mapping
     * new, edit and delete keys below use globalSim.simMapping.; they share no prefix past
     * globalSim.
     */
    public static final String GLOBALSIM_SIMMAPPING_UPLOAD = "globalSim.alliances.simMapping.upload";
    public static final String GLOBALSIM_AGENCIES_NEW = "globalSim.agencies.new";
    public static final String GLOBALSIM_AGENCIES_EDIT = "globalSim.agencies.edit";
    public static final String GLOBALSIM_AGENCIES_DELETE = "globalSim.agencies.delete";
    public static final String GLOBALSIM_SIMMAPPING_NEW = "globalSim.simMapping.new";
    public static final String GLOBALSIM_SIMMAPPING_EDIT = "globalSim.simMapping.edit";
    public static final String GLOBALSIM_SIMMAPPING_DELETE = "globalSim.simMapping.delete";
    /**
     * The config keys differ only in read or write.
     */
    public static final String GLOBALSIM_CONFIG_READ = "globalSim.config.read";
    public static final String GLOBALSIM_CONFIG_WRITE = "globalSim.config.write";
    
    
    /**
     * Global Sim v2
     */
    public static final String GLOBALSIM_CONFIG_READ_V2 = "globalSim.config.read.v2";
    /**
     * Where a first-version key exists above, the v2 key is that text plus .v2, e.g.
     * globalSim.config.read becomes globalSim.config.read.v2; the first-version key is therefore a
     * prefix of its v2 form, which equals keeps apart.
     */
    public static final String GLOBALSIM_CONFIG_WRITE_V2 = "globalSim.config.write.v2";
    
    //split globalSim.acctConfig.
    public static final String GLOBALSIM_URL_ACCTCONFIG_V2 = "globalSim.url.acctConfig.v2";
    public static final String GLOBALSIM_ACCTCONFIG_NEW_V2 = "globalSim.acctConfig.new.v2";
    public static final String GLOBALSIM_ACCTCONFIG_DELETE_V2 = "globalSim.acctConfig.delete.v2";
    public static final String GLOBALSIM_ACCTCONFIG_MAPPEDACCT_NEW_V2 = "globalSim.acctConfig.mappedAcct.new.v2";
    public static final String GLOBALSIM_ACCTCONFIG_MAPPEDACCT_DELETE_V2 = "globalSim.acctConfig.mappedAcct.delete.v2";
    
    //split globalSim.alliances
    public static final String GLOBALSIM_URL_ALLIANCES_V2 = "globalSim.url.alliances.v2";
    public static final String GLOBALSIM_ALLIANCES_NEW_V2 = "globalSim.alliances.new.v2";
    public static final String GLOBALSIM_ALLIANCES_EDIT_V2 = "globalSim.alliances.edit.v2";
    public static final String GLOBALSIM_ALLIANCES_DELETE_V2 = "globalSim.alliances.delete.v2";
    
    //GND Configurations
    public static final String GLOBALSIM_URL_GNDCONFIGS_V2 = "globalSim.url.gndConfigs.v2";
    /**
     * The GND test connection key has no first-version form above and is new in the v2 set.
     */
    public static final String GLOBALSIM_GNDCONFIGS_TESTCONNECTION_V2 = "globalSim.gndConfigs.testConnection.v2";
    
    //GTS Configurations
    public static final String GLOBALSIM_URL_GTSCONFIGS_V2 = "globalSim.url.gtsConfigs.v2";
    /**
     * The GTS switch key writes switchGTS with GTS in capitals.
     */
    public static final String GLOBALSIM_GTSCONFIGS_SWITCHGTS_V2 = "globalSim.gtsConfigs.switchGTS.v2";
    //split globalSim.alliances.partners
    public static final String GLOBALSIM_PARTNERS_NEW_V2 = "globalSim.alliances.partners.new.v2";
    /**
     * The partner v2 keys add .v2 to the partner keys above.
     */
    public static final String GLOBALSIM_PARTNERS_DELETE_V2 = "globalSim.alliances.partners.delete.v2";
    
    //Priviledged manipulation
    public static final String GLOBALSIM_CONFIG_PRIVILEGED_READ_V2 = "globalSim.config.privileged.read.v2";
    
    //Routing diagnostics
    public static final String GLOBALSIM_TRANSFER_DIAGONOSTICS_V2 = "globalSim.transfer.diagnostics.v2";
    //sencha transition
    public static final String MENU_LINK_SENCHA4                     = "menu.link.sencha4";
    
    //service controller    
    public static final String SCP_ADMIN_TAB				= "scp.tab.admin";
    /**
     * The service controller keys share scp. and use a tab or button segment.
     */
    public static final String SCP_ORDERS_TAB				= "scp.tab.orders";	
    public static final String SCP_PRODUCT_CATALOG_TAB				= "scp.tab.product.catalog";
    public static final String SCP_NEW_BUTTON				= "scp.button.new";
    public static final String SCP_EDIT_BUTTON				= "scp.button.edit";
    public static final String SCP_ENABLE_BUTTON			= "scp.button.enable";
    public static final String SCP_UPLOAD_PRODUCT_CATALOG_BUTTON			= "scp.button.upload.product.catalog";
    public static final String SCP_UPLOAD_CAMPAIGN_PRODUCT_BUTTON         ="scp.button.upload.campaign.product";
    public static final String SCP_EXPORT_BUTTON				= "scp.button.export";
    
    /**
     * The cc keys share scp.tab.cc.; the device list and logistics keys add a device segment in
     * the singular.
     */
    public static final String SCP_CC_ADMIN_TAB="scp.tab.cc.admin";
    public static final String SCP_CC_ACCOUNTS_TAB="scp.tab.cc.accounts";
    public static final String SCP_CC_DEVICES_TAB="scp.tab.cc.devices";
    public static final String SCP_CC_DEVICES_LIST_SUBTAB="scp.tab.cc.device.list";
    public static final String SCP_CC_DEVICES_LOGISTICS_SUBTAB="scp.tab.cc.device.logistics";
    public static final String SCP_CC_SERVICEPROVIDERPROFILE_SUBTAB="scp.tab.cc.serviceproviderprofile";
    
    //SCM    
    public static final String SCM_LINK_SYSTEM_PREFS				= "scm.link.systemprefs";	
    /**
     * The SCM user keys have read and edit forms, while the roles key here is scm.roles.read.
     */
    public static final String SCM_LINK_USERS	=	"scm.link.users";	
    public static final String SCM_LINK_ROLES	=	"scm.link.roles";	
    public static final String SCM_USERS_READ	=	"scm.users.read";	
    public static final String SCM_USERS_EDIT	=	"scm.users.edit";	
    public static final String SCM_ROLES_READ	=	"scm.roles.read";	
    
    /**
     * scm.link.products and the product read and edit keys share scm.products. after the link key.
     */
    public static final String SCM_LINK_PRODUCTS				= "scm.link.products";
    public static final String SCM_PRODUCTS_READ			= "scm.products.read";
    public static final String SCM_PRODUCT_EDIT				= "scm.products.edit";
    public static final String SCM_CAMPAIGN_MANAGER_URL  = "scm.link.campaign";
    /**
     * scm.activated is a prefix of the four activated keys that follow; under equals all five are
     * distinct, but a startsWith test on scm.activated accepts every one of them.
     */
    public static final String SCM_ACTIVATED 			 = "scm.activated";
    public static final String SCM_ACTIVATED_READONLY 			 = "scm.activated.read";
    public static final String SCM_ACTIVATED_EDITABLE				 = "scm.activated.toggle";
    public static final String SCM_ACTIVATED_ALERTS_READONLY 			 = "scm.activated.alerts.read";
    public static final String SCM_ACTIVATED_ALERTS_EDITABLE 			 = "scm.activated.toggle.alerts";
    /**
     * scm.link.campaign, the campaign manager URL, is a prefix of all three campaign detail keys,
     * and the plain detail key is a prefix of its .read and .edit forms.
     */
    public static final String SCM_CAMPAIGN_DETAIL_URLS			= "scm.link.campaign.detail";
    public static final String SCM_CAMPAIGN_DETAIL_URLS_READONLY			= "scm.link.campaign.detail.read";
    public static final String SCM_CAMPAIGN_DETAIL_URLS_EDITABLE			= "scm.link.campaign.detail.edit";
    public static final String SCM_CREATE_CAMPAIGN_BUTTON				= "scm.button.campaign.create.new";
    public static final String SCM_COMPOSE_OFFER_BUTTON		= "scm.button.campaign.compose.offer";
    public static final String SCM_ALERTS_URL  = "scm.link.alert";
    /**
     * The alert detail keys repeat the campaign pattern under scm.link.alert.detail.
     */
    public static final String SCM_ALERT_DETAILS_URLS			= "scm.link.alert.detail";
    public static final String SCM_ALERT_DETAILS_URLS_READONLY			= "scm.link.alert.detail.read";
    public static final String SCM_ALERT_DETAILS_URLS_EDITABLE			= "scm.link.alert.detail.edit";
    public static final String SCM_CREATE_ALERT_BUTTON				= "scm.button.alert.create.new";
    public static final String SCM_REPORTS_URL  = "scm.link.reports";
    public static final String SCM_REPORTS_READONLY  = "scm.reports.read";
    /**
     * The user snapshot keys extend the reports link and read keys with a usersnapshot segment.
     */
    public static final String SCM_REPORTS_USERSNAPSHOT_URL  = "scm.link.reports.usersnapshot";
    public static final String SCM_REPORTS_USERSNAPSHOT_READONLY  = "scm.reports.usersnapshot.read";
    public static final String SCM_REPORTS_DOWNLOAD_BUTTON				= "scm.button.reports.download";
    /**
     * scm.controlcenter.flow.v2 has no first-version key in this class to pair with.
     */
    public static final String SCM_CC_FLOW_V2  = "scm.controlcenter.flow.v2";
    
    /**
     * The admin keys share scm.admin. and use tab, url, button or link as the next segment.
     */
    public static final String SCM_ADMIN_URL  = "scm.admin.url";
    public static final String SCM_ADMIN_CAMPAIGNTEST_TAB_READONLY  = "scm.admin.tab.campaigntest.read";
    public static final String SCM_ADMIN_CONTACTPREFERENCES_TAB_READONLY  = "scm.admin.tab.contactPreferences.read";
    /**
     * The contact preferences URL key has a .read form here and a matching .edit form further down
     * under the same scm.admin.url.contactPreferences. prefix.
     */
    public static final String SCM_ADMIN_CONTACTPREFERENCES_URL_READONLY  = "scm.admin.url.contactPreferences.read";
    public static final String SCM_ADMIN_HOLIDAYPERIODS_URL  = "scm.admin.url.holidayPeriods";
    public static final String SCM_ADMIN_CAMPAIGNTEST_TAB_EDITABLE  = "scm.admin.tab.campaigntest.edit";
    public static final String SCM_ADMIN_CONTACTPREFERENCES_TAB_EDITABLE  = "scm.admin.tab.contactPreferences.edit";
    public static final String SCM_ADMIN_UPLOADTESTDEVICES_BUTTON  = "scm.admin.button.uploadtestdevices";
    public static final String SCM_ADMIN_UPLOADSEEDDEVICES_BUTTON  = "scm.admin.button.uploadseeddevices";
    public static final String SCM_ADMIN_APPLY_BUTTON  = "scm.admin.button.apply";
    public static final String SCM_ADMIN_SAVE_BUTTON  = "scm.admin.button.save";
    public static final String SCM_ADMIN_RESET_LINK     = "scm.admin.link.reset";
    public static final String SCM_ADMIN_CONTACTPREFERENCES_EDIT  = "scm.admin.url.contactPreferences.edit";
    public static final String SCM_LINK_ASSETS =   "scm.link.assets";
    public static final String SCM_BUTTON_TEST_CAMPAIGN  = "scm.button.test.campaign";
    public static final String PRODUCT_CHANNEL_LIST_READ  = "products.url.channelproduct";
    public static final String CAMPAIGN_MANAGER_STORE  = "campaignManager.url.store";
    /**
     * Product catalog column keys share scm.product.catalog.column. and end in the column name.
     */
    public static final String SCM_PRODUCT_CATALOG_COLUMN_NAME  = "scm.product.catalog.column.name";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_SUMMARY  = "scm.product.catalog.column.summary";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_STATUS  = "scm.product.catalog.column.status";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_DATEADDED  = "scm.product.catalog.column.dateadded";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_DATEMODIFIED  = "scm.product.catalog.column.datemodified";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_SKU  = "scm.product.catalog.column.sku";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_RATEPLAN  = "scm.product.catalog.column.rateplan";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_CATEGORY  = "scm.product.catalog.column.category";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_TYPE  = "scm.product.catalog.column.type";
    /**
     * This value ends in available.Campaign with a capital C, while the next ends in
     * available.alert in lowercase.
     */
    public static final String SCM_PRODUCT_CATALOG_COLUMN_AVAILABLEFORDEAL  = "scm.product.catalog.column.available.Campaign";
    public static final String SCM_PRODUCT_CATALOG_COLUMN_AVAILABLEFORALERT  = "scm.product.catalog.column.available.alert";
    
    /**
     * The analytics keys share scm.analytics., and the campaign details key extends it.
     */
    public static final String SCM_ANALYTICS_URL  = "scm.link.analytics";
    public static final String SCM_ANALYTICS_READONLY  = "scm.analytics.read";
    public static final String SCM_ANALYTICS_CAMPAIGN_DETAILS_READONLY  = "scm.analytics.campaign.details";
    /**
     * The intelligence tab keys share scm.intelligence.tab.; the channel type key uses filter
     * instead.
     */
    public static final String SCM_INTELLIGENCE_ENGAGEMENT_OVERVIEW_TAB  = "scm.intelligence.tab.engagement.overview";
    public static final String SCM_INTELLIGENCE_ACTIVE_APP_USERS_TAB  = "scm.intelligence.tab.active.appusers";
    public static final String SCM_INTELLIGENCE_APP_PAGE_VIEWS_TAB  = "scm.intelligence.tab.app.pageviews";
    public static final String SCM_INTELLIGENCE_USER_ANALYSIS_TAB  = "scm.intelligence.tab.user.analysis";
    public static final String SCM_INTELLIGENCE_CHANNEL_TYPE_FILTER  = "scm.intelligence.filter.channeltype";
    public static final String SCM_SUBSCRIBER_ANALYTICS_SECTION = "scm.subscriber.analytics.section";
    /**
     * The filter keys share scm.filter.; the section key is the base and the by keys add one
     * segment.
     */
    public static final String SCM_RECIPIENT_FILTER_SECTION = "scm.filter.section";
    public static final String SCM_RECIPIENT_FILTER_DEVICETYPE_COMBOBOX = "scm.filter.bydevice";
    public static final String SCM_RECIPIENT_FILTER_SEGMENT_COMBOBOX = "scm.filter.bysegment";
    public static final String SCM_RECIPIENT_FILTER_PRODUCT_COMBOBOX = "scm.filter.byproduct";
    public static final String SCM_OFFER_CHANNEL_TYPE_COMBOBOX = "scm.combobox.offer.channelType";
    public static final String SCM_ALLOW_UNREGISTERED_RECIPIENT_TOGGLE = "scm.toggle.allow.unregistered";
    public static final String SCM_SEND_IMMEDIATELY_TOGGLE = "scm.toggle.send.immediately";
    /**
     * The tile keys come in view and edit pairs under scm.tile., which the field names call
     * VIEWABLE and CLICKABLE.
     */
    public static final String SCM_SEGMENTATION_CENTER_TAB =  "scm.tile.segmentation.view";
    public static final String SCM_SEGMENTATION_CENTER_TAB_CLICKABLE = "scm.tile.segmentation.edit";  
    public static final String SCM_TRIGGER_TILE_VIEWABLE =  "scm.tile.trigger.view";
    public static final String SCM_TRIGGER_TILE_CLICKABLE = "scm.tile.trigger.edit"; 
    public static final String SCM_REPORTS_TILE_VIEWABLE =  "scm.tile.reports.view";
    public static final String SCM_REPORTS_TILE_CLICKABLE = "scm.tile.reports.edit";
	public static final String SCM_TARGET_TILE_VIEWABLE = "scm.tile.target.view";
    public static final String SCM_TARGET_TILE_CLICKABLE = "scm.tile.target.edit";
    public static final String SCM_ASSETS_TILE_VIEWABLE = "scm.tile.assets.view";
    public static final String SCM_ASSETS_TILE_CLICKABLE = "scm.tile.assets.edit";
    public static final String SCM_ASSETS_CREATE_MODIFY = "scm.asset.create.modify";
    /**
     * The field names say BESTFILE while the values say bestfit; refer to the fields by name and
     * match the values as written.
     */
    public static final String SCM_BESTFILESEGMENT_TAB_VIEWABLE = 	"scm.recipienttype.bestfit.segment.view";
    public static final String SCM_BESTFILESEGMENT_TAB_EDITABLE = 	"scm.recipienttype.bestfit.segment.edit";    
    public static final String SCM_BESTFILESCORING_TAB_VIEWABLE = 	"scm.recipienttype.bestfit.scoring.view";
    public static final String SCM_BESTFILESCORING_TAB_EDITABLE = 	"scm.recipienttype.bestfit.scoring.edit";
    /**
     * The event trigger pair uses view and edit under scm.tab.event.trigger.; the approaching zero
     * key uses scm.event.trigger. without tab.
     */
    public static final String SCM_EVENT_TRIGGER_VIEWABLE =	"scm.tab.event.trigger.view";
    public static final String SCM_EVEN_TRIGGER_CLICKABLE =	"scm.tab.event.trigger.edit";
    public static final String SCM_EVENT_TRIGGER_APPROACHING_ZERO =	"scm.event.trigger.approaching.zero";
    //Roaming Strategy Profiles
    public static final String ROAMSTRPROFILES_BUTTON_NEW             =    "roamStrProfiles.button.NewRoamStrProfile";
    /**
     * Roaming strategy buttons share roamStrProfiles.button.; the carriers order key extends the
     * edit key's text with CarriersOrder.
     */
    public static final String ROAMSTRPROFILES_BUTTON_DELETE          =    "roamStrProfiles.button.DeleteRoamStrProfile";
    public static final String ROAMSTRPROFILES_BUTTON_EDIT            =    "roamStrProfiles.button.EditRoamStrProfile";
    public static final String ROAMSTRPROFILES_BUTTON_EDIT_CARRIERS_ORDER   =    "roamStrProfiles.button.EditRoamStrProfileCarriersOrder";
    public static final String COMMPROFILES_FIELD_ROAMSTRPROFILES     =    "commProfiles.field.roamStrProfiles";
    public static final String COMMPROFILES_DROPDOWN_ROAMSTRPROFILES  =    "commProfiles.dropdown.roamStrProfiles";
    public static final String ROAMSTRPROFILES_FIELD_SERVICEPROVIDER  =    "roamStrProfiles.field.serviceProvider";
    public static final String ROAMSTRPROFILES_DROPDOWN_SERVICEPROVIDER        =    "roamStrProfiles.dropdown.serviceProvider";
    //Tad, Ig and IRD Templates
    public static final String TADIGTEMPLATES_BUTTON_NEW                 =    "tadigTemplates.button.NewTadigTemplate";
    /**
     * The template buttons share tadigTemplates.button. and end in New, Delete, SetDefault or Edit
     * with TadigTemplate appended.
     */
    public static final String TADIGTEMPLATES_BUTTON_DELETE              =    "tadigTemplates.button.DeleteTadigTemplate";
    public static final String TADIGTEMPLATES_BUTTON_SETASDEFAULT        =    "tadigTemplates.button.SetDefaultTadigTemplate";
    public static final String TADIGTEMPLATES_BUTTON_EDIT                =    "tadigTemplates.button.EditTadigTemplate";
    /**
     * The dropdown key uses tadigTemplates.dropdown. and the field key tadigTemplates.field.; the
     * field name TADIGTEMPLATE_FIELD_SERVICEPROVIDER drops the S but the value keeps the plural.
     */
    public static final String TADIGTEMPLATES_DROPDOWN_SERVICEPROVIDER   =    "tadigTemplates.dropdown.serviceProvider";
    public static final String TADIGTEMPLATE_FIELD_SERVICEPROVIDER       =    "tadigTemplates.field.serviceProvider";
    
    //Country Cluster
    public static final String PLMN_BUTTON_COUNTRYCLUSTER_EDIT = "plmn.button.countrycluster.modify";
    /**
     * menu.link.countrycluster is lowercase, unlike the plmn.button.countrycluster.modify key
     * above it.
     */
    public static final String MENU_LINK_COUNTRYCLUSTER                        = "menu.link.countrycluster";
    
    //Rev Share
    public static final String REVSHARE_BUTTON_PUBLISH = "revShare.button.publish";
    /**
     * revShare.button.publish is a prefix of revShare.button.publish.report, so only equals
     * separates the two publish keys.
     */
    public static final String REVSHARE_BUTTON_PUBLISH_REPORT = "revShare.button.publish.report";
    
    // Billing Settings features
    public static final String ACCTS_BILLINGSETTING_LABEL_LOCATIONTYPE = "accts.billSettings.label.LocationServiceType";
    /**
     * The edit and create label keys share accts.billSettings. and differ in edit or create before
     * label.
     */
    public static final String ACCTS_BILLINGSETTING_EDIT_LABEL_COMBO_LOCATIONTYPE = "accts.billSettings.edit.label.combobox.LocationServiceType";
    public static final String ACCTS_BILLINGSETTING_CREATE_LABEL_COMBO_LOCATIONTYPE = "accts.billSettings.create.label.combobox.LocationServiceType";
    /**
     * The value automation.rules.createrule.rulecategory does not start with accts. though it sits
     * among billing settings.
     */
    public static final String AUTOMATION_BUSINESSRULE_LOCATIONTYPE_ALERTTRIGGER = "automation.rules.createrule.rulecategory";
    /**
     * The PAYG and AYCE fee keys share accts.billSettings.adjustment.and.other.charges. and end in
     * edit or read.
     */
    public static final String ACCTS_BILLINGSETTINGS_PAYG_FEES_EDIT = "accts.billSettings.adjustment.and.other.charges.PAYG.edit";
    public static final String ACCTS_BILLINGSETTINGS_PAYG_FEES_READ = "accts.billSettings.adjustment.and.other.charges.PAYG.read";
    public static final String ACCTS_BILLINGSETTINGS_AYCE_FEES_EDIT = "accts.billSettings.adjustment.and.other.charges.AYCE.edit";
    public static final String ACCTS_BILLINGSETTINGS_AYCE_FEES_READ = "accts.billSettings.adjustment.and.other.charges.AYCE.read";
    public static final String BILLING_INVOICEDETAILS_SUBTAB_LOCATIONCHARGES = "billing.invoice.details.subtab.locationcharges";
    public static final String REPORTS_INVOICE_SUMMARY_T2_LBS_COLUMNS = "reports.invoice.summary.t2.lbs.columns";
    
    
    /**
     * Each key in this run whose field name ends in SENCHA4 is the matching key from the run above
     * with one extra trailing segment, so the shorter key is a prefix of it.
     */
    public static final String BILLING_INVOICEDETAILS_SUBTAB_LOCATIONCHARGES_SENCHA4 = "billing.invoice.details.subtab.locationcharges.sencha4";
    public static final String ACCTS_BILLINGSETTING_LABEL_LOCATIONTYPE_SENCHA4 = "accts.billSettings.label.LocationServiceType.sencha4";
    public static final String ACCTS_BILLINGSETTING_EDIT_LABEL_COMBO_LOCATIONTYPE_SENCHA4 = "accts.billSettings.edit.label.combobox.LocationServiceType.sencha4";
    public static final String ACCTS_BILLINGSETTING_CREATE_LABEL_COMBO_LOCATIONTYPE_SENCHA4 = "accts.billSettings.create.label.combobox.LocationServiceType.sencha4";
    /**
     * This key is not one of the suffixed variants; it extends
     * reports.invoice.summary.t2.lbs.columns with .for.non.telstra.user, so that value is a prefix
     * of this one.
     */
    public static final String REPORTS_INVOICE_SUMMARY_T2_LBS_COLUMNS_FOR_NON_TELSTRA_USERS = "reports.invoice.summary.t2.lbs.columns.for.non.telstra.user";
    public static final String ACCTS_BILLINGSETTINGS_PAYG_FEES_EDIT_SENCHA4 = "accts.billSettings.adjustment.and.other.charges.PAYG.edit.sencha4";
    public static final String ACCTS_BILLINGSETTINGS_PAYG_FEES_READ_SENCHA4 = "accts.billSettings.adjustment.and.other.charges.PAYG.read.sencha4";
    public static final String ACCTS_BILLINGSETTINGS_AYCE_FEES_EDIT_SENCHA4 = "accts.billSettings.adjustment.and.other.charges.AYCE.edit.sencha4";
    public static final String ACCTS_BILLINGSETTINGS_AYCE_FEES_READ_SENCHA4 = "accts.billSettings.adjustment.and.other.charges.AYCE.read.sencha4";

    /**
     * The MIM keys put read or edit before mim, the reverse of the billing settings keys above.
     */
    public static final String ACCTS_BILLINGSETTING_MIM_READ = "accts.billSettings.read.mim";
    public static final String ACCTS_BILLINGSETTING_MIM_WRITE = "accts.billSettings.edit.mim";
    
    /**
     * The global SIM label and edit keys start with accts. and use camel-case globalSimSettings.
     */
    public static final String ACCTS_LABEL_GLOBALSIMSETTING = "accts.label.globalSimSettings";
    public static final String ACCTS_GLOBALSIMSETTING_LABEL_EDITGLOBALSIMSETTING = "accts.globalSimSettings.label.editGlobalSimSettings";
    public static final String ACCTS_COLUMNS_HIDE = "accts.columns.hide";
    public static final String ADMIN_SPPROFILE_LINK_HIDE = "admin.spprofile.link.hide";
    
    // Hide rating edit in Device Details Page
    public static final String DEVICES_EDIT_RATING_HIDE                        = "devices.edit.rating.hide";
    
    // Hide API Documentation Link in Logistics Pages
    public static final String LOGISTICS_APIDOCUMENTATION_LINK_HIDE                        = "logistics.apidocumentation.link.hide";
    
    // SIM-INTERSP Transfer
    public static final String SIM_BUTTON_FROMINVENTORY = "sims.button.frominventorytransfer";
    /**
     * The transfer buttons share sims.button. and end in frominventorytransfer,
     * toinventorytransfer or betweenaccounttransfer.
     */
    public static final String SIM_BUTTON_TOINVENTORY = "sims.button.toinventorytransfer";
    public static final String SIM_BUTTON_BETWEENACCOUNTS = "sims.button.betweenaccounttransfer";
    public static final String CROSS_POD_SIM_TRANSFER = "cross.pod.sim.transfer.ui";
    
    /**
     * provider.hlrconfig.edit starts with provider., a prefix no other key here uses.
     */
    public static final String PROVIDER_HLRCONFIG_EDIT = "provider.hlrconfig.edit";
    
    //Order Detail page
    public static final String ORDER_DETAIL_AUDIT_TRAIL					=	"order.details.audit.trail.grid";
    
    /**
     * The account admin form is order.details.audit.trail.grid plus .account.admin, so the plain
     * audit trail key is a prefix of it.
     */
    public static final String ORDER_DETAIL_AUDIT_TRAIL_FOR_ACCT_ADMIN				=	"order.details.audit.trail.grid.account.admin";
    
    /**
     * This value starts order.detail. in the singular, while the audit trail keys above start
     * order.details.; the two families do not share that prefix.
     */
    public static final String ORDER_DETAIL_FULFILLMENT_INFORMATION_SECTION					=	"order.detail.fullfillment.information.section";
    /**
     * The two CAMEL keys share camel.service. and differ in support or config.
     */
    public static final String CAMEL_SERVICE_SUPPORT_EDIT = "camel.service.support.edit";
    public static final String CAMEL_SERVICE_CONFIG_EDIT	= "camel.service.config.edit";
    
    // CUG
    public static final String CUG_OPERATOR_SMSCUG_CONFIG_EDIT              =	    "edit.operator.sms.cug.config";
    /**
     * The CUG keys put the verb first, edit. or view., then the level and sms.cug.config.
     */
    public static final String CUG_OPERATOR_SMSCUG_CONFIG_VIEW             =	    "view.operator.sms.cug.config";
    public static final String CUG_ACCT_SMSCUG_CONFIG_EDIT             =	    "edit.acct.sms.cug.config";
    public static final String CUG_ACCT_SMSCUG_CONFIG_VIEW             =	    "view.acct.sms.cug.config";
    /**
     * edit.acct.sms.cug is a prefix of edit.acct.sms.cug.config above, so only equals separates
     * the two account edit keys.
     */
    public static final String CUG_ACCT_SMSCUG_EDIT             =	    "edit.acct.sms.cug";
    
    //Rateplan Custom Fields at Operator Level
    public static final String OPERATOR_LEVEL_RATEPLAN_CUSTOM_FIELDS_CONFIG_EDIT   =   "rateplan.custom.fields.feature.enable.config.edit";
    /**
     * The labels and values keys share rateplan.custom.fields. and differ in labels or values
     * before edit.
     */
    public static final String RATEPLAN_CUSTOM_FIELDS_LABELS_EDIT   = "rateplan.custom.fields.labels.edit";
    public static final String RATEPLAN_CUSTOM_FIELDS_VALUES_EDIT           = "rateplan.custom.fields.values.edit";
    
    //PPU
    public static final String MENU_LINK_PPU_MANAGEMENT  =  "menu.link.PPU";
    /**
     * The CIP PPU link is menu.link.cip.PPU, not menu.link.PPU with a suffix, so the two do not
     * share the text after menu.link.
     */
    public static final String MENU_LINK_CIP_PPU_MANAGEMENT    = "menu.link.cip.PPU";
    public static final String PPU_WRITE_ENABLED_RESOURCE  =  "ppu.write.resource";
    public static final String PPU_ACCOUNTS_LIST  =  "ppu.accounts.show";    
    public static final String PPU_GEO_INFO  =  "ppu.geo.info";
    public static final String PPU_OPERATOR_LIST  =  "ppu.operators.show";
    /**
     * The two PPU hide keys use different prefixes, ppubatch. and ppu., and both end in .hide.
     */
    public static final String HIDE_PPUBATCH_UPLOAD_BUTTON_UPLOADFILES = "ppubatch.upload.button.UploadFiles.hide";    
    public static final String HIDE_PPU_SETDEFAULT_BUTTON = "ppu.set.default.button.hide";

    // Admin migration tools
    public static final String LTE_ROAMRES_MIGRATE = "lte.roamres.migrate";
    /**
     * The migration tool keys use lowercase dotted text without a shared prefix.
     */
    public static final String IPV6_APN_MIGRATE = "ipv6.apn.migrate";
    public static final String HLR_MIGRATION_TOOL = "hlr.migration.tool";
    public static final String HLR_EXPANSION_TOOL = "hlr.expansion.tool";
    
    //Vendor services
    public static final String VENDORS_SERVICES_EDIT = "orders.tab.vendorservices.edit"; 
    /**
     * The vendor services keys share orders.tab.vendorservices. and end in edit or view.
     */
    public static final String VENDORS_SERVICES_VIEW = "orders.tab.vendorservices.view"; 
    
    //CommProfile Related Resources
    public static final String COMM_PROFILE_INTERNATIONAL_SMS_READ = "comm_profile_international_sms_read";
    /**
     * These values use underscores instead of dots, so a split on dots yields one segment for each
     * of them.
     */
    public static final String COMM_PROFILE_INTERNATIONAL_SMS_EDIT = "comm_profile_international_sms_edit";
    public static final String COMM_PROFILE_CHARGING_CHARACTERISTIC_READ = "comm_profile_charging_characteristic_read";
    public static final String COMM_PROFILE_CHARGING_CHARACTERISTIC_EDIT = "comm_profile_charging_characteristic_edit";
 
    //External account prefix
    public static final String EXT_ACCT_PREFIX_VIEW             =		"acct.extAcctPrefix.view";
    /**
     * EXT_ACCT_PREFIX_EDIT holds acct.extAcctPrefix.create, not .edit; use the field name to find
     * it.
     */
    public static final String EXT_ACCT_PREFIX_EDIT             =		"acct.extAcctPrefix.create";
    
    //CIP Resources Dashboard
    public static final String CIP_RESOURCES_DASHBOARD_MODS = "cip.resources.dashboard.mods"; 
    
    //Support Notification Management.
    public static final String SUPPORT_NOTIFICATION_READ = "support.notification.read";
    /**
     * The notification keys differ only in read or write.
     */
    public static final String SUPPORT_NOTIFICATION_WRITE	= "support.notification.write";

    //CIP Coverage Viewer
    public static final String MENU_LINK_SUPPORT_CIP_COVERAGE_VIEWER = "link.menu.cip.coverage.viewer";

    //Realytics
    public static final String REALYTICS_FILED_ACCT_VIEW             =		"realytics.field.acctview";
    public static final String REALYTICS_FILED_JPO_VIEW             =		"realytics.field.jpoview";	
    public static final String REALYTICS_TRAFFIC_SEGMENTATION_API             =		"realytics.datausage.api";
    public static final String REALYTICS_SUMMARY_DASHBOARD_API					=		"realytics.summarydashboard.api";
    /**
     * The subscription status keys put the verb after sims.field., as in
     * sims.field.edit.subscriptionstatus, the reverse of the sims.edit. layout used by most SIM
     * edit keys.
     */
    public static final String SIM_SUBSCRIPTION_STATUS_EDIT                    =       "sims.field.edit.subscriptionstatus";
    public static final String SIM_SUBSCRIPTION_STATUS_READ                     =       "sims.field.read.subscriptionstatus";
    public static final String SIM_SUBSCRIPTION_STATUS_BULKEDIT                     =       "sims.field.bulkedit.subscriptionstatus";
    /**
     * The JPO buttons key is the suspension history subtab key plus .jpobuttons, so the subtab key
     * is a prefix of it.
     */
    public static final String SIM_SUSPENSION_HISTORY_SUBTAB                     =       "sims.subtab.suspensionhistory";
    public static final String SIM_SUSPENSION_JPO_BUTTONS                     =       "sims.subtab.suspensionhistory.jpobuttons";
    public static final String SIM_SUSPENSION_CONTROL_FIELDS_READ                     =       "sims.suspension.controlfields.read";  
    public static final String SIM_SUBSCRIPTION_STATUS_BATCHFILE_EDIT                =       "sims.field.batchfile.edit.subscriptionstatus";
    /**
     * The reserved IP keys share reservedSimIpAddr.field. and end in IPAddress, ApnId or
     * CommplanId.
     */
    public static final String RESERVED_SIM_IP_ADDRESS_FIELD_SET	= "reservedSimIpAddr.field.IPAddress";
    public static final String RESERVED_SIM_IP_ADDRESS_APN_ID_FIELD_SET	= "reservedSimIpAddr.field.ApnId";
    public static final String RESERVED_SIM_IP_ADDRESS_COMMPLAN_ID_FIELD_SET	= "reservedSimIpAddr.field.CommplanId";

    public static final String PREMIUM_SERVICE_MANAGE_SERVICE_OFFERINGS	       = "premiumservice.manage.serviceofferings";
        /**
         * This line is indented further than its neighbours, which has no effect; the offering
         * keys share premiumservice. and end in serviceofferings.
         */
        public static final String PREMIUM_SERVICE_CANCEL_SERVICE_OFFERINGS	       = "premiumservice.cancel.serviceofferings";
    public static final String PREMIUM_SERVICE_PUBLISH_SERVICE_OFFERINGS	       = "premiumservice.publish.serviceofferings";
    public static final String PREMIUM_SERVICE_CREATE_SERVICE_OFFERINGS	       = "premiumservice.create.serviceofferings";
    /**
     * marketplace.create.sp.custom.package starts with marketplace., unlike the premiumservice.
     * keys around it.
     */
    public static final String MARKETPLACE_CREATE_SP_CUSTOM_PACKAGE	       = "marketplace.create.sp.custom.package";
    /**
     * premiumservice.manage.accountservice is also the value of
     * PREMIUM_SERVICE_MANAGE_ACCT_SERVICE near the top of the class; both fields name one interned
     * string.
     */
    public static final String PREMIUM_SERVICE_MANAGE_ACCOUNT_SERVICE	       = "premiumservice.manage.accountservice";
    public static final String PREMIUM_SERVICE_VIEW_ACCOUNT_SERVICE            = "premiumservice.view.accountservice";
	public static final String PREMIUM_SERVICE_ORDER_ACCOUNT_SERVICE            = "premiumservice.order.accountservice";
    public static final String PREMIUM_SERVICE_VIEW_SUPER_USERS                = "premiumservice.view.superusers";
    public static final String PREMIUM_SERVICE_CANCEL_ACCOUNT_SERVICE            = "premiumservice.cancel.accountservice";
    /**
     * Fields named PREMIUM_SERVICES still hold values starting with premiumservice. in the
     * singular.
     */
    public static final String PREMIUM_SERVICES_PENDING_APPROVALS_VIEW	= "premiumservice.view.pendingapprovals";
    public static final String PREMIUM_SERVICES_COLLATERAL_MANAGE       = "premiumservice.manage.collaterallibrary";
    public static final String PREMIUM_SERVICES_ORDER_APPROVAL_DECISION = "premiumservice.manage.order.approval.decision";
    public static final String PREMIUM_SERVICES_COLLATERAL_VIEW         = "premiumservice.view.collaterallibrary";
    public static final String PREMIUM_SERVICES_TNCLIBRARY_MANAGE	= "premiumservice.manage.tnclibrary";
    public static final String PREMIUM_SERVICES_TNCLIBRARY_VIEW       = "premiumservice.view.tnclibrary";
    public static final String PREMIUM_SERVICES_PENDING_APPROVALS_MANAGE = "premiumservice.manage.pendingapprovals";  
    /**
     * premiumservice.order.cancel and premiumservice.order.accountservice share
     * premiumservice.order. and diverge in the last segment.
     */
    public static final String PREMIUM_SERVICE_ORDER_CANCEL = "premiumservice.order.cancel";

    //token REST APi
    public static final String API_ENDPOINT_GET_AUTH_TOKEN = "api.endpoint.GetAuthToken";
    /**
     * Security - Cisco Umbrella
     */
    public static final String SECURITY_CISCO_UMBRELLA_TAB = "security.cisco.umbrella.tab";
    public static final String SECURITY_CISCO_UMBRELLA_TAB_SERVICEPROVIDER="security.cisco.umbrella.tab.service.provider";
    
    /**
     *  TPSS Custom Labels
     */
    public static final String ADMIN_TPSS_CUSTOM_LABEL = "admin.tpss.custom.label";
    /**
     * DEVICES_AUTOMATION_HISTORY_SUBTAB holds sims.subtab.brdiagnosis, so it sits with the
     * sims.subtab. keys.
     */
    public static final String DEVICES_AUTOMATION_HISTORY_SUBTAB = "sims.subtab.brdiagnosis";
    /**
     * The API points keys share reports.api.points. and end in report.tab or acct.details.
     */
    public static final String API_POINTS_REPORTS_TAB="reports.api.points.report.tab";
    public static final String API_POINTS_REPORTS_ACCT_DETAILS = "reports.api.points.acct.details";
    /**
     *  SMS Delivery Stats configuration  
     */
    public static final String REPORT_OPERATOR_SMSDELIVERY__STATS_CONFIG_EDIT              =	    "edit.operator.sms.delivery.stats.config";
    /**
     * These keys follow the CUG layout, verb first, with sms.delivery.stats;
     * edit.acct.sms.delivery.stats is a prefix of the account config edit key.
     */
    public static final String REPORT_OPERATOR_SMSDELIVERY_STATS_CONFIG_VIEW             =	    "view.operator.sms.delivery.stats.config";
    public static final String REPORT_ACCT_SMSDELIVERY_STATS_CONFIG_EDIT             =	    "edit.acct.sms.delivery.stats.config";
    public static final String REPORT_ACCT_SMSDELIVERY_STATS_CONFIG_VIEW             =	    "view.acct.sms.delivery.stats.config";
    public static final String REPORT_ACCT_SMSDELIVERY_STATS_EDIT             =	    "edit.acct.sms.delivery.stats";
    
    /*
     * Boltons
     */
    public static final String SIM_MANAGE_BOLT_ON                = "sims.button.ManageBoltOn";
    
    // ip filter
    public static final String IPFILTERING_CONFIG_VIEW = "ipFiltering.config.view";
    /**
     * ipFiltering.config.edit is a prefix of ipFiltering.config.edit.alertEmail.only, so only
     * equals separates the full edit key from the alert email one.
     */
    public static final String IPFILTERING_CONFIG_EDIT = "ipFiltering.config.edit";
    public static final String IPFILTERING_CONFIG_EDIT_ALERTEMAIL_ONLY = "ipFiltering.config.edit.alertEmail.only";
    public static final String IPFILTERING_RULES_VIEW = "ipFiltering.rules.view";
    public static final String IPFILTERING_RULES_UPLOAD = "ipFiltering.rules.upload";
    //CCEP
    public static final String CCEP_DEVICES_LIST = "ccep.devices.list";
    /**
     * The CCEP list keys share ccep. and end in list.
     */
    public static final String CCEP_ACCOUNT_LIST = "ccep.account.list";
    public static final String CCEP_OPERATORS_LIST= "ccep.operators.list";
    //Billing
    public static final String CCEP_BILLING = "ccep.billing";
    /**
     * ccep.billing is a prefix of both billing list keys below it.
     */
    public static final String CCEP_BILLING_INVOICES_LIST ="ccep.billing.invoices.list";
    public static final String CCEP_BILLING_RATEPLANS_LIST ="ccep.billing.ratePlans.list";
    //MoveToPreActivation settings
    public static final String SIM_MOVE_PRE_ACTIVATION_STATE = "override.acct.block.sim.move.to.preactivation" ;
    //NetworkStatus change
    public static final String BUSINESS_RULES_NETWORK_STATUS_CHANGE = "businessRules.rules.networkStatusChange";
    //Customer hide
    public static final String CUSTOMER_HIDE = "customer.field.hide";
    
  //Account data erasure
    public static final String API_ACCT_DATA_ERASURE = "api.acct.dataerasure";
    
    //ACH_Payments
    
    public static final String ACH_PAYMENTS_MANAGE 			= 		"ach.payments.manage";
    /**
     * The payment keys share ach.payments. and end in manage or view.
     */
    public static final String ACH_PAYMENTS_VIEW 			= 		"ach.payments.view";
    public static final String ACCT_CUSTOMCHARGE_ACCTONLY_RESOURCE="acct.customcharges.acclevel.only.resource";
    /**
     * The three transfer keys share sim.replacement.msisdn.transfer. and end in superadmin,
     * operator or acct.
     */
    public static final String SIM_REPLACEMENT_MSISDN_TRANSFER_SUPERADMIN_ACCESS = "sim.replacement.msisdn.transfer.superadmin";
    public static final String SIM_REPLACEMENT_MSISDN_TRANSFER_SPADMIN_ACCESS= "sim.replacement.msisdn.transfer.operator";
    public static final String SIM_REPLACEMENT_MSISDN_TRANSFER_ACCOUNTADMIN_ACCESS= "sim.replacement.msisdn.transfer.acct";
    
    /**
     * The sweep tool edit key is the settings key plus .edit.
     */
    public static final String APN_SWEEP_TOOL_SETTINGS = "apn.sweep.tool.settings";
    public static final String APN_SWEEP_TOOL_SETTINGS_EDIT = "apn.sweep.tool.settings.edit";
    
    /**
     * sim.replacement.fields.acct.admin.access also starts with sim.replacement.
     */
    public static final String SIM_REPLACEMENT_FIELDS_ACCT_ADMIN_ACCESS = "sim.replacement.fields.acct.admin.access";
    
    /**
     * The OTA keys use four unrelated prefixes, acct.tab., device., acct.upload. and upload.
     */
    public static final String ACCT_TAB_OTA_FILE	= "acct.tab.ota.file";
    public static final String DEVICE_OTA_FILE_UPLOAD	= "device.ota.file.upload";
    public static final String ACCT_UPLOAD_OTA	= "acct.upload.ota";
    public static final String UPLOAD_OTA_FILE = "upload.ota.file";
    
    /**
     * acct.field.OTAsBlocked writes OTAs with capital OTA.
     */
    public static final String ACCT_FIELD_OTAS_BLOCKED = "acct.field.OTAsBlocked";
    
    /**
     * The automation hide keys mostly share automation.rule.hide.; the send email key uses
     * automation.rule.action. and ends in .hide.
     */
    public static final String AUTOMATION_RULE_HIDE_SEND_EMAIL_ENDCON	= "automation.rule.action.send.email.endconsumer.hide";
    public static final String AUTOMATION_RULE_HIDE_RATE_PLAN_TYPE_FILTER	= "automation.rule.hide.rateplan.type.filter";
    public static final String AUTOMATION_RULE_HIDE_TRIGGERED_RATE_PLAN	= "automation.rule.hide.trigger.rateplan.filter";
    public static final String AUTOMATION_RULES_HIDE_CUSTOMER_FILTER = "automation.rule.hide.customer.filter";
    /**
     * sim.details.view.superusers sits among the automation keys but uses a sim. prefix.
     */
    public static final String SIM_DETAILS_VIEW_SUPER_USERS = "sim.details.view.superusers";  
    public static final String AUTOMATION_RULES_HIDE_SECURE_SIM_COPY_RULE_FILTER = "automation.rule.hide.sim.copy.rule.filter";
    public static final String AUTOMATION_RULE_HIDE_COMM_PLAN_FILTER	= "automation.rule.hide.commplan.type.filter";
	
    /**
     * ccep.sims.field.MsiNotes is the text of SIM_FIELD_MSINOTES with ccep. in front, so an
     * endsWith test on sims.field.MsiNotes accepts both.
     */
    public static final String CCEP_SIM_FIELD_MSINOTES                        =    "ccep.sims.field.MsiNotes"; 
 
    //SSO SAML Resources
    public static final String SAMLSSO_SETUP_VIEW = "samlsso.setup.view";
    /**
     * The SAML setup keys differ only in view or edit.
     */
    public static final String SAMLSSO_SETUP_EDIT = "samlsso.setup.edit";
    
    //NGRoamRes
    public static final String ROAMRES_BUTTON_ROAMRES_DELETE = "roamres.button.delete";
    /**
     * menu.link.NGRoamRes and the poll key ngRoamRes.button.pollUdr differ in case and prefix.
     */
    public static final String MENU_LINK_NG_ROAMRES = "menu.link.NGRoamRes";
    public static final String NG_ROAMRES_BUTTON_POLLUDR = "ngRoamRes.button.pollUdr";
    
    /**
     * custom.acctSimFields.EditOnly is not equal to custom.acctSimFields.edit because of the
     * capital E and the Only ending.
     */
    public static final String CUSTOM_ACCTSIMFIELDS_EDIT_ONLY = "custom.acctSimFields.EditOnly";
    /**
     * The value ends in .disabled, after write.access.
     */
    public static final String RADIUS_PROXY_SETTINGS_WRITE_ACCESS_DISABLED="radius.proxy.settings.write.access.disabled";

    // SPID Configurations Related Resources 
    public static final String MENU_LINK_SPID_CONFIGS = "menu.link.spid.configurations";
    /**
     * The migration key is cross.pod.sim.migration.ui; the transfer key cross.pod.sim.transfer.ui
     * shares cross.pod.sim. with it.
     */
    public static final String SPID_CONFIGURATIONS_SERVICEPROVIDER_DROPDOWN = "spid.configurations.serviceprovider.dropdown";
    public static final String CROSS_POD_SIM_MIGRATION = "cross.pod.sim.migration.ui";
    
    //Capture PUSH API Notifications
    public static final String ACCT_SETUP_CAPTUREPUSHAPI_ACCESS = "acct.setup.CapturePushApi.Access";
    //Ziine
    public static final String ZIINE_ENTERPRISENETWORK_VIEW_ACCESS = "ziine.acctype.enterprisenetwork"; 
    
    /**
     * menu.link.adminui is lowercase.
     */
    public static final String MENU_LINK_ADMINUI = "menu.link.adminui";
    
    //Ziine
    public static final String ZIINE_ENTERPRISEADMIN_RESTRICT_ACCESS = "ziine.enterpriseadmin.restrict.access";
    
    /**
     * Help link access for CCPN
     */
    public static final String HELP_LINK_ACCESS_FOR_CCPN = "help.link.access.for.ccpn";
    
    /**
     * Cost Optimization related resources
     */
    public static final String COST_OPTIMIZE_MAIN_LINK = "cost.optimize.main.links";
    /**
     * The main link value ends in links, plural, while the tab keys share cost.optimize.tab.
     */
    public static final String COST_OPTIMIZE_OPTIMIZATION = "cost.optimize.tab.optimization";
    public static final String COST_OPTIMIZE_AUDITTRAIL = "cost.optimize.tab.audittrail";
    public static final String COST_OPTIMIZE_ELIGIBILITY = "cost.optimize.eligibility";
    public static final String COST_OPTIMIZE_AUTORATE = "cost.optimize.button.autorate";
    
    /**
     * QoS
     */
    public static final String MENU_LINK_QOS 	= 	"menu.link.qos";
    
    /**
     * Added for Proactive IoT functionalities
     */
    public static final String MENU_LINK_PROACTIVE_COMPLETEDSESSIONS  =   "menu.link.connectivity.analytics.completedsessions";
    /**
     * These menu keys split across menu.link.connectivity.analytics.,
     * menu.link.consumption.analytics. and menu.link.proactive.iot., so no single prefix beyond
     * menu.link. covers them.
     */
    public static final String MENU_LINK_PROACTIVE_ONGOINGSESSIONS  =   "menu.link.connectivity.analytics.ongoingsessions";
    public static final String MENU_LINK_PROACTIVE_DATAUSAGE          =   "menu.link.consumption.analytics.datausage";
    public static final String MENU_LINK_PROACTIVE_SMSUSAGE  =   "menu.link.consumption.analytics.smsusage";
    public static final String MENU_LINK_PROACTIVE_VOICEUSAGE  =   "menu.link.consumption.analytics.voiceusage";
    public static final String MENU_LINK_PROACTIVE_EXPORTHISTORY  =   "menu.link.proactive.iot.exporthistory";
    public static final String MENU_LINK_PROACTIVE_ANOMALIES  =   "menu.link.proactive.iot.anomalies";
    
    /**
     * Added for 5G related functionalities
     */
    public static final String MENU_LINK_DNN	 = "menu.link.dnn";
    /**
     * The DNN and S-NSSAI edit buttons share button.edit and differ in the first segment.
     */
    public static final String DNN_BUTTON_DNN_EDIT	 = "dnn.button.edit";
    public static final String SNSSAI_BUTTON_SNSSAI_EDIT	 = "snssai.button.edit";
    public static final String MENU_LINK_SNSSAIS	 = "menu.link.snssais";
    
    /**
     * automation.rule.miscellaneous.event.access shares automation.rule. with the automation hide
     * keys above.
     */
    public static final String AUTOMATION_RULE_MISCELLANEOUS_EVENT_ACCESS =   "automation.rule.miscellaneous.event.access";
    
    public static final String DNN_BUTTON_POLLDNN	 = "dnn.button.pollDnn";
    
    /**
     * The DNN QoS link is menu.link.dnnqos, one segment, and is not menu.link.dnn with a suffix.
     */
    public static final String MENU_LINK_DNN_QOS = "menu.link.dnnqos";
    public static final String DNNQOS_BUTTON_EDIT	 = "dnnqos.button.edit";
    
    /**
     * sim.acct.transfer.files.recovery is lowercase and starts with sim. in the singular.
     */
    public static final String SIM_ACCT_TRANSFER_FILES_RECOVERY="sim.acct.transfer.files.recovery";
    
    /**
     * Multi-access analytics
     */
    public static final String MENU_LINK_ANALYTICS_MULTI_ACCESS_ANALYTICS = "menu.link.analytics.multiaccessanalytics";
    
    //gplInvoice status
    public static final String MENU_LINK_GPLINVOICES = "menu.link.GplInvoices";
    /**
     * The publish and modify keys are API endpoint keys under api.endpoint., separate from the
     * status column key.
     */
    public static final String GPLINVOICE_STATUS_COLUMN	 = "gplinvoice.status.column";
    public static final String GPLINVOICE_API_PUBLISH	 = "api.endpoint.PublishGplInvoices";
    public static final String API_ENDPOINT_MODIFY_GPLINVOICES	 = "api.endpoint.ModifyGplInvoices";

    /**
     * menu.link.GplContracts is a prefix of menu.link.GplContractsOperator with no dot between, so
     * even a startsWith test that expects a dot boundary would not stop it matching.
     */
    public static final String MENU_LINK_GPLCONTRACTS = "menu.link.GplContracts";
    public static final String GET_GPLCONTRACTS = "api.endpoint.GetGplContracts";
    public static final String PUBLISH_GPLCONTRACTS = "api.endpoint.PublishGplContracts";
    public static final String MODIFY_GPLCONTRACTS	 = "api.endpoint.ModifyGplContracts";
    public static final String MENU_LINK_GPLCONTRACTS_OPERATOR = "menu.link.GplContractsOperator";
    
    /**
     * menu.link.dataservice.dynamic.report is lowercase after menu.link.
     */
    public static final String MENU_LINK_DATASERVICE_DYNAMIC_REPORT = "menu.link.dataservice.dynamic.report"; 
    
    //Global ImeiTechType 
    public static final String MENU_LINK_UPDATEIMEITECHTYPE = "menu.link.UpdateImeiTechTypes";    
    /**
     * create.UpdateImeiTechTypes starts with a verb segment.
     */
    public static final String CREATE_UPDATEIMEITECHTYPE = "create.UpdateImeiTechTypes";
    
    /**
     * Operator and account settings for network management
     */
    public static final String MENU_LINK_NETWORK_MANAGEMENT = "menu.link.networkmanagement"; 
    /**
     * accts.appSettings.networkManagement uses the camel-case appSettings spelling.
     */
    public static final String ACCTS_APPSETTINGS_NETWORKMANAGEMENT	= "accts.appSettings.networkManagement";
    
    /**
     * Network management dashboard
     */
    public static final String MENU_LINK_NETWORK_MANAGEMENT_DASHBOARD = "menu.link.networkmanagement.dashboard";
    
    /**
     * SBP operator onboarding
     */
    public static final String MENU_LINK_SBPOPERATORONBOARDING  = "menu.link.SBPOperatorOnboarding"; 
    
    /**
    *  Network admin
    **/
    
    public static final String MENU_LINK_NETWORKADMIN = "menu.link.networkAdmin";
    /**
     * Network admin links share menu.link.networkAdmin., which is the text of
     * MENU_LINK_NETWORKADMIN plus a dot, so every sub-link starts with that key.
     */
    public static final String MENU_LINK_INTERNETFACINGAPN = "menu.link.networkAdmin.internetFacingApn";
    public static final String MENU_LINK_VPNFACINGAPN = "menu.link.networkAdmin.vpnFacingApn";
    public static final String MENU_LINK_VPNNETWORKSETUP = "menu.link.networkAdmin.vpnNetworkSetup";    
    public static final String MENU_LINK_SMPPBIND_NETWORK_SETUP = "menu.link.networkAdmin.smppBindNetworkSetup";
    public static final String MENU_LINK_RADIUSPROXY = "menu.link.networkAdmin.radiusProxy";
    public static final String MENU_LINK_SPLIT_TUNNEL = "menu.link.networkAdmin.splitTunnel";
    public static final String MENU_LINK_APNQOSMGMT = "menu.link.networkAdmin.apnQosMgmt";
    public static final String MENU_LINK_CONFIGURATIONS= "menu.link.networkAdmin.configurations";
    public static final String MENU_LINK_LTEAPNQOSMGMT = "menu.link.networkAdmin.lteApnQosMgmt";
    public static final String MENU_LINK_VRF = "menu.link.networkAdmin.vrf";
    public static final String MENU_LINK_IP_RANGE_EXPANSION = "menu.link.networkAdmin.ipRangeExpansion";

    /**
    *  Account upgrade
    **/
    public static final String MENU_LINK_ACCTUPGRADE_READ = "menu.link.acct.upgrade.read";
    /**
     * The upgrade action keys share acct.upgrade. and end in approve, reject, cancel or create.
     */
    public static final String ACCTUPGRADE_APPROVE = "acct.upgrade.approve";
    public static final String ACCTUPGRADE_REJECT = "acct.upgrade.reject";
    public static final String ACCTUPGRADE_CANCEL = "acct.upgrade.cancel";
    public static final String ACCTUPGRADE_CREATE = "acct.upgrade.create";
    
    //Account Type field
    public static final String ACCTTYPE_FIELD_SHOW = "acctType.field.show";
    
    //Pricing Type field 
    public static final String PRICINGTYPE_FIELD_SHOW = "pricingType.field.show";
    
    //Account Prefix field 
    public static final String ACCTPREFIX_FIELD_SHOW = "acctPrefix.field.show";
    
    //Resource for operator status field to be editable
    public static final String OPERATOR_STATUS_EDIT = "operator.status.edit";
    
    //REST API for device types.
    public static final String API_ENDPOINT_GET_DEVICE_TYPES	 = "api.endpoint.GetDeviceTypes";
    /**
     * The device type endpoints share api.endpoint. and end in GetDeviceTypes or
     * UpdateDeviceTypes.
     */
    public static final String API_ENDPOINT_UPDATE_DEVICE_TYPES	 = "api.endpoint.UpdateDeviceTypes";

    //PPU External Addr ID field
    public static final String PPU_EXTERNALADDRID_SHOW  =  "ppu.externaladdrid.show";
    
    //Operator Lite settings
    public static final String OPERATOR_LITE_ENABLED_EDIT = "operator.lite.enabled.edit";
    /**
     * The lite keys share operator.lite.enabled. and end in edit or view.
     */
    public static final String OPERATOR_LITE_ENABLED_VIEW = "operator.lite.enabled.view";
    
}
