/*
 * Static helpers that create, update and dismiss ProgressDialog instances. Each show overload
 * builds a dialog that cannot be cancelled, displays it and returns it, or returns null if any
 * step throws. setText and dismiss accept that null and do nothing with it.
 */
package com.vellalin.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
	
	public static ProgressDialog show(Context context, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(context);
			pd.setCancelable(false);
			pd.setOnCancelListener(cancelListener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}
		return pd;
	}
	
	public static ProgressDialog show(Context context, String title, String messageBody){
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(context);
            pd.setTitle(title);
            pd.setMessage(messageBody);
            pd.setCancelable(false);
            pd.show();
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}
		return pd;
	}
	
	/**
	 * Both title and message are resource ids; message is resolved through context.getText.
	 */
	public static ProgressDialog show(Context context, int title, int message, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(context);
            pd.setTitle(title);
            pd.setMessage(context.getText(message));
            pd.setCancelable(false);
            pd.setOnCancelListener(cancelListener);
            pd.show();
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}
		
		return pd;
	}
	
	/**
	 * Only non-null arguments are applied, so a null title or message leaves that part as it was.
	 */
	public static void setText(ProgressDialog pd, String title, String messageBody, DialogInterface.OnCancelListener cancelListener) {
		if(pd != null) {
			if (cancelListener != null) {
				pd.setOnCancelListener(cancelListener);
			}
			if(title != null)
				pd.setTitle(title);
			if(messageBody != null)
			    pd.setMessage(messageBody);
		}
	}
	
	public static void dismiss(ProgressDialog pd) {
		// Dismissing happens only when the dialog is showing and still has a window. Any exception
		// from dismiss is printed rather than thrown.
		if (pd != null && pd.isShowing() && pd.getWindow() != null) {
			try {
				pd.dismiss();
			} catch(Exception other) {
				other.printStackTrace();
			}
		}
	}
}
