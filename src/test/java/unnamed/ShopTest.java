/*
 * Checks the shop after a landing: each fire buys one step on the selected row, and at a row's
 * bound nothing changes and nothing is charged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShopTest
{
	/** Buys at the selected row times times. */
	private static void buy(final Play p, final int times)
	{
		for (int i = 0; i < times; i++)
		{
			p.key(53);
			p.tick(1);
		}
	}

	@Test
	public void eachRowBuysOneStepAndStopsAtItsBoundWithoutCharging() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.jump(68, 0);
		p.key(53);
		assertEquals(4, p.m.screen);
		buy(p, 2);
		// The landing's 1000 points buy one step; the second fire finds 0 points and does nothing.
		assertEquals("one step for the 1000 points", 4, p.b.weight);
		assertEquals(0, p.b.snb);
		p.b.snb = 20000;
		buy(p, 4);
		assertEquals(1, p.b.weight);
		// Three more steps at 1000 take weight to its bound of 1; the fourth fire is free.
		assertEquals(17000, p.b.snb);
		p.key(56);
		buy(p, 4);
		assertEquals(6, p.b.accel);
		assertEquals(14000, p.b.snb);
		p.key(56, 56);
		assertEquals(2, p.m.selectedRow);
		buy(p, 7);
		assertEquals(7, p.b.maxSpeed);
		// From 14000, the max speed row ends at 7 having taken 6000.
		assertEquals(8000, p.b.snb);
		p.key(50);
		assertEquals(1, p.m.selectedRow);
		p.key(35);
		assertEquals(3, p.m.screen);
	}
}
