package com.ms.com;

/**
 * Stand-in for the Microsoft VM's NoAutoScripting: marks a COM class that scripts may not drive.
 */
public interface NoAutoScripting
{
}
