import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HasNext_1Test {

	@Test
	void mainSumsTheFirstElementWithNoViolation() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			HasNext_1.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("sum: 1" + System.lineSeparator(), printed.toString());
	}
}
