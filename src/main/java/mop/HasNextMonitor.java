/*
 * Tracks one iterator's hasNext and next calls as a four-state machine and raises a violation flag
 * whenever an event lands in state 1. Each event method gets its next state from its transition
 * table through handleEvent. handleEvent packs the last event and the state into one
 * AtomicInteger, which is updated by compare-and-set. reset returns the machine to state 0, and
 * terminateInternal marks the monitor terminated once its parameter is dead after at least one
 * event.
 */
package mop;

import java.util.concurrent.atomic.AtomicInteger;

class HasNextMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * Each table is indexed by the current state. From state 0, hasnexttrue moves to 2, and a
	 * following next returns to 0. A next straight from state 0 moves to 1, which sets the
	 * violation flag.
	 */
	static final int[] Prop_1_transition_hasnexttrue = new int[]{2, 3, 2, 3};

	static final int[] Prop_1_transition_hasnextfalse = new int[]{0, 3, 0, 3};

	static final int[] Prop_1_transition_next = new int[]{1, 3, 0, 3};


	volatile boolean Prop_1_Category_violation = false;

	final boolean Prop_1_event_hasnexttrue(java.util.Iterator i,boolean b) {
		// A false result is ignored and false is returned, so the event counts as not handled;
		// hasnextfalse does the same for a true result.
		if (!b) {
			return false;
		}
		int nextstate = handleEvent(0,Prop_1_transition_hasnexttrue);
		Prop_1_Category_violation = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_hasnextfalse(java.util.Iterator i,boolean b) {
		if (b) {
			return false;
		}
		int nextstate = handleEvent(1,Prop_1_transition_hasnextfalse);
		Prop_1_Category_violation = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_next(java.util.Iterator i) {
		int nextstate = handleEvent(2,Prop_1_transition_next);
		Prop_1_Category_violation = (nextstate == 1);
		return true;
	}

	final void Prop_1_handler_violation() {
		System.out.println("ltl violated            !");
		reset();
	}

	final void reset() {
		// set the state to the initial state by manipulating the pair value
		pairValue.set(calculatePairValue(-1, 0));
		Prop_1_Category_violation = false;
	}

	private final AtomicInteger pairValue;
	
	public final int getState(){ return getState(pairValue.get());}
	public final int getLastEvent(){ return getLastEvent(pairValue.get()); }
	
	// int pairValue : int int <- lastEvent state
	private final int getState(int pairValue) { return pairValue & 3; }
	/**
	 * The state sits in the low two bits and lastEvent+1 sits above them, so -1 encodes as 0. For
	 * example, lastEvent 2 with state 1 gives (3<<2)|1 = 13, which decodes as 13&3 = 1 and
	 * (13>>2)-1 = 2.
	 */
	private final int getLastEvent(int pairValue) { return (pairValue >> 2) - 1; }
	private final int calculatePairValue(int lastEvent, int state){ return ((lastEvent + 1) << 2) | state; }
	
	private final int handleEvent(int eventId, int[] table) {
		while(true) {
			int oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = table[oldstate];
			int nextpairvalue = calculatePairValue(eventId, nextstate);
			
			// Retries if another thread changed the pair after it was read, so each transition
			// applies to the state it was computed from.
			if (pairValue.compareAndSet(oldpairvalue, nextpairvalue))
				return nextstate;
		}
	}
	
	HasNextMonitor() {
		super();
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}
	

	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// A lastEvent of -1 means no event has been seen yet, so the monitor is left running.
		switch(lastevent) {
			case -1:
			return;
			case 0:
			//all parameters are dead, thus the monitor is unnecessary
			if(!alive_parameters_0){
				RVM_terminated = true;
				return;
			}
			break;
			case 1:
			//all parameters are dead, thus the monitor is unnecessary
			if(!alive_parameters_0){
				RVM_terminated = true;
				return;
			}
			break;
			case 2:
			//all parameters are dead, thus the monitor is unnecessary
			if(!alive_parameters_0){
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}

	/* Number of defined events for this monitor */
	public static int getNumberOfEvents() { return 3; }
	/* Number of defined states for this monitor */
	public static int getNumberOfStates() { return 4; }

}
