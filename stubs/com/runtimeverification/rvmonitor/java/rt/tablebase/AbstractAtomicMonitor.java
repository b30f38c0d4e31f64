// Stand-in for the monitoring runtime's monitor base class, which is not fetched: it holds only
// the flag that a monitor sets once it is no longer needed.
package com.runtimeverification.rvmonitor.java.rt.tablebase;

public abstract class AbstractAtomicMonitor {
	public volatile boolean RVM_terminated = false;
}
