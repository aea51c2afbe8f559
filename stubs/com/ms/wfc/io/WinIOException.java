// Stand-in for WFC's WinIOException (unchecked, not an IOException).
package com.ms.wfc.io;

public class WinIOException extends RuntimeException
{
}
