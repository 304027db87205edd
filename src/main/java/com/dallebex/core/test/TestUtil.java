package com.dallebex.core.test;

import com.dallebex.core.acct.AcctType;
import com.dallebex.core.consts.IGlobalConstants;
import com.dallebex.core.security.SecurityConstants;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.utils.JsDate;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.aop.framework.Advised;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class TestUtil {

	private static Logger log = Logger.getLogger(TestUtil.class);

	/**
	 * Sets the authenticated test user
	 */
	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long operatorId, Long acctId, Long masterAcctId, AcctType acctType,
			List<Long> accessibleOperatorIds, List<Long> accessibleAcctIds, List<Long> accessibleCustomerIds) {
		return setAuthenticatedUser(login, userId, operatorId, acctId, masterAcctId, acctType, accessibleOperatorIds, accessibleAcctIds, accessibleCustomerIds, false);
	}

	public static AuthenticatedUser setAuthenticatedUser(String login,Long userId,Long operatorId,Long acctId,Long masterAcctId,AcctType acctType,List<Long> accessibleOperatorIds,List<Long> accessibleAcctIds,List<Long> accessibleCustomerIds,boolean superAccess) {

		List<GrantedAuthority> authList = new ArrayList<>();
		// This overload always grants JASPERADMIN first. The SUPER authorities are appended only
		// when superAccess is set, and the same flag goes to the constructor.
		authList.add(new SimpleGrantedAuthority("JASPERADMIN"));
		if(superAccess){
			authList.addAll(Arrays.asList(SecurityConstants.SUPER));
		}
		AuthenticatedUser aUser = new AuthenticatedUser(login, "password", true, true, true, true, authList, userId, operatorId, acctId, null, masterAcctId, acctType, false,
				superAccess, accessibleOperatorIds, accessibleAcctIds, accessibleCustomerIds, AuthenticatedUser.ALL_CONSUMER_ACCESS, "salt", "firstname", "lastname", "JASPERADMIN", Long.valueOf(100L), "password",
				"en_US", JsDate.SYS_TIME_ZONE, null, null);

		aUser.setRemoteAddr("127.0.0.1");
		aUser.setSessionId("TestSession");

		SessionUtil.setTestUser(aUser);
		return aUser;
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long operatorId, Long acctId, Long masterAcctId, AcctType acctType,
			List<Long> accessibleOperatorIds, List<Long> accessibleAcctIds, List<Long> accessibleCustomerIds, List<String> resourceNames) {
		// Each resource name becomes one authority, in list order. JASPERADMIN is not added, super
		// access is off, and unlike the other builders no session id is set. A null list throws
		// here.
		Iterator it = resourceNames.iterator();
		GrantedAuthority[] gAuth = new GrantedAuthority[resourceNames.size()];
		int i = 0;
		while (it.hasNext()) {
			String role = (String) it.next();
			gAuth[i] = new GrantedAuthorityImpl(role);
			i++;
		}
		AuthenticatedUser aUser = new AuthenticatedUser(login, "password", true, true, true, true, Arrays.asList(gAuth), userId, operatorId, acctId, null, masterAcctId, acctType, false, false,
				accessibleOperatorIds, accessibleAcctIds, accessibleCustomerIds, AuthenticatedUser.ALL_CONSUMER_ACCESS, "salt", "firstname", "lastname", "USER", Long.valueOf(100L), "password", "en_US", 
				JsDate.SYS_TIME_ZONE, null, null);

		aUser.setRemoteAddr("127.0.0.1");

		SessionUtil.setTestUser(aUser);
		return aUser;
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long acctId, Long masterAcctId, AcctType acctType, List<Long> accessibleAcctIds,
			List<Long> accessibleCustomerIds) {
		// Fixes the operator to JASPER_OPERATORID and makes it the only accessible operator.
		return setAuthenticatedUser(login, userId, IGlobalConstants.JASPER_OPERATORID, acctId, masterAcctId, acctType, Arrays.asList(IGlobalConstants.JASPER_OPERATORID), accessibleAcctIds,
				accessibleCustomerIds);
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long acctId, Long masterAcctId, AcctType acctType, List<Long> accessibleAcctIds,
			List<Long> accessibleCustomerIds, List<String> resourceNames) {
		return setAuthenticatedUser(login, userId, IGlobalConstants.JASPER_OPERATORID, acctId, masterAcctId, acctType, Arrays.asList(IGlobalConstants.JASPER_OPERATORID), accessibleAcctIds,
				accessibleCustomerIds, resourceNames);
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long acctId, List<Long> accessibleAcctIds, List<Long> accessibleCustomerIds) {
		// Defaults to no master account and the OPERATOR account type.
		return setAuthenticatedUser(login, userId, acctId, null, AcctType.OPERATOR, accessibleAcctIds, accessibleCustomerIds);
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long acctId, List<Long> accessibleAcctIds, List<Long> accessibleCustomerIds, List<String> resourceNames) {
		return setAuthenticatedUser(login, userId, acctId, null, AcctType.OPERATOR, accessibleAcctIds, accessibleCustomerIds, resourceNames);
	}

	public static AuthenticatedUser setAuthenticatedUser(String login, Long userId, Long acctId, List<Long> accessibleAcctIds, List<Long> accessibleCustomerIds, List<String> resourceNames,
			AcctType acctType) {
		return setAuthenticatedUser(login, userId, acctId, null, acctType, accessibleAcctIds, accessibleCustomerIds, resourceNames);
	}

	public static AuthenticatedUser setNonJasperUser() {
		return setAuthenticatedUser("testuser", -100L, -200L, null, AcctType.STANDARD, Arrays.asList(-100L, -200L), Arrays.asList(-999L, -1000L));
	}

	public static AuthenticatedUser setJasperSPUser() {
		return setAuthenticatedUser("testJasperUser", -150L, -250L, null, AcctType.OPERATOR, Arrays.asList(-1L), Arrays.asList(-1L));
	}
	
	public static AuthenticatedUser setSuperUser() {
		return setAuthenticatedUser("testSuperUser", -150L, IGlobalConstants.JASPER_OPERATORID, -250L, null, AcctType.OPERATOR, Arrays.asList(-1L), Arrays.asList(-1L), Arrays.asList(-1L),true);
	}

	public static AuthenticatedUser setCCEPSpUser() {
		List<GrantedAuthority> grantedAuthorities = Arrays.<GrantedAuthority>asList(
				new GrantedAuthorityImpl("automation.rule.action.send.email.endconsumer.hide"),
				new GrantedAuthorityImpl("businessRules.rules.sessionStartStop"),
				new GrantedAuthorityImpl("automation.rule.hide.trigger.rateplan.filter"),
				new GrantedAuthorityImpl("automation.rule.hide.rateplan.type.filter"),
				new GrantedAuthorityImpl("automation.rule.hide.customer.filter"),
				new GrantedAuthorityImpl("automation.rule.hide.sim.copy.rule.filter"),
				new GrantedAuthorityImpl("sims.field.CustomerRatePlan")
		);
		
		// Built directly rather than through the overloads, so the CCEP authorities are its only
		// ones. No accessible customer ids are given.
		AuthenticatedUser aUser = new AuthenticatedUser("cceptestspuser", "password", true, true, true, true, grantedAuthorities, -150L, -1000L, -250L, null, null, AcctType.OPERATOR, false, false,
				Arrays.asList(-1000L), Arrays.asList(-1L), null, AuthenticatedUser.ALL_CONSUMER_ACCESS, "salt", "firstname", "lastname", "CCEPSERVICEPROVIDERADMIN", Long.valueOf(100L), "password", "en_US", 
				JsDate.SYS_TIME_ZONE, null, null);
		aUser.setRemoteAddr("127.0.0.1");
		aUser.setSessionId("TestSession");
		
		SessionUtil.setTestUser(aUser);
		return aUser;
	}


	/**
	 * Recursively delete a directory hierarchy
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// list() returns null on an I/O error. The directory is then treated as empty and its
			// own delete decides the result.
			if (children != null) {
				for (String child : children) {
					// Children go first because File.delete fails on a non-empty directory. The
					// first failure stops the walk and leaves the rest of the tree in place.
					boolean success = deleteDir(new File(dir, child));
					if (!success) {
						log.error("Could not delete directory: " + new File(dir, child));
						return false;
					}
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

	public static boolean setReadOnlyDir(File dir, boolean recursive) {
		if (recursive) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				if (children != null) {
					for (String child : children) {
						// Stops at the first entry that cannot be made read-only. Entries handled
						// before it stay read-only.
						boolean success = setReadOnlyDir(new File(dir, child), recursive);
						if (!success) {
							return false;
						}
					}
				}
			}
		}
		return dir.setReadOnly();
	}

	/**
	 * Creates a temporary file (including a file extension), deletes it on exit, and writes the contents to the file
	 * 
	 * @throws IOException
	 */
	public static File createTempFile(String prefix, String suffix, String contents) throws IOException {
		File file = File.createTempFile(prefix, suffix);
		// Registered before the write, so the file is still removed at JVM exit if writing fails.
		file.deleteOnExit();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(contents);
		}
		return file;
	}

	/**
	 * Get the Jasper base path of the source code (just used for testing)
	 * 
	 * @return the jasper base path that this code resides in
	 */
	public static String getJasperBasePath() {
		String buildPath = System.getProperty("jasper.basePath");
		if (buildPath == null) {
			String path = System.getProperty("user.dir");
			// Without the system property, the base is two levels above the working directory with
			// a trailing separator, e.g. "/a/b/c" gives "/a/b/c/../../".
			buildPath = path + File.separator + ".." + File.separator + ".." + File.separator;
		}
		log.debug("Jasper Base Path: " + buildPath);
		return buildPath;
	}

	/**
	 * Get the Jasper base path of the libraries (just used for testing)
	 * 
	 * @return the jasper base path that this code resides in
	 */
	public static String getJasperLibPath() {
		String path = Logger.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		// When the logging jar is found under this name, the base is taken four levels above the
		// folder holding it. Otherwise the path is cut just before its last "lib", so
		// "/x/lib/a.jar" gives "/x/". A path without "lib" makes substring throw.
		boolean isGradle = path.contains("log4j-core-1.3-alpha8");
		String basePath;
		if (isGradle)
			basePath = path.substring(0, path.lastIndexOf("log4j-core")) + ".." + File.separator + ".." + File.separator + ".." + File.separator + ".." + File.separator;
		else
			basePath = path.substring(0, path.lastIndexOf("lib"));
		log.info("Found Jasper class at path: " + path + ", setting the basePath to: " + basePath);
		return basePath;
	}

	/**
	 *<pre> 
	 * 	Extract cron urls from file based on a pattern
	 *		e.g. cron.sh 
	 *			curl http://localhost:8080/eccReporting/runReports.do?appearOk=true
	 * 			curl http://localhost:8080/jasperweb/jobSetup!chargeBatchRun.action 1>chargeBatchRun.log 2>&1 
	 * 			curl 
	 * 				-d "_requestid=2235&deleteAfterRun=true&nbrAttempts=1&overrideServer=false&overridePath=false&status=Future&calPage=0&startDate=1&startDateType=dallebex.table.hours&startDateSameDay=on&startHour=01&startMin=00&startUnit=AM&reminderOn=false&_action_createRequest=Submit+Request+<IMG SRC=&quot;%3Cc%3E%2Fimages%2Farrows%2Farrow-circle.gif%3C%2Fc%3E&quot;+width=&quot;16&quot;+height=&quot;16&quot;+align=&quot;absbottom&quot;/>"
	 * 				http://localhost:8080/eccwf/createWorkRequest.action 1>refreshAutomation.log 2>&1"
	 * 
	 *	<b>NOTES</b>  
	 *		-d params should have -d in the 1st column
	 *		trailing backslash should indicate command is carried to next line
	 * 
	 * @param batchFiles List of the batch file paths, resolved against the Jasper lib path.
	 * @param urlPattern The pattern to match
	 * @return The matched list contains the -d commands and urls together. Just curls are filtered out
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getCronUrls(List<String> batchFiles, String urlPattern) throws IOException {
		// create a pattern object
		Pattern p = Pattern.compile(".*(" + urlPattern + ")\\s*.*");
		List<String> cronUrls = new ArrayList<>();
		for (String batchFile : batchFiles) {
			// Batch files are resolved against the library base path, not the source base path.
			File file = new File(getJasperLibPath(), batchFile);
			List<String> lines;
			try (FileReader reader = new FileReader(file)) {
				lines = IOUtils.readLines(reader);
			}
			for (String line : lines) {
				// match the regex to the actual line
				Matcher m = p.matcher(line);
				// Lines are tested one by one, so a command carried over with a trailing backslash
				// is not joined to the next line. Only the backslashes inside the captured text
				// are dropped.
				if (m.matches()) {
					// extract the method and url's group from the line
					String url = m.group(1);
					// strip out the '\' character in the actual URL part
					url = url.replaceAll("\\\\", "");
					cronUrls.add(url);
				}
			}
		}
		return cronUrls;
	}

	/**
	 * Convenience method to get the bean implementation
	 * 
	 * @param bean the bean, possibly an AOP proxy
	 * @return the proxy target, or the bean itself if it is not advised
	 * @throws Exception
	 */
	public static Object getBeanImpl(Object bean) throws Exception {
		// Unwraps one proxy level only. A target that is itself advised comes back still proxied.
		return (bean instanceof Advised ? ((Advised) bean).getTargetSource().getTarget() : bean);
	}

	/**
	 * Convenience method to get the runtime exception (if not already a runtime exception, then wrap the checked exception into
	 * runtime exception)
	 * 
	 * @param e
	 *            Exception to be checked for runtime
	 * @return RuntimeException
	 */
	public static RuntimeException getRuntimeException(Exception e) {
		// Runtime exceptions pass through unwrapped, so callers never get a doubly wrapped one.
		return (e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e));
	}

	/**
	 * Extract cron urls from file based on a pattern
	 * 
	 * @throws IOException
	 */
	public static List<String> getCronUrls(String batchFile, String urlPattern) throws IOException {
		return getCronUrls(Arrays.asList(batchFile), urlPattern);
	}

	/**
	 * @see repeatedVerify(int,int,Verifier)
	 */
	public static abstract class Verifier {
		private String name;

		public Verifier() {
			// Unnamed verifiers report an empty name in failure messages.
			this("");
		}

		/**
		 * 
		 * @param name
		 *            The name to display in the runtime exception, if the thing is not verified
		 */
		public Verifier(String name) {
			this.name = name;
		}

		/**
		 * Called repeatedly
		 * 
		 * @throws an
		 *             exception if not verified (or not verified yet)
		 */
		public abstract void tryVerify() throws Exception;

		public String getName() {
			return name;
		}
	}

	/**
	 * For cases where verification needs to be risk free under the following conditions: (1) When not meant to fail (2) When still within timeout period
	 * 
	 * @param sleepTime
	 *            How long to sleep in between attempts
	 * @param totalTime
	 *            The maximum total time to keep trying (in millis)
	 * @param v
	 *            The verification object on which to call tryVerify
	 * @throws a
	 *             RuntimeException if the thing is not verified before totalTime elapses
	 */
	public static void repeatedVerify(int sleepTime, int totalTime, Verifier v) throws RuntimeException {
		// The elapsed time is checked only after a failed try, so at least one try always runs,
		// even when totalTime is zero or negative. The total can overrun totalTime by up to one
		// sleep plus one tryVerify call.
		long startTime = System.currentTimeMillis();
		int tries = 0;
		boolean verified = false;
		while (!verified) {
			try {
				// Sleeps before every try, including the first. An interrupt only ends that one
				// sleep and the loop goes on.
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				log.debug("repeatedVerify - interrupted in sleep", e);
			}
			try {
				tries++;
				v.tryVerify();
				verified = true;
			} catch (Throwable t) {
				// Catching Throwable so that assertion errors are retried too. We'll still error out
				// when too much time elapsed.
				log.debug("repeatedVerify - not verified yet after " + tries + " tries: " + t);
				// With sleepTime 100 and totalTime 1000, about ten tries fail before this throws,
				// with the last failure as its cause.
				if (System.currentTimeMillis() - startTime > totalTime) {
					throw new RuntimeException("Failed: '" + v.getName() + "' after " + tries + " tries; time=" + totalTime + " ms", t);
				}
			}
		}
		log.info("Verified '" + v.getName() + "' after " + tries + " tries, time=" + (System.currentTimeMillis() - startTime) + " ms");
	}

	/**
	 * Modifies the specified string by incrementing its last character by one.
	 * 
	 * @param s the string to modify.
	 * 
	 * @return the resulting string.
	 */
	public static String modifyValue(String s) {
		if (s != null && s.length() > 0) {
			char[] chars = s.toCharArray();
			chars[s.length() - 1]++;
			return String.valueOf(chars);
		}

		return s;
	}

	/**
	 * Modifies the specified enum value by returning the next item from the range. If no next item exists, return first item from the range.
	 *
	 * @param value the enum value to modify.
	 * @param range the modification value range.
	 *
	 * @return modified value, or null if value or range is null.
	 */
	public static <E extends Enum<E>> E modifyValue(E value, E[] range) {
		if (value != null && range != null) {
			// Assumes the range is ordered by ordinal, as from values(). With 3 constants the last
			// one (ordinal 2) gives index 3 % 3 = 0 and wraps to the first. The range must be
			// non-empty or the modulo throws.
			return range[(value.ordinal() + 1) % range.length];
		}

		return null;
	}
	/**
	 * Modifies the specified object value by returning the next item from the range. If no next item exists, return first item from the collection.
	 *
	 * @param object the object value to modify.
	 * @param list the modification value list.
	 *
	 * @return modified value, or null if object or list is null or the list is empty.
	 */
	public static <T> T modifyValue(T object, List<T> list) {
		if (object != null && list != null && !list.isEmpty()) {
			// An object not in the list gives indexOf -1, so index 0 and the first element.
			// Duplicates count from their first occurrence. For [a, b, c], c gives 3 % 3 = 0, so
			// a.
			return list.get((list.indexOf(object) + 1) % list.size());
		}
		return null;
	}
}
