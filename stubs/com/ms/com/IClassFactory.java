package com.ms.com;

/**
 * Stand-in for COM's IClassFactory: makes the objects of a registered class (see Ole32).
 */
public interface IClassFactory extends IUnknown
{
	IUnknown CreateInstance(IUnknown outer, _Guid iid);

	void LockServer(boolean lock);
}
