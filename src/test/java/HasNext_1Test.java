/*
 * Checks that HasNext_1's main prints only its sum line, with no violation message.
 */
import static mop.HasNextRuntimeMonitorTest.printedBy;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HasNext_1Test {

	@Test
	void mainSumsTheFirstElementWithNoViolation() {
		assertEquals("sum: 1" + System.lineSeparator(), printedBy(() -> HasNext_1.main(new String[0])));
	}
}
