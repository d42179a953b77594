/*
 * Stand-in for the AdMob SDK's AdRequest, which no registry here serves; ad services are not
 * rebuilt. It takes the calls the app makes and requests nothing.
 */
package com.google.ads;

public class AdRequest
{
	/** Has no effect: this stand-in never asks for ads. */
	public void setTesting(boolean testing)
	{
	}
}
