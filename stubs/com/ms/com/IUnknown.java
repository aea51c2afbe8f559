package com.ms.com;

/**
 * Stand-in for the Microsoft VM's IUnknown: marks a Java class as a COM object.
 */
public interface IUnknown
{
}
