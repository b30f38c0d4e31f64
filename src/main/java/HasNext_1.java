import java.util.Iterator;
import java.util.Vector;

import mop.HasNextMonitorAspect;

public class HasNext_1{

	public static void main(String[] args) {
		Vector v = new Vector();
		v.add(1);
		v.add(2);
		v.add(4);
		v.add(8);

		Iterator it = v.iterator();
		int sum = 0;
		// report the hasNext result and the following next call to the monitor
		boolean hasNext = it.hasNext();
		// The hasNext result is reported before next, and next is reported before it is called,
		// matching the order the monitor expects.
		HasNextMonitorAspect.aspectOf().afterHasNext(it, hasNext);
		if(hasNext){
			HasNextMonitorAspect.aspectOf().beforeNext(it);
			sum = sum + (Integer)it.next();
		}
		System.out.println("sum: " + sum);
	}
}
