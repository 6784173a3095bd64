package evlevo;

import java.awt.geom.Rectangle2D;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class MannyPacquiao extends AdvancedRobot {
	/**
	 * Static fields outlive a round; run() resets only flat, so direction carries over.
	 */
	static int direction = 1;
	static boolean flat;
	static double bulletVelocity;

	public void run() {
		flat = false;
		while (true) {
			turnRadarRightRadians(1);
		}
	}

	public void onScannedRobot(ScannedRobotEvent e) {
		if (flat) {// False at the start of the round, set to true once we are
					// hit by a bullet.
			if (Math.random() < .1) {// probability we switch direction.
				// Driving straight is the easiest to shoot at, so swap directions now and then.
				direction = -direction;
			}
		}
		// This is a very simple targeting
		// "bearing" in Robocode is the angle to the enemy relative to our current heading.
		double angleToEnemy = e.getBearingRadians();
		// 90*PI/180 is PI/2, a quarter turn.
		double normal = angleToEnemy  + (90*Math.PI/180) + (direction * (.2));// "perpendicular" to the angle of the enemy, plus a little bit of our own.
		
		// Keep turning until the projected position stays inside the battlefield.
		do {
			// The do-while shifts the angle at least once, so the first candidate offset is
			// 0.2-0.02=0.18 rad.
			normal -= (direction * (.02));
		} while(!new Rectangle2D.Double(18, 18, 798-(18+16), 598-(18+16)).contains(getX() + (170 * direction * Math.sin(getHeadingRadians() + normal)), getY() + (170 * direction * Math.cos(getHeadingRadians() + normal))));

		setAhead(100 * direction);
		setTurnRightRadians(Utils.normalRelativeAngle(normal));
		// The radar turn is multiplied by 2, from the docs: 
		// Usually you will want to multiply the turn by a number greater than 1.0 
			// (for example by 2.0) to ensure you get a new scan on the next turn.
		setTurnRadarRightRadians(Utils.normalRelativeAngle(angleToEnemy + getHeadingRadians() - getRadarHeadingRadians()) *2);// Always try to fix the radar onto the target.
		setTurnGunRightRadians(Utils.normalRelativeAngle(angleToEnemy + getHeadingRadians() - getGunHeadingRadians()));

	//This whole thing is very naive. I attempt to avoid walls, by not driving head on.
	// but I don't drive anywhere in particular.
		setFire(2);
	}

	public void onHitByBullet(HitByBulletEvent e) {
		flat = true;
		bulletVelocity = e.getVelocity();
	}

}
