package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for the Minecraft server (Bukkit API): a mutable 3D vector. */
public class Vector implements Cloneable {

	protected double x, y, z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Vector setY(double y) { this.y = y; return this; }

	public Vector add(Vector v) {
		x += v.x; y += v.y; z += v.z;
		return this;
	}

	public Vector subtract(Vector v) {
		x -= v.x; y -= v.y; z -= v.z;
		return this;
	}

	public Vector multiply(double m) {
		x *= m; y *= m; z *= m;
		return this;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vector normalize() {
		double length = length();
		// A zero vector stays zero here, where Bukkit divides by the length and gets NaN.
		return length == 0 ? this : multiply(1 / length);
	}

	public Vector zero() {
		x = 0; y = 0; z = 0;
		return this;
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z);
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	@Override
	public boolean equals(Object o) {
		// Exact comparison, where Bukkit allows a small epsilon.
		return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(x, y, z);
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
