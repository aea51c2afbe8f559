package com.genexus.uifactory;

public interface IWindowListener
{
}
