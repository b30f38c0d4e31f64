/*
 * Sends Iterator.hasNext and Iterator.next calls, made outside RVMObject types, advice and the
 * excluded packages, to HasNextRuntimeMonitor as events. next calls are reported before they run,
 * and hasNext calls are reported after they return, together with their boolean result. The aspect
 * is a singleton, built in static initialization along with a shared lock and condition.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class HasNextMonitorAspect implements RVMObject {

	static ReentrantLock HasNext_MOPLock;
	static Condition HasNext_MOPLock_cond ;


	/* MOP runtime and minimal Aspect-specific runtime */
	@Pointcut(value="(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution(* *) && mop.BaseAspect.notwithin()))", argNames="")
	void MOP_CommonPointCut() {}

	/* Pointcut for event next */
	@Pointcut(value="((call(* java.util.Iterator.next()) && target(i)) && MOP_CommonPointCut())", argNames="i")
	void HasNext_next(java.util.Iterator i) {}

	/* Advice for event next */
	@Before(value="HasNext_next(i)", argNames="i")
	public void beforeNext(java.util.Iterator i) {
		HasNextRuntimeMonitor.nextEvent(i);
	}

	/* Pointcut for event hasnexttrue */
	@Pointcut(value="((call(* java.util.Iterator.hasNext()) && target(i)) && MOP_CommonPointCut())", argNames="i")
	void HasNext_hasnexttrue(java.util.Iterator i) {}

	/**
	 * Matches every hasNext call whatever it returns; the returned value is bound as b, and the
	 * true/false split is left to the two event calls below.
	 */
	@AfterReturning(pointcut="HasNext_hasnexttrue(i)", returning="b", argNames="i,b")
	public void afterHasNext(java.util.Iterator i, boolean b) {
		HasNextRuntimeMonitor.hasnexttrueEvent(i, b);
		HasNextRuntimeMonitor.hasnextfalseEvent(i, b);
	}
	
	public static HasNextMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_HasNextMonitorAspect", ajc_initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	private static Throwable ajc_initFailureCause;
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	public HasNextMonitorAspect() {
	}
	private static void ajc_postClinit() {
		ajc$perSingletonInstance = new HasNextMonitorAspect();
	}
	public static HasNextMonitorAspect ajc$perSingletonInstance;
	static {
		try {
			// The lock is set up before the singleton is created, so a failure here leaves no
			// instance, and aspectOf then throws with the stored cause.
			HasNext_MOPLock = new ReentrantLock();
			HasNext_MOPLock_cond = HasNext_MOPLock.newCondition();
			HasNextMonitorAspect.ajc_postClinit();
		} catch (Throwable ajc_initThrowable) {
			ajc_initFailureCause = ajc_initThrowable;
		}
	}

}
