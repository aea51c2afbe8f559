package com.genexus.ui;

/**
 * An edit box driven by a picture.
 */
public interface IGXEditPicture
{
}
