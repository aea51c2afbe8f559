// Stand-in for the Microsoft VM's Callback: the base of Java methods handed to native code.
package com.ms.dll;

public class Callback
{
}
