package com.ms.com;

/**
 * Stand-in for the Microsoft VM's Variant, here only as the holder of a byte array (a VT_UI1
 * SafeArray). An empty variant holds none, and asking it for one is a type mismatch.
 */
public class Variant
{
	private SafeArray array;

	public Variant()
	{
	}

	/**
	 * byRef is ignored here, unlike the Microsoft VM's, which makes a by-reference variant.
	 */
	public Variant(SafeArray array, boolean byRef)
	{
		this.array = array;
	}

	public void putByteArray(byte[] bytes)
	{
		SafeArray a = new SafeArray(17, bytes.length);
		a.fromByteArray(bytes);
		array = a;
	}

	public SafeArray toSafeArray()
	{
		if (array == null)
			throw new ClassCastException("The Variant holds no array");
		return array;
	}

	public byte[] toByteArray()
	{
		return toSafeArray().toByteArray();
	}
}
