/*
 * Forwards device-control calls (status bar state, several key states, the red and green power
 * LED, IMEI and MEID, K21 power and SecIC reset) to one of two system services looked up once in
 * the constructor. Each method checks mVfSDKManager first and, only when it is null, calls the
 * same-named method on mSoSDKManager inside a try block. A failure on that second path is
 * swallowed and becomes a fixed default: null for strings, false for booleans, -1 for
 * setK21UsingTP, and no effect for setters. Calls on the first path are not wrapped, so its
 * exceptions reach the caller.
 */
package com.evretec.smartposapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.evretec.VfSDKManager;

public class SoSDKManager {
	/**
	 * Set from the "VfSDKService" system service; when non-null it takes every call and
	 * mSoSDKManager stays null.
	 */
	private VfSDKManager mVfSDKManager = null;
	private com.evretec.SoSDKManager mSoSDKManager = null;
	
	/**
	 * Lint checks getSystemService arguments against Context constants; the two service names here
	 * are plain strings, hence the suppression.
	 */
	@SuppressLint("WrongConstant")
	public SoSDKManager(Context context){		
		Log.d("SoSDKManager", "User : " + context.getPackageName());
		mVfSDKManager = (VfSDKManager)context.getSystemService("VfSDKService");	
		if (mVfSDKManager != null) {
			Log.d("SoSDKManager", "VfSDKManager Supported");
		}else{
			// Looked up only when the first service is absent and may itself be null, in which
			// case every later call throws a NullPointerException inside its try block and the
			// method returns its default.
			mSoSDKManager = (com.evretec.SoSDKManager) context.getSystemService("SoSDKService"); 
		} 
	}
		
	/**
	 * Returns null when the fallback call fails; here the stack trace is printed, while most other
	 * fallbacks stay silent.
	 */
	public String getSoSDKApiVersion() {
		if (mVfSDKManager != null) return mVfSDKManager.getSoSDKApiVersion();
		try
		{
			return mSoSDKManager.getSoSDKApiVersion();
		}catch(Exception err)   {err.printStackTrace();}
		return null;	
	}
	
	public boolean getStatusbarState() {
		if (mVfSDKManager != null) return mVfSDKManager.getStatusbarState();
		try
		{
			return mSoSDKManager.getStatusbarState();
		}catch(Exception err) {}
		return false;
	}
	
	public void setStatusbarState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setStatusbarState(enable);
		else {
			try
			{
				mSoSDKManager.setStatusbarState(enable);
			}catch(Exception err) {}
		}
	}
	
	/**
	 * Returns the service's int result, or -1 when the fallback call throws.
	 */
	private int setK21UsingTP(boolean enable) {
		if (mVfSDKManager != null) return mVfSDKManager.setK21UsingTP(enable);
		try
		{
			return mSoSDKManager.setK21UsingTP(enable);
		}catch(Exception err) {}
		return -1;		
	}
	
	private boolean getK21UsingTPState() {
		if (mVfSDKManager != null) return mVfSDKManager.getK21UsingTPState();
		try
		{
			return mSoSDKManager.getK21UsingTPState();
		}catch(Exception err) {}
		return false;
	}
	
	public boolean getKeyRecentState() {
		if (mVfSDKManager != null) return mVfSDKManager.getKeyRecentState();
		try
		{
			return mSoSDKManager.getKeyRecentState();
		}catch(Exception err) {}
		return false;
	}
	
	public void setKeyRecentState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setKeyRecentState(enable);
		else {
			try
			{
				mSoSDKManager.setKeyRecentState(enable);
			}catch(Exception err){}
		}
		return;		
	}
	
	public boolean getKeyHomeState() {
		if (mVfSDKManager != null) return mVfSDKManager.getKeyHomeState();
		try
		{
			return mSoSDKManager.getKeyHomeState();
		}catch(Exception err){}
		return false;
	}
	
	public void setKeyHomeState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setKeyHomeState(enable);
		else {
			try
			{
				mSoSDKManager.setKeyHomeState(enable);
			}catch(Exception err){}
		}
		return;
	}
	
	public boolean getKeyPowerState() {
		if (mVfSDKManager != null) return mVfSDKManager.getKeyPowerState();
		try
		{
			return mSoSDKManager.getKeyPowerState();
		}catch(Exception err){}
		return false;
	}
	
	public void setKeyPowerState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setKeyPowerState(enable);
		else {
			try
			{
				mSoSDKManager.setKeyPowerState(enable);
			}catch(Exception err){}
		}
		return;		
	}
	
	public boolean getPowerLedRedState() {
		if (mVfSDKManager != null) return mVfSDKManager.getPowerLedRedState();
		try
		{
			return mSoSDKManager.getPowerLedRedState();
		}catch(Exception err){}
		return false;		
	}
	
	public void setPowerLedRedState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setPowerLedRedState(enable);
		else {
			try
			{
				mSoSDKManager.setPowerLedRedState(enable);
			}catch(Exception err){}
		}
		return;		
	}
	
	public boolean getPowerLedGreenState() {
		if (mVfSDKManager != null) return mVfSDKManager.getPowerLedGreenState();
		try
		{
			return mSoSDKManager.getPowerLedGreenState();
		}catch(Exception err){}
		return false;			
	}
	
	public void setPowerLedGreenState(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setPowerLedGreenState(enable);
		else {
			try
			{
				mSoSDKManager.setPowerLedGreenState(enable);
			}catch(Exception err){}
		}
		return;			
	}
	
	public String getIMEI() {
		if (mVfSDKManager != null) return mVfSDKManager.getIMEI();
		try
		{
			return mSoSDKManager.getIMEI();
		}catch(Exception err){}
		return null;			
	}
	
	public String getMEID() {
		if (mVfSDKManager != null) return mVfSDKManager.getMEID();
		try
		{
			return mSoSDKManager.getMEID();
		}catch(Exception err){}
		return null;	
	}
	
	/**
	 * Unlike the other setters, a failure on the fallback path prints its stack trace.
	 */
	public void setK21PowerUp(boolean enable) {
		if (mVfSDKManager != null) mVfSDKManager.setK21PowerUp(enable);
		else {
			try
			{
				mSoSDKManager.setK21PowerUp(enable);
			}catch(Exception err){err.printStackTrace();}
		}
		return;		
	}
	
	public boolean getK21PowerUpState() {
		if (mVfSDKManager != null) return mVfSDKManager.getK21PowerUpState();
		try
		{
			return mSoSDKManager.getK21PowerUpState();
		}catch(Exception err){}
		return false;			
	}
	
	private boolean getK21SecurityStatus() {
		if (mVfSDKManager != null) return mVfSDKManager.getK21SecurityStatus();
		try
		{
			return mSoSDKManager.getK21SecurityStatus();
		}catch(Exception err){}
		return false;
	}
	
	private boolean wakeUpK21() {
		if (mVfSDKManager != null) return mVfSDKManager.wakeUpK21();
		try
		{
			return mSoSDKManager.wakeUpK21();
		}catch(Exception err){}
		return false;
	}
	
	/**
	 * A false result means either that the service reported false or that the fallback call threw;
	 * the caller cannot tell these apart.
	 */
	public boolean resetSecIC() {
		if (mVfSDKManager != null) return mVfSDKManager.resetSecIC();
		try
		{
			return mSoSDKManager.resetSecIC();
		}catch(Exception err){}
		return false;			
	}
	
	public boolean resetSecICWithoutVoltage() {
		if (mVfSDKManager != null) return mVfSDKManager.resetSecICWithoutVoltage();
		try
		{
			return mSoSDKManager.resetSecICWithoutVoltage();
		}catch(Exception err){}
		return false;		
	} 
}
