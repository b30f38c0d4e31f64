package mop;

import java.lang.ref.Cleaner;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * Keeps one HasNextMonitor for each iterator, made at that iterator's first event, and hands each
 * event to it. Iterators are held weakly, so monitoring does not keep them alive; once one is
 * collected, its monitor is terminated.
 */
public class HasNextRuntimeMonitor {

	/**
	 * Not thread-safe on its own; handleEvent reaches it only while HasNext_MOPLock is held.
	 */
	private static final Map<Iterator, HasNextMonitor> HasNext_i_Map = new WeakHashMap<>();
	private static final Cleaner HasNext_cleaner = Cleaner.create();

	/* Called with HasNext_MOPLock held. */
	static HasNextMonitor monitorOf(Iterator i) {
		// A monitor is made only at an iterator's first event; later events reuse it.
		return HasNext_i_Map.computeIfAbsent(i, key -> {
			HasNextMonitor monitor = new HasNextMonitor();
			// the action holds the monitor only, so the iterator can still be collected
			HasNext_cleaner.register(key, () -> monitor.terminateInternal(0));
			return monitor;
		});
	}

	/**
	 * Hands one event to the iterator's monitor; the handler runs only when the event applied and
	 * reached the violation.
	 */
	private static void handleEvent(Iterator i, Predicate<HasNextMonitor> event) {
		// The lock covers the lookup, the event and the handler, so these steps run as one.
		HasNextMonitorAspect.HasNext_MOPLock.lock();
		try {
			HasNextMonitor monitor = monitorOf(i);
			// The && skips the violation check when the event did not apply to the monitor's
			// state.
			if (event.test(monitor) && monitor.Prop_1_Category_violation) {
				monitor.Prop_1_handler_violation();
			}
		} finally {
			HasNextMonitorAspect.HasNext_MOPLock.unlock();
		}
	}

	public static final void hasnexttrueEvent(Iterator i, boolean b) {
		handleEvent(i, monitor -> monitor.Prop_1_event_hasnexttrue(i, b));
	}

	public static final void hasnextfalseEvent(Iterator i, boolean b) {
		handleEvent(i, monitor -> monitor.Prop_1_event_hasnextfalse(i, b));
	}

	public static final void nextEvent(Iterator i) {
		handleEvent(i, monitor -> monitor.Prop_1_event_next(i));
	}
}
