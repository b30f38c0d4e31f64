/*
 * Drives HasNextMonitor directly through three monitors, checking state, last event, violation
 * flag and termination.
 */
package mop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class HasNextMonitorTest {

	@Test
	void eventsMoveStateLastEventAndTermination() {
		Iterator i = List.of(1).iterator();

		HasNextMonitor fresh = new HasNextMonitor();
		assertEquals(0, fresh.getState());
		assertEquals(-1, fresh.getLastEvent());
		// A monitor that has seen no event is expected to stay live after terminateInternal(0).
		fresh.terminateInternal(0);
		assertFalse(fresh.RVM_terminated);

		HasNextMonitor checked = new HasNextMonitor();
		assertTrue(checked.Prop_1_event_hasnexttrue(i, true));
		assertTrue(checked.Prop_1_event_next(i));
		assertEquals(0, checked.getState());
		// A true hasNext followed by next returns to state 0, with event 2 recorded last.
		assertEquals(2, checked.getLastEvent());
		assertFalse(checked.Prop_1_Category_violation);
		checked.terminateInternal(0);
		assertTrue(checked.RVM_terminated);

		HasNextMonitor unchecked = new HasNextMonitor();
		unchecked.Prop_1_event_next(i);
		assertEquals(1, unchecked.getState());
		assertTrue(unchecked.Prop_1_Category_violation);
		// Once in violation state 1, a later true hasNext does not apply and leaves the state
		// alone.
		assertFalse(unchecked.Prop_1_event_hasnexttrue(i, false));
		assertEquals(1, unchecked.getState());
	}
}
