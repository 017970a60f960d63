/*
 * Builds and shows popup dialogs from layouts: a title-and-message dialog with cancel, confirm and
 * OK buttons, and a bottom list of choices. Each builder creates a non-cancelable Dialog with
 * DialogStyle and inflates its layout. It wires click listeners that dismiss and then report to
 * DialogActionListener or RadioSelectListener, sizes the window from screen metrics, and shows the
 * dialog before returning. The screen helpers cast the context to Activity, so every builder needs
 * an Activity context.
 */
package com.renrabex.sz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.order.R;

/**
 * 自定义对话框
 */
public class DialogUtils {

	/**
	 * 获取手机屏幕宽度
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		// Returns the display width in pixels; a non-Activity context fails the cast with
		// ClassCastException.
		return localDisplayMetrics.widthPixels;
	}

	/**
	 * 显示消息弹窗
	 * @param context 上下文对象
	 * @param message 消息
	 * @param listener 监听器
	 * @return 弹出框对象
	 */
	public static Dialog showMessageDialog(Context context, String message,
			DialogActionListener listener) {
		String point = context.getResources().getString(R.string.pointMessage);
		// opt 2 keeps the OK button visible alongside cancel and confirm; the title comes from the
		// pointMessage string.
		return createDialog(context, point, message, listener, 2);
	}

	/**
	 * 弹出提示
	 * @param context
	 * @param title
	 * @param message
	 * @param listener
	 * @return
	 */
	public static Dialog showTextDialog(Context context, String title,
			String message, DialogActionListener listener) {
		return createDialog(context, title, message, listener, 1);
	}

	/**
	 * 显示Dialog
	 * @param context
	 * @param title
	 * @param message
	 * @param listener
	 * @param opt
	 * @return
	 */
	private static Dialog createDialog(Context context, String title,
			String message, DialogActionListener listener, int opt) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		// The back key does not close it; only the buttons do.
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
		dialog.setContentView(view);
		TextView point = (TextView) view.findViewById(R.id.point);
		point.setText(title);

		TextView toast = (TextView) view.findViewById(R.id.toast);
		toast.setText(message);

		// opt=1 消息提示：隐藏OK按钮，显示分隔线
		if (opt != 2) {
			view.findViewById(R.id.ok).setVisibility(android.view.View.GONE);
			view.findViewById(R.id.divider).setVisibility(
					android.view.View.VISIBLE);
		}

		// All three buttons get listeners even when OK is hidden. Confirm and OK both end in
		// onConfirm and cancel ends in onCancel, each after dismiss and a 200 ms delay.
		view.findViewById(R.id.cancel).setOnClickListener(
				new CancelClickListener(dialog, listener));
		view.findViewById(R.id.confirm).setOnClickListener(
				new ConfirmClickListener(dialog, listener));
		view.findViewById(R.id.ok).setOnClickListener(
				new OkClickListener(dialog, listener));

		Window customWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = customWindow.getAttributes();
		int width = 0;
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            // Landscape sizes from height, the shorter side there, so the dialog is 80% of the
            // short side either way. Division comes first: 1085/10*8 = 108*8 = 864.
            width=getScreenHeight(context)/10*8; 
         }else{ 
             width=getScreenWidth(context)/10*8; 
         }
		lp.width = width;
		customWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	
	/**
	 * Radio弹出框（底部+上下间隔）
	 * @param context 上下文对象
	 * @param title 标题
	 * @param items 项
	 * @param listener 监听器
	 * @return
	 */
	public static Dialog showRadioDialog(Context context, String title,
			String[] items, RadioSelectListener listener) {
		// Thin wrapper; the dialog is returned already shown.
		return createRadioDialog(context, title, items, listener);
	}
	
	
	public static int getScreenHeight(Context context) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		return localDisplayMetrics.heightPixels;
	}
	
	/**
	 * 创建底部单选对话框
	 */
	private static Dialog createRadioDialog(Context context, String title,
			String[] items, RadioSelectListener listener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		// Not cancelable: it closes only through a row or the OK button.
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_radio,
				null);
		dialog.setContentView(view);
		TextView point = (TextView) view.findViewById(R.id.title);
		point.setText(title);

		LinearLayout dialogLayout = (LinearLayout) view
				.findViewById(R.id.dialogLayout);
		// Removes any children the inflated layout already holds, so only the generated rows
		// appear.
		dialogLayout.removeAllViews();
		int itemsLength = items.length;
		for (int i = 0; i < items.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 1;
			TextView textView = new TextView(context);
			textView.setLayoutParams(params);
			textView.setTextSize(18);
			textView.setText(items[i]);
			textView.setTextColor(context.getResources().getColor(
					R.color.dialogTxtColor));
			int padding = context.getResources().getDimensionPixelSize(
					R.dimen.padding10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setSingleLine(true);
			textView.setGravity(Gravity.CENTER);

			// Rows before the last get the middle background and a 1 px gray divider after them;
			// the last row gets the bottom background. Three items give five children: row, line,
			// row, line, row. An empty array adds nothing.
			if (i != itemsLength - 1) {
				textView.setBackgroundResource(R.drawable.menudialog_center_selector);
			} else {
				textView.setBackgroundResource(R.drawable.menudialog_bottom2_selector);
			}
			// Each row's listener reads that row's own text on click, so the reported string is
			// exactly what was displayed.
			textView.setOnClickListener(new RadioItemClickListener(dialog,
					listener, textView));
			dialogLayout.addView(textView);
			/*
			 * 添加分割线
			 */
			if (i != itemsLength - 1) {
				TextView line = new TextView(context);
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
				line.setLayoutParams(lineParams);
				line.setBackgroundResource(android.R.color.darker_gray);
				dialogLayout.addView(line);
			}
		}
		// The OK button here only dismisses; no selection is reported.
		view.findViewById(R.id.ok).setOnClickListener(
				new OkDismissListener(dialog));

		Window customWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = customWindow.getAttributes();
		int width = getScreenWidth(context);
		// Full screen width, pinned to the bottom, with dialogAnim window animations.
		customWindow.setGravity(Gravity.BOTTOM);
		customWindow.setWindowAnimations(R.style.dialogAnim);
		lp.width = width;
		customWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

}
