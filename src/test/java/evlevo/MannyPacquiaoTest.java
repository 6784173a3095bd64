/*
 * Runs real three-round battles against sample robots and checks the recorded statistics. A Battle
 * records them from engine callbacks while its constructor runs. The shared SittingDuck battle is
 * fought once, when the class loads, and every test reads from it.
 */
package evlevo;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

/**
 * Runs the robot in the real Robocode engine, loaded from target/classes as the start loads it.
 */
public class MannyPacquiaoTest {
	static class Battle extends BattleAdaptor {
		int turns, wallHits;
		/**
		 * Starts at 0, so it only ever records reverse driving.
		 */
		double minVelocity;
		/**
		 * Bullet ids gathered per turn; the sets drop repeats, so each bullet counts once per set.
		 */
		Set<Integer> fired = new HashSet<>(), hits = new HashSet<>();
		BattleResults result;

		Battle(String enemy) {
			RobocodeEngine engine = new RobocodeEngine(new File("."));
			engine.addBattleListener(this);
			// The true flag blocks until the battle ends, so the fields are filled before the
			// constructor returns.
			engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(800, 600), engine.getLocalRepository("evlevo.MannyPacquiao*," + enemy)), true);
			engine.close();
		}

		public void onTurnEnded(TurnEndedEvent e) {
			// Index 0 is taken to be our robot, listed first in the selection string.
			IRobotSnapshot robot = e.getTurnSnapshot().getRobots()[0];
			turns++;
			if (robot.getState() == RobotState.HIT_WALL)
				wallHits++;
			minVelocity = Math.min(minVelocity, robot.getVelocity());
			for (IBulletSnapshot bullet : e.getTurnSnapshot().getBullets())
				if (bullet.getOwnerIndex() == 0)
					(bullet.getState() == BulletState.HIT_VICTIM ? hits : fired).add(bullet.getBulletId());
		}

		public void onBattleCompleted(BattleCompletedEvent e) {
			result = e.getIndexedResults()[0];
		}
	}

	static final Battle duck = new Battle("sample.SittingDuck");

	@Test
	public void aimsFiresAndWins() {
		assertEquals(1, duck.result.getRank());
		// Most bullets hit a target that never moves.
		assertTrue(duck.hits.size() * 2 > duck.fired.size());
	}

	@Test
	public void wallCheckKeepsItOffTheWalls() {
		// Wall contact on fewer than one turn in twenty, e.g. under 50 of 1000 turns.
		assertTrue(duck.wallHits < duck.turns / 20);
	}

	@Test
	public void drivesBackwardsOnlyOnceHit() {
		assertFalse(duck.minVelocity < 0);
		// An opponent that shoots back makes it reverse.
		assertTrue(new Battle("sample.Corners").minVelocity < 0);
	}
}
