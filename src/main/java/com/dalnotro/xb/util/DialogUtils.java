package com.dalnotro.xb.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Each showDialog builds and shows the dialog at once, so the context must be able to host a
 * window, such as an Activity.
 */
public class DialogUtils {
	/**
	 * 显示一个带确定按钮的对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param okText
	 * @param okListener
	 */
	public static void showDialog(Context context, CharSequence title,
			CharSequence message, CharSequence okText,
			OnClickListener okListener) {
		// The dialog is shown with message, optional title and one positive button.
		AlertDialog.Builder builder = createBuilder(context, title, message);
		builder.setPositiveButton(okText, okListener);
		builder.create().show();
	}

	/**
	 * 显示一个带确定按钮的对话框
	 * 
	 * @param context
	 * @param titleId
	 * @param messageId
	 * @param okTextId
	 * @param okListener
	 */
	public static void showDialog(Context context, int titleId, int messageId,
			int okTextId, OnClickListener okListener) {
		// Resource ids go through getText, so styled text is kept, and then the CharSequence
		// overload is used.
		showDialog(context, context.getText(titleId),
				context.getText(messageId), context.getText(okTextId),
				okListener);
	}

	/**
	 * 显示一个带确定取消按钮的对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param okText
	 * @param okListener
	 * @param cancelText
	 * @param cancelListener
	 */
	public static void showDialog(Context context, CharSequence title,
			CharSequence message, CharSequence okText,
			OnClickListener okListener, CharSequence cancelText,
			OnClickListener cancelListener) {
		AlertDialog.Builder builder = createBuilder(context, title, message);
		builder.setPositiveButton(okText, okListener);
		// A null listener is allowed; clicking the button still closes the dialog.
		builder.setNegativeButton(cancelText, cancelListener);
		builder.create().show();
	}

	/**
	 * 显示一个带确定取消按钮的对话框
	 * 
	 * @param context
	 * @param titleId
	 * @param messageId
	 * @param okTextId
	 * @param okListener
	 * @param cancelTextId
	 * @param cancelListener
	 */
	public static void showDialog(Context context, int titleId, int messageId,
			int okTextId, OnClickListener okListener, int cancelTextId,
			OnClickListener cancelListener) {
		showDialog(context, context.getText(titleId),
				context.getText(messageId), context.getText(okTextId),
				okListener, context.getText(cancelTextId), cancelListener);
	}


	private static AlertDialog.Builder createBuilder(Context context, CharSequence title,
			CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// The title is optional; with null the dialog has no title.
		if (title != null) {
			builder.setTitle(title);
		}
		return builder;
	}

	private static AlertDialog.Builder createBuilder(Context context, int titleId,
			int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(messageId);
		builder.setTitle(titleId);
		return builder;
	}
	
	/**
	 * 显示包含View的对话框
	 * 
	 * @param context
	 * @param title
	 * @param view
	 * @param okText
	 * @param okListener
	 * @param cancelText
	 * @param cancelListener
	 */
	public static void showViewDialog(Context context, CharSequence title,
			View view, CharSequence okText, OnClickListener okListener,
			CharSequence cancelText, OnClickListener cancelListener) {

	}


	/**
	 * 显示包含View的对话框
	 * 
	 * @param context
	 * @param titleId
	 * @param view
	 * @param okTextId
	 * @param okListener
	 * @param cancelTextId
	 * @param cancelListener
	 */
	public static void showViewDialog(Context context, int titleId, View view,
			int okTextId, OnClickListener okListener, int cancelTextId,
			OnClickListener cancelListener) {
		showViewDialog(context, context.getText(titleId), view,
				context.getText(okTextId), okListener,
				context.getText(cancelTextId), cancelListener);
	}

	/**
	 * 设置AlertDialog是否显示中状态
	 * @param dialog
	 * @param visible 是否可见
	 */
	public static void setDialogShowing(DialogInterface dialog, boolean visible) {
		// Looks up the field on the superclass of the runtime type, so this works only when the
		// dialog sits directly below the class that declares mShowing, e.g. AlertDialog under
		// Dialog. Dialog skips dismissal while mShowing is false, so setting it false in a button
		// handler keeps the dialog open; set it true again to let it close. Failures are printed
		// and ignored.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, visible);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
