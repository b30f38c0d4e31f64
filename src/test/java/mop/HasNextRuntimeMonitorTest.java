/*
 * Feeds events through the aspect, capturing standard output to see whether the violation message
 * prints, and checks that collecting an iterator terminates its monitor.
 */
package mop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

public class HasNextRuntimeMonitorTest {

	private static final String VIOLATION = "ltl violated            !" + System.lineSeparator();

	public static String printedBy(Runnable events) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is restored in finally, so an event that throws still leaves output intact.
		System.setOut(new PrintStream(printed, true));
		try {
			events.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void nextWithoutTrueHasNextIsReportedPerIterator() {
		HasNextMonitorAspect aspect = HasNextMonitorAspect.aspectOf();
		Iterator first = List.of(1).iterator();
		Iterator second = List.of(2).iterator();

		assertEquals(VIOLATION, printedBy(() -> aspect.beforeNext(first)));
		// Monitors are per iterator: second's false hasNext does not spoil first's checked next.
		assertEquals("", printedBy(() -> {
			aspect.afterHasNext(first, true);
			aspect.afterHasNext(second, false);
			aspect.beforeNext(first);
		}));
		assertEquals(VIOLATION, printedBy(() -> {
			aspect.afterHasNext(first, false);
			aspect.beforeNext(first);
		}));
	}

	@Test
	void monitorIsTerminatedOnceItsIteratorIsCollected() throws InterruptedException {
		Iterator iterator = List.of(1).iterator();
		HasNextMonitorAspect.aspectOf().afterHasNext(iterator, true);
		HasNextMonitor monitor = HasNextRuntimeMonitor.monitorOf(iterator);
		// Dropping the only strong reference lets the weakly held iterator be collected.
		iterator = null;
		// Collection is not guaranteed, so gc is requested up to 200 times, 10 ms apart.
		for (int tries = 0; tries < 200 && !monitor.RVM_terminated; tries++) {
			System.gc();
			Thread.sleep(10);
		}
		assertTrue(monitor.RVM_terminated);
	}
}
