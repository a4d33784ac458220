/*
 * Four outcomes of a dialog flow: a Bundle of values, a VellalinError, a DialogError, or onCannel.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;

public interface DialogListener {

	public void onComplete(Bundle values);

	public void onVellalinError(VellalinError e);

	public void onError(DialogError e);

	public void onCannel();
}
