package com.renrabex.sz.dialog;

/**
 * 
 * @Description: 对话框操作监听器
 */
public interface DialogActionListener {
	/**  取消监听器 */
	void onCancel();

	/**  确定监听器 */
	void onConfirm();
}
