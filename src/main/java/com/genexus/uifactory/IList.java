/*
 * List component; adds nothing beyond the base component methods.
 */
package com.genexus.uifactory;

public interface IList extends IComponent
{
}
