// Stand-in for the monitoring runtime's marker interface, which is not fetched: it marks the
// classes that belong to monitoring.
package com.runtimeverification.rvmonitor.java.rt;

public interface RVMObject {
}
