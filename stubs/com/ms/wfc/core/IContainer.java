// Stand-in for WFC's IContainer: something that holds components.
package com.ms.wfc.core;

public interface IContainer
{
}
