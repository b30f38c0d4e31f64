/*
 * Holds one shared aspect instance, created during class initialization, and the pointcut
 * notwithin, which other aspects combine to keep advice out of the listed library, harness,
 * runtime and monitoring packages.
 */
package mop;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BaseAspect {
	private static Throwable ajc_initFailureCause;
	/**
	 * Throws NoAspectBoundException with any failure recorded by the static initializer when the
	 * singleton was never created.
	 */
	public static BaseAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_BaseAspect", ajc_initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	BaseAspect() {
	}
	private static void ajc_postClinit() {
		ajc$perSingletonInstance = new BaseAspect();
	}
	@Pointcut(value="(!within(sun..*) && (!within(java..*) && (!within(javax..*) && (!within(com.sun..*) && (!within(org.dacapo.harness..*) && (!within(org.apache.commons..*) && (!within(org.apache.geronimo..*) && (!within(net.sf.cglib..*) && (!within(mop..*) && (!within(javamoprt..*) && (!within(rvmonitorrt..*) && !within(com.runtimeverification..*))))))))))))", argNames="")
	void notwithin() {}
	public static BaseAspect ajc$perSingletonInstance;
	static {
		// A failure in creating the instance is stored rather than thrown, so it surfaces later
		// through aspectOf.
		try {
			BaseAspect.ajc_postClinit();
		} catch (Throwable ajc_initThrowable) {
			ajc_initFailureCause = ajc_initThrowable;
		}
	}
}
