package com.ms.com;

/**
 * Stand-in for the Microsoft VM's SafeArray. Only arrays of bytes (VT_UI1, 17) are made here, so
 * the elements are kept as a byte array.
 */
public class SafeArray
{
	private byte[] elements;

	/**
	 * vt is ignored, so the elements are bytes for any type, unlike the Microsoft VM's.
	 */
	public SafeArray(int vt, int count)
	{
		elements = new byte[count];
	}

	public void fromByteArray(byte[] bytes)
	{
		System.arraycopy(bytes, 0, elements, 0, Math.min(bytes.length, elements.length));
	}

	public byte[] toByteArray()
	{
		return elements.clone();
	}
}
