/*
 * Wraps an AlertDialog.Builder so that callers can set the title, message, buttons and an optional
 * custom title bar before building. Each constructor stores its arguments and then calls
 * createDialog. show builds and displays a dialog from the builder, and closeDialog dismisses the
 * last dialog that show built.
 */
package com.vellalin.utils;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogUtil {

	private Context context;
	private String title;
	private String message;
	private View.OnClickListener closeListener;

	private Builder builder;
	private AlertDialog dialog;

	public DialogUtil(Context context) {
		this.context = context;
		createDialog();
	}

	public DialogUtil(Context context, String title) {
		this.context = context;
		this.title = title;
		createDialog();
	}

	public DialogUtil(Context context, String title, String message) {
		this.context = context;
		this.title = title;
		this.message = message;
		createDialog();
	}

	/**
	 * Replaces any earlier builder, so buttons or a custom title added before a repeat call are
	 * lost. With setCancelable(false), back presses do not close the dialog.
	 */
	public void createDialog() {
		builder = new Builder(context);
		builder.setTitle(this.title);
		builder.setMessage(this.message);
		builder.setCancelable(false);
		builder.setInverseBackgroundForced(true);
	}
	
	/**
	 * Reads title and closeListener when it runs, so a later setTitle does not change this text
	 * view.
	 */
	private void customTitle (){
		RelativeLayout customTitleLayout = new RelativeLayout(context);
		
		//set title
		TextView titleTv = new TextView(context);
		titleTv.setText(this.title);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// These margins are raw pixels and are not scaled for screen density.
		titleLp.setMargins(18, 5, 5, 5);

		ImageView closeBtn = new ImageView(context);
		closeBtn.setBackgroundResource(ResourceUtil.getDrawableId(context, "mg_ic_action_cancel"));
		RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		closeBtn.setOnClickListener(closeListener);
		
		customTitleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		customTitleLayout.addView(titleTv, titleLp);
		customTitleLayout.addView(closeBtn, closeLp);
		
		builder.setCustomTitle(customTitleLayout);
	}
	
	/**
	 * With isCustom false nothing happens, and any custom title set earlier stays on the builder.
	 */
	public void isCutomTitle(boolean isCustom,View.OnClickListener cancelListener){
		if (isCustom) {
			this.closeListener = cancelListener;
			customTitle();
		}
	}
	
	public void setMessage(String message) {
		this.message = message;
		builder.setMessage(message);
	}
	
	public void setTitle(String title) {
		this.title = title;
		builder.setTitle(title);
	}

	public void setConfirmListener(String confirmBtn, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(confirmBtn, listener);

	}
	
	public void setCancelListener(String cancelBtn, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(cancelBtn, listener);
	}

	/**
	 * Call show first, because dialog is assigned only there.
	 */
	public void closeDialog() {
		dialog.dismiss();
	}

	/**
	 * Each call creates a new dialog from the builder's current state, so changes made after show
	 * appear only on the next show. Only the newest dialog remains reachable through closeDialog.
	 */
	public void show() {
		dialog = builder.create();
		dialog.show();
	}
}
