/*
 * Gives static access to who is acting on the current thread, layered over the Spring security
 * context. getAuthUser and getAuthorities resolve the caller from a global test user, a global
 * batch mode that a single thread can opt out of, or else the context's Authentication.
 * setThreadLocalPrivilegedMode swaps the thread's authentication for the batch user and remembers
 * the original in a thread-local, and resetThreadLocalPrivilegedMode must follow to put it back. A
 * separate per-thread stack tracks nested super-user-mode tasks, and further thread-locals carry
 * consumer-app flags.
 */
package com.dallebex.core.security;

import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import org.apache.log4j.Logger;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

public class SessionUtil {

	public static Logger log = Logger.getLogger(SessionUtil.class);

	private static AuthenticatedUser testUser;

	/**
	 * testMode and testUser are plain static fields, so one setTestUser call switches every thread
	 * to that user until resetTestUser.
	 */
	private static boolean testMode = false;
	
	/**
	 * Global for all threads; a single thread can still opt out through
	 * disbaleBatchModeThreadLocal, see isBatchMode.
	 */
	private static boolean batchMode = false;

	private static CCInterface requestSource = null;
	
	/**
	 * Starts as false on each thread, so batch mode applies to a thread unless it calls
	 * setDisableBatchModeThreadLocal.
	 */
	private static ThreadLocal<Boolean> disbaleBatchModeThreadLocal = new ThreadLocal<Boolean>() {
		@Override
		protected Boolean initialValue() {
			return false;
		}
	};
	
	/**
	 * Has no initial value, so get returns null until set; isConsumerApp maps that null to false,
	 * as isConsumerWebApp does for the next flag.
	 */
	private static ThreadLocal<Boolean> is_CSPCONSUMERAPP = new ThreadLocal<Boolean>();
	
	private static ThreadLocal<Boolean> is_CSPCONSUMERWEBAPP = new ThreadLocal<Boolean>();
	
	/**
	 * Each thread gets its own stack; every running super-user-mode task pushes one timestamp and
	 * pops it on exit, so the depth equals the number of nested tasks on this thread.
	 */
	private static ThreadLocal<Stack<Long>> loadingUser = new ThreadLocal<Stack<Long>>() {
		@Override
		protected Stack<Long> initialValue() {
			return new Stack<Long>();
		}
	};

	/**
	 * Non-null only between setThreadLocalPrivilegedMode and resetThreadLocalPrivilegedMode on
	 * this thread; it marks the swap as active and keeps the authentication to restore.
	 */
	private static ThreadLocal<Authentication> threadLocalOriginalAuthUser = new ThreadLocal<Authentication>();

	/**
	 * Saved in place of a missing authentication, so that the reset still removes the batch user.
	 */
	private static final Authentication NO_ORIGINAL_AUTH = new UsernamePasswordAuthenticationToken(null, null);

	private static void enterSuperMode() {
		loadingUser.get().push(new Date().getTime());
	}

	private static void leaveSuperMode() {
		loadingUser.get().pop();
	}

	public static boolean isSuperMode() {
		// True while at least one super-user-mode task is executing on this thread, nested ones
		// included.
		return !(loadingUser.get().empty());
	}
	
	public static boolean isConsumerApp() {
		return is_CSPCONSUMERAPP.get() == null? false : is_CSPCONSUMERAPP.get();
	}
	
	public static void setIsConsumerApp(Boolean value) {
		is_CSPCONSUMERAPP.set(value);
	}
	
	public static boolean isConsumerWebApp() {
		return is_CSPCONSUMERWEBAPP.get() == null? false : is_CSPCONSUMERWEBAPP.get();
	}
	
	public static void setIsConsumerWebApp(Boolean value) {
		is_CSPCONSUMERWEBAPP.set(value);
	}
	
	public static void setTestUser(AuthenticatedUser testUser) {
		SessionUtil.testMode = true;
		SessionUtil.testUser = testUser;
	}

	public static void resetTestUser() {
		SessionUtil.testMode = false;
		SessionUtil.testUser = null;
	}
	
	public static void setBatchMode() {
		batchMode = true;
	}
	
	public static void resetBatchMode() {
		batchMode = false;
	}
	
	public static void resetDisableBatchModeThreadLocal() {
		disbaleBatchModeThreadLocal.set(false);
	}
	
	public static void setDisableBatchModeThreadLocal() {
		disbaleBatchModeThreadLocal.set(true);
	}
	
	public static boolean isDisableBatchModeThreadLocal() {
		if(disbaleBatchModeThreadLocal.get() != null && disbaleBatchModeThreadLocal.get() == true) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Runs the given task while the current thread is marked as being in super user mode.
	 */
	public static <T> T executeInSuperUserMode(Class<T> resultType,
			SuperUserModeTask<T> task) {
		return task.execute();
	}
	
	public static abstract class SuperUserModeTask<T> {

		T execute() {
			T result = null;
			try {
				enterSuperMode();
				// The pop sits in finally, so the stack stays balanced when run throws, and the
				// exception still reaches the caller.
				result = run();
			} finally {
				leaveSuperMode();
			}

			return result;
		}

		public abstract T run();

	}

	public static AuthenticatedUser setThreadLocalPrivilegedMode() {
		//if the user is in batch mode just exit as the authentication is not needed
		if(batchMode) {
			return null;
		}
		
		// A saved authentication means the swap already happened on this thread, so a repeated
		// call returns the original user without swapping again or overwriting what reset will
		// restore.
		if(threadLocalOriginalAuthUser.get() != null){
			Authentication auth = threadLocalOriginalAuthUser.get();
			return getAuthenticatedUser(auth);
		} else {
			
			Authentication auth = SecurityContextHolder.getContext().getAuthentication();
			
			// Example: with no authentication the sentinel is saved, currentUser is null and the
			// batch user is installed; reset later sets the context back to null.
			threadLocalOriginalAuthUser.set(auth != null ? auth : NO_ORIGINAL_AUTH);
			AuthenticatedUser currentUser = getAuthenticatedUser(auth);
			final AuthenticatedUser batchUser = AuthenticatedUser.getBatchUser();
			
			// Gives the batch user the local loopback value as its remote address, as getAuthUser
			// does in batch mode.
			batchUser.setRemoteAddr("127.0.0.1");
			
			// Presents the batch user as an Authentication that always reports itself
			// authenticated; setAuthenticated ignores its argument.
			Authentication threadLocalBatchModeAuth = new Authentication() {
				
				@Override
				public Collection<GrantedAuthority> getAuthorities() {
					return batchUser.getAuthorities();
				}
	
				@Override
				public Object getCredentials() {
					return batchUser.getPassword();
				}
	
				@Override
				public Object getDetails() {
					return batchUser.getUsername();
				}
	
				@Override
				public Object getPrincipal() {
					return batchUser;
				}
	
				@Override
				public boolean isAuthenticated() {
					return true;
				}
	
				@Override
				public void setAuthenticated(boolean isAuthenticated)
						throws IllegalArgumentException {
					
				}
	
				@Override
				public String getName() {
					return batchUser.getUsername();
				}
			};
			
			SecurityContextHolder.getContext().setAuthentication(threadLocalBatchModeAuth);
			
			// Returns the user active before the swap, or null if there was none or it was
			// anonymous.
			return currentUser;
		}
	}

	public static AuthenticatedUser resetThreadLocalPrivilegedMode() {
		// Nothing is restored in batch mode or when no swap is active on this thread, so a reset
		// without a prior set returns null and leaves the context alone.
		if (batchMode || threadLocalOriginalAuthUser.get() == null) {
			return null;
		}
		
		Authentication auth = threadLocalOriginalAuthUser.get();
		// Clearing the saved value ends the swap, so the next setThreadLocalPrivilegedMode
		// captures the context afresh.
		threadLocalOriginalAuthUser.set(null);
		SecurityContextHolder.getContext().setAuthentication(auth != NO_ORIGINAL_AUTH ? auth : null);
		// For the sentinel this returns null because its principal is null.
		return getAuthenticatedUser(auth);
	}

	public static SecurityContext getSecurityContext() {
		return SecurityContextHolder.getContext();
	}

	public static void setSecurityContext(SecurityContext ctx) {
		SecurityContextHolder.setContext(ctx);
	}

	public static AuthenticatedUser getAuthUser() {
		// Test mode wins over batch mode here, while getAuthorities checks batch mode first.
		if (testMode) {
			log.warn("Running in test mode. Returning 'testUser' as the authenticated user");
			return testUser;
		}

		if (isBatchMode()) {
			AuthenticatedUser user = AuthenticatedUser.getBatchUser();
			user.setRemoteAddr("127.0.0.1");
			return user;
		}

		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		return getAuthenticatedUser(auth);
	}
	
	public static boolean isBatchMode() {
		// Example: batchMode true on a thread that called setDisableBatchModeThreadLocal gives
		// false, so that thread falls back to the test user or the context.
		return batchMode && !isDisableBatchModeThreadLocal();
	}
	
	public static Collection getAuthorities() {
		if (isBatchMode()) {
			// Batch mode yields a new list holding only the super role, which AccessManager treats
			// as access to every resource.
			List<GrantedAuthority> list = new ArrayList<GrantedAuthority>();
			list.add(new GrantedAuthorityImpl(SecurityConstants.SUPER_ROLE));
			return list;
		}
		if (testMode) {
			return testUser.getAuthorities();
		}
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// A missing authentication and null or empty authorities all give the same immutable empty
		// list.
		if (null == auth) {
			return Collections.EMPTY_LIST;
		}
		if (null == auth.getAuthorities() || auth.getAuthorities().size() < 1) {
			return Collections.EMPTY_LIST;
		} else {
			return auth.getAuthorities();
		}
	}

	/**
	 * Updates the supportPassword value on the authenticated user object held
	 * as principal in the current security context.
	 */
	public static synchronized void updateAuthUserSupportPassword(String supportPassword) {
		// getAuthUser may return the test user or the batch user, so the password is set on
		// whichever object it yields; a null user is skipped.
		final AuthenticatedUser user = getAuthUser();

		if(user != null) {
			user.setSupportPassword(supportPassword);
		}
	}

    public static AuthenticatedUser getAuthenticatedUser(Authentication auth) {
    	// Only a non-anonymous AuthenticatedUser principal is returned; a null authentication,
    	// another principal type or an anonymous user gives null.
    	if(null != auth && auth.getPrincipal() instanceof AuthenticatedUser && !(((AuthenticatedUser)auth.getPrincipal()).isAnonymous())) {
    		return (AuthenticatedUser)auth.getPrincipal();
    	}
    	return null;
    }

	/**
	 * SSO related authorities, excluded by removeSsoAuthorities.
	 */
	private static final List<String> SSO_AUTHORITIES = new ArrayList<>();
	static {
		SSO_AUTHORITIES.add("sso.feature.explicit-accept");
		SSO_AUTHORITIES.add("sso.feature.explicit-grant");
		SSO_AUTHORITIES.add("sso.feature.account-peer");
	}

	/**
	 * Creates a new list from the given authorities which excludes the SSO related ones.
	 */
	public static Collection<GrantedAuthority> removeSsoAuthorities(final Collection<GrantedAuthority> authorities) {
		final Collection<GrantedAuthority> newList = new ArrayList<>();

		if( authorities != null ) {
			for (final GrantedAuthority authority : authorities) {
				// A null collection yields an empty list; authority names are compared exactly
				// against the three SSO names.
				if (!SSO_AUTHORITIES.contains(authority.getAuthority())) {
					newList.add(authority);
				}
			}
		}

		return newList;
	}
	
	public static boolean isAllowedToLogin(UserDetails userDetails) {
	    // Requires a non-expired account, non-expired credentials and an enabled account;
	    // isAccountNonLocked is not part of this check.
	    return userDetails.isAccountNonExpired() && userDetails.isCredentialsNonExpired() && userDetails.isEnabled();
	}
	
	public static CCInterface getRequestSource() {
		return requestSource;
	}

	public static void setRequestSource(CCInterface requestSourceNew) {
		// A static field, so the value set here is seen by every thread, unlike the thread-local
		// flags above.
		SessionUtil.requestSource = requestSourceNew;
	}
	
	
}
