/*
 * Shows a MessageDialog with a message, an optional title and a positive and an optional negative
 * button. Every tipMessage overload fills in defaults and ends in the one that takes a cancel
 * flag, which builds the dialog and shows it at once.
 */
package com.syvatix.aphone.baseapp.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvatix.aphone.baseapp.activity.common.MessageDialog;

/**
 * 信息提示框
 */
public class DialogUtil {

    public static void tipMessage(Activity mActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        // Defaults the cancel flag to true; the flag is handed to MessageDialog.Builder.create.
        tipMessage(mActivity, true, title, message, positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener);
    }

    public static void tipMessage(Activity mActivity, boolean cancel, String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        // Title, message and both buttons are set before create(cancel), so show() displays a
        // fully configured dialog.
        MessageDialog.Builder builder = new MessageDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        builder.create(cancel).show();
    }

    public static void tipMessage(Activity mActivity, String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        // Passes a null title for a dialog that has only a message.
        tipMessage(mActivity, null, message, positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener);
    }

    public static void tipMessage(Activity mActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener) {
        // Passes null text and a null listener for the negative button.
        tipMessage(mActivity, title, message, positiveButtonText, positiveButtonListener, null, null);
    }

    public static void tipMessage(Activity mActivity, String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener) {
        // Passes null for the title and for both parts of the negative button.
        tipMessage(mActivity, null, message, positiveButtonText, positiveButtonListener, null, null);
    }
}
